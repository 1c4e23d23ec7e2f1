/*
 * Wraps a list adapter with one header view showing the coin balance, a sign-in step strip,
 * sign-in tips and an animated bottle, and holds the sign-in state behind them. The owner calls
 * setSignInInfo first to set today's and tomorrow's rewards and the signed flag. setHeaderData
 * then either loads the starting balance or, after a sign-in, adds today's reward, caches the
 * result under "bearbi" and posts a BEARBICHANGEEVENT. Taps on the sign button reach the owner
 * through OnHeaderListener.onSign only while the user has not signed. The animation control
 * follows the owner's onResume/onPause and is set up once through signAdapterSetting.
 */
package com.drabero.artaiclass.ui.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.impl.ILifeCycle;
import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.GetBearBiBean;
import com.drabero.artaiclass.model.event.BearEvent;
import com.drabero.artaiclass.ui.shop.ShopAnimationControl;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.artaiclass.webview.Router;
import com.drabero.artaiclass.widget.CollideAnimationView;
import com.drabero.artaiclass.widget.StepSignView;
import com.drabero.baserecycleview.wrapper.HeaderAndFooterWrapper;
import com.drabero.commonlib.widget.BounceAnimationText;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.LoggerUtil;
import com.drabero.component.util.MMKVUtil;

import java.util.List;

public class GetBearCoinHeaderAdapter extends HeaderAndFooterWrapper implements ILifeCycle {

    /**
     * Step positions for the sign-in entries. Entry i is drawn at signImageIndex[i] (0, 2, 4 up to
     * 12), so the statuses list can hold at most seven entries.
     */
    private int[] signImageIndex = new int[]{0, 2, 4, 6, 8, 10, 12};
    @BindView(R.id.stepview)
    StepSignView stepview;
    @BindView(R.id.tv_bear_bi_num)
    BounceAnimationText tvBearBiNum;
    @BindView(R.id.tv_sign_tips)
    TextView tvSignTips;
    @BindView(R.id.tv_sign_daynum)
    TextView tvSignDaynum;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_bottle)
    RelativeLayout rlBottle;
    @BindView(R.id.ca_bottle_view)
    CollideAnimationView caBottleView;
    @BindView(R.id.tv_go_bearbi_detaill)
    TextView tvGoBearbiDetaill;
    @BindView(R.id.ll_sign_tips)
    LinearLayout llSignTips;
    private final Unbinder mBind;

    private OnHeaderListener mListener;

    //当前熊币数量
    private int mBalance;
    //上一次熊币数量
    private int mLastBi;
    //今日签到获得熊币数量
    private int mToadySignBearBiNum;
    //明日签到获得熊币数量
    private int mTmorrowSignBearBiNum;
    //是否签过到
    private boolean isSigned;
    //今日签到在list中的位置
    private int todayIndex;
    //连续签到天数
    private int continuousSignInNumber;

    private AccountBean mAccountBean;

    private final Activity mContext;

    private final ShopAnimationControl mShopAnimationControl;

    /**
     * Inflates and binds the header before adding it, so every annotated field is set before any
     * setter below can run.
     */
    public GetBearCoinHeaderAdapter(Activity context, RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
        mContext = context;
        View header = View.inflate(mContext, R.layout.view_shop_header, null);
        mBind = ButterKnife.bind(this, header);
        mShopAnimationControl = new ShopAnimationControl(mContext);
        addHeaderView(header);
    }

    /**
     * When isFirst is true, the balance is taken from accountBean as is. When it is false, a
     * sign-in has just succeeded and the new balance is computed locally.
     */
    public void setHeaderData(AccountBean accountBean, boolean isFirst) {
        mAccountBean = accountBean;
        if (isFirst) {
            mBalance = accountBean.getBalance();
        } else {
            LoggerUtil.e("mToadySignBearBiNum==" + mToadySignBearBiNum + "==aa==" + accountBean.getAmount());
            llSignTips.setVisibility(View.VISIBLE);
            // Adds today's reward from the last setSignInInfo call: a balance of 100 and a reward
            // of 5 give 105. The bean's getAmount is only logged.
            int amount = mToadySignBearBiNum + mBalance;
            mBalance = amount;
            // Counts today as one more consecutive day and switches the button to the signed
            // state, which also shows tomorrow's reward.
            continuousSignInNumber += 1;
            tvSignDaynum.setText(mContext.getString(R.string.sign_daynum, continuousSignInNumber));
            isSigned = true;
            signedButtonState();
            MMKVUtil.getInstance().putInt("bearbi", mBalance);

            BearEvent event = new BearEvent();
            event.setPickedType(false);
            event.setBalance(mBalance);
            RxBus.getDefault().post(RxEvent.BEARBICHANGEEVENT, event);
        }


        setBearBi(mBalance);
    }

    private void signedButtonState() {
        if (isSigned) {
            tvSign.setText("今日已签到");
            tvSignTips.setText(mContext.getString(R.string.tomorrow_sign_bearbinum, mTmorrowSignBearBiNum));
        } else {
            tvSign.setText(mContext.getString(R.string.sign));
        }
    }


    /**
     * Returns early when the value is unchanged. Otherwise the text counts up from the previous
     * value to the new one, and mLastBi moves to the new value. Because mLastBi starts at 0, a
     * first balance of 0 returns here without drawing or caching anything, while a first balance
     * of 120 animates from "0" to "120".
     */
    public void setBearBi(int balance) {
        if (mLastBi == balance) {
            return;
        }
        if (tvBearBiNum == null || mShopAnimationControl == null) {
            return;
        }
        tvBearBiNum.setNumberString(String.valueOf(mLastBi), String.valueOf(balance));
        mLastBi = balance;
        mShopAnimationControl.setBearBiNum(balance);
        MMKVUtil.getInstance().putInt("bearbi", mLastBi);
    }


    /**
     * Resets isSigned, then walks the statuses. The entry marked as today supplies today's reward
     * and signed flag, and the entry after it supplies tomorrow's reward.
     */
    public void setSignInInfo(GetBearBiBean.SignInInfoBean mSignBearBiNumBean) {

        isSigned = false;
        continuousSignInNumber = mSignBearBiNumBean.getContinuousSignInNumber();
        llSignTips.setVisibility(View.VISIBLE);
        tvSignDaynum.setText(mContext.getString(R.string.sign_daynum, mSignBearBiNumBean.getContinuousSignInNumber()));
        if (mSignBearBiNumBean.getSignStatuses() != null && mSignBearBiNumBean.getSignStatuses().size() > 0) {
            List<GetBearBiBean.SignInInfoBean.SignStatusesBean> list = mSignBearBiNumBean.getSignStatuses();
            for (int i = 0; i < list.size(); i++) {
                GetBearBiBean.SignInInfoBean.SignStatusesBean signStatusesBean = list.get(i);
                //今日签到的下标
                if (signStatusesBean.isIsToday()) {
                    todayIndex = i;
                    LoggerUtil.e("todayIndex===" + todayIndex);
                    //今日签到的熊币数量
                    mToadySignBearBiNum = signStatusesBean.getAmount();
                    if (signStatusesBean.isIsSigned()) {
                        isSigned = true;
                    }
                    tvSignTips.setText(mContext.getString(R.string.sign_bearbinum, mToadySignBearBiNum));

                    //最后一天情况
                    if (todayIndex < list.size() - 1) {
                        todayIndex = todayIndex + 1;
                        mTmorrowSignBearBiNum = list.get(todayIndex).getAmount();
                    } else {
                        mTmorrowSignBearBiNum = list.get(0).getAmount();
                        LoggerUtil.e("todayIndex+1===" + todayIndex + "==mTmorrowSignBearBiNum==" + mTmorrowSignBearBiNum);
                    }
                }
                // The button state is set on the last pass, after the today entry has already set
                // isSigned wherever it sits. An empty or null list never reaches this line, so the
                // button text stays as it was.
                if (i == list.size() - 1) {
                    signedButtonState();
                }
                stepview.setViewByPosition(signImageIndex[i], signStatusesBean);
            }
        }

    }

    /**
     * Registration here is undone in onPause, so the owner has to forward both calls.
     */
    @Override
    public void onResume() {
        mShopAnimationControl.registerSensorManager();
    }

    @Override
    public void onPause() {
        mShopAnimationControl.unRegisterSensorManager();
    }

    /**
     * Once isSigned is true, a tap on sign shows today's reward in a toast instead of calling the
     * listener. The detail link needs a login and a loaded account: without a login it opens the
     * login screen, and with a login but a null account bean it does nothing.
     */
    @OnClick({R.id.tv_sign, R.id.tv_go_bearbi_detaill, R.id.tv_rule, R.id.iv_sign_tips})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign:
                if (isSigned) {
                    MyToast.getInstance().showShortToast(mContext, mContext.getString(R.string.today_sign_num, mToadySignBearBiNum));
                } else {
                    if (mListener != null) {
                        mListener.onSign();
                    }
                }
                break;
            case R.id.tv_rule:
                Router.getInstance().handleWebUrl(mContext, "https://www.art-class.example/h5/rule/bearCoin");
                break;
            case R.id.tv_go_bearbi_detaill:
                if (UserManager.getInstance().isLogin()) {
                    if (mAccountBean != null) {
                        RouterUtil.skipBearBiDetaillActivity(mContext);
                    }
                } else {
                    RouterUtil.skipLoginActivity(mContext);
                }
                break;
            case R.id.iv_sign_tips:
                Router.getInstance().handleWebUrl(mContext, "https://www.art-class.example/h5/rule/signIn");
                break;
        }
    }


    public void updateStepSignView() {
        if (stepview != null) {
            stepview.updateViewByPosition();
        }

        if (mShopAnimationControl != null) {
            mShopAnimationControl.startRotationAnimator(rlBottle);
            mShopAnimationControl.randomAnimator();
        }
    }


    /**
     * Initialises the animation control with the bottle view the first time only; the isInited
     * check skips later calls.
     */
    public void signAdapterSetting() {
        if (mShopAnimationControl != null) {
            if (!mShopAnimationControl.isInited()) {
                mShopAnimationControl.init(caBottleView);
            }

        }
    }

    /**
     * Clears the bound fields and click listeners. A second call reaches the already cleared
     * binding, which throws IllegalStateException.
     */
    public void destoryHeaderView(){
        if(mBind != null){
            mBind.unbind();
        }
    }


    public interface OnHeaderListener {
        void onSign();
    }

    public void setOnHeaderListener(OnHeaderListener listener) {
        mListener = listener;
    }
}
