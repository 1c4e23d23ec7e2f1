/*
 * Shows the coin balance header, daily sign-in and a list of sections, with a toolbar that fades
 * in as the list scrolls. initView builds a header adapter that wraps the main adapter and shows a
 * loading dialog. onResume and un-hiding call getData, which asks the presenter for coin data
 * under the current user id. The presenter calls back with account, sign-in, list and sign
 * results, then onSuccess or onError to switch between the list and the error view. balance keeps
 * the last fetched balance so a sign-in reward can be shown added to it, and an RxBus subscription
 * pushes balance changes into the header.
 */
package com.drabero.artaiclass.ui.shop.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.GetBearBiBean;
import com.drabero.artaiclass.model.bean.ShopTypeBean;
import com.drabero.artaiclass.model.event.BearEvent;
import com.drabero.artaiclass.mvp.manager.ShopMvpManager;
import com.drabero.artaiclass.mvp.presenter.IShopPresenter;
import com.drabero.artaiclass.presenter.ShopPresenter;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.shop.adapter.GetBearCoinHeaderAdapter;
import com.drabero.artaiclass.ui.shop.adapter.GetBearCoinMainAdapter;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.component.base.BaseFragment;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@MVP_V(key = "Shop", packaged = "com.drabero.artaiclass.mvp", presenters = ShopPresenter.class)
public class ShopFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gold_coin)
    TextView tvGoldCoin;
    @BindView(R.id.view_error_view)
    View viewErrorView;
    @BindView(R.id.tv_net_empty_retry)
    TextView tvNetEmptyRetry;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Last balance from onAccountSuccess; onSignSuccess adds the reward to it for display.
     */
    private int balance;
    /**
     * Last toolbar background alpha (0–255), reapplied in onResume so the faded state survives a
     * pause.
     */
    private int mAppBarBackgroundAlpha;
    private Disposable mGosignDisposable;
    private Disposable mBearChangeDisposable;
    /**
     * Running sum of vertical scroll deltas: it grows when scrolling down and shrinks when
     * scrolling up.
     */
    private int mDefaultDistance = 0;
    private IShopPresenter mPresenter;
    private GetBearCoinMainAdapter mAdapter;
    private GetBearCoinHeaderAdapter mHeaderAdapter;

    @Override
    public void initView() {
        mPresenter = ShopMvpManager.createShopPresenterDelegate(this);
        // mutate() keeps the alpha change from affecting other views that share the same drawable.
        // The toolbar starts transparent, with title and coin text hidden.
        appBarLayout.getBackground().mutate().setAlpha(0);
        tvTitle.setAlpha(0);
        tvGoldCoin.setAlpha(0);
        mAdapter = new GetBearCoinMainAdapter(getActivity(), new ArrayList<>());
        // The header adapter wraps the main adapter and is the one attached to the RecyclerView.
        mHeaderAdapter = new GetBearCoinHeaderAdapter(getActivity(), mAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setHasFixedSize(true);
        rvContent.setAdapter(mHeaderAdapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDefaultDistance += dy;
                // Example: after 300px of downward scroll the alpha is 150; 510px or more is
                // capped at 255 in setToolbatStatus.
                setToolbatStatus(Math.abs(mDefaultDistance / 2));
            }
        });
        mHeaderAdapter.signAdapterSetting();
        mHeaderAdapter.setOnHeaderListener(new OnHeaderClickListener());
        mHeaderAdapter.onResume();
        // Closed by onSuccess or onError once the presenter replies.
        LoadingUtils.getInstance().showLoading(getActivity());
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Disposed in onDestroy. Only events whose picked type is true update the header balance;
        // tvGoldCoin and the balance field are not touched here.
        mBearChangeDisposable = RxBus.getDefault().register(RxEvent.BEARBICHANGEEVENT, BearEvent.class).subscribe(event -> {
            if (event != null && event.getPickedType() && mHeaderAdapter != null) { //实时修改当前美术币余额
                mHeaderAdapter.setBearBi(event.getBalance());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.getBackground().mutate().setAlpha(mAppBarBackgroundAlpha);
        // Refetches every time the fragment resumes, so the header and lists are current.
        getData();
    }

    private void getData() {
        LoginBean.UserBean userEntity = UserManager.getInstance().getUserEntity();
        // With no user entity an empty id is sent rather than skipping the request.
        mPresenter.getBearBiData(userEntity != null ? userEntity.getId() : "");
    }

    @MVP_Itr
    public void onAccountSuccess(AccountBean accountBean) {
        this.balance = accountBean.getBalance();
        tvGoldCoin.setText(String.valueOf(balance));
        if (mHeaderAdapter != null) {
            // Pushes the new account into the header, then reapplies the sign-in setup and resumes
            // the header.
            mHeaderAdapter.setHeaderData(accountBean, true);
            mHeaderAdapter.signAdapterSetting();
            mHeaderAdapter.onResume();
        }
    }

    @MVP_Itr
    public void onSignInInfoSuccess(GetBearBiBean.SignInInfoBean signInInfoBean) {
        if (mHeaderAdapter != null) {
            mHeaderAdapter.setSignInInfo(signInInfoBean);
        }
    }

    @MVP_Itr
    public void onTaskListSuccess(List<ShopTypeBean> shopTypeBeans) {
        if (shopTypeBeans != null && mAdapter != null) {
            // Task and product replies both replace the main adapter contents after the presenter
            // sorts them.
            mAdapter.setNewData(mPresenter.sortShopData(shopTypeBeans));
        }
    }

    @MVP_Itr
    public void onProductList(List<ShopTypeBean> productList) {
        if (productList != null && mAdapter != null) {
            mAdapter.setNewData(mPresenter.sortShopData(productList));
        }
    }

    @MVP_Itr
    public void onSignSuccess(AccountBean accountBean) { //签到成功
        // Example: balance 120 plus reward 5 shows 125. The balance field itself is not changed
        // until the next onAccountSuccess.
        long amount = balance + accountBean.getAmount();
        tvGoldCoin.setText(String.valueOf(amount));
        if (mHeaderAdapter != null) {
            mHeaderAdapter.setHeaderData(accountBean, false);
            mHeaderAdapter.updateStepSignView();
        }
    }

    @MVP_Itr
    public void onSuccess() {
        LoadingUtils.getInstance().dissmiss();
        rvContent.setVisibility(View.VISIBLE);
        viewErrorView.setVisibility(View.GONE);
    }

    @MVP_Itr
    public void onError() {
        LoadingUtils.getInstance().dissmiss();
        // Null checks cover an error reply that arrives after the views are unbound.
        if (rvContent != null) {
            rvContent.setVisibility(View.GONE);
        }
        if (viewErrorView != null && tvNetEmptyRetry != null) {
            viewErrorView.setVisibility(View.VISIBLE);
            tvNetEmptyRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_shop;
    }

    @Override
  public void initData() {

  }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mHeaderAdapter == null) {
            return;
        }
        // Hiding pauses the header; showing it again refetches data and resumes the header.
        if (hidden) {
            mHeaderAdapter.onPause();
        } else {
            getData();
            mHeaderAdapter.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, mBarControlListener, if set, is called with null.
        if (isVisibleToUser && mBarControlListener != null) {
            mBarControlListener.onNeedOffsetView(null);
        }
    }

    @OnClick({R.id.tv_gold_coin, R.id.tv_net_empty_retry})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gold_coin:
                RouterUtil.skipBearBiDetaillActivity(getActivity());
                break;
            case R.id.tv_net_empty_retry: {
                // Retry hides the error view and shows loading; the list is made visible again in
                // onSuccess.
                viewErrorView.setVisibility(View.GONE);
                LoadingUtils.getInstance().showLoading(getActivity());
                getData();
                break;
            }
        }
    }

    /**
     * Sign-in taps: a logged-in user with a user entity triggers completesign with the id, a
     * logged-out user is sent to login, and a logged-in user without an entity gets no action.
     */
    private class OnHeaderClickListener implements GetBearCoinHeaderAdapter.OnHeaderListener {
        @Override
        public void onSign() { //未签到 去签到
            if (UserManager.getInstance().isLogin()) {
                LoginBean.UserBean userEntity = UserManager.getInstance().getUserEntity();
                if (userEntity != null) {
                    String userId = String.valueOf(userEntity.getId());
                    mPresenter.completesign(userId);
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHeaderAdapter != null) {
            // Lets the header adapter release its views when the fragment's view goes away.
            mHeaderAdapter.destoryHeaderView();
        }
    }

    /**
     * 设置toobar的各项状态
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setToolbatStatus(int alpha) {
        // Caps alpha at 255; it is never negative because the caller passes an absolute value.
        if (alpha > 255) {
            alpha = 255;
        }
        mAppBarBackgroundAlpha = alpha;
        float index = (alpha / 255f);
        // Above 0.17 the texts jump to fully opaque (alpha 44 gives 0.1725, so 1), below it they
        // fade in proportionally (alpha 20 gives about 0.078).
        if (index > 0.17) {
            index = 1;
        }
        tvGoldCoin.setAlpha(index);
        tvTitle.setAlpha(index);
        appBarLayout.getBackground().mutate().setAlpha(alpha);
        // At alpha 0, i.e. back at the top, the toolbar is removed from layout entirely.
        appBarLayout.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGosignDisposable != null) {
            mGosignDisposable.dispose();
            mGosignDisposable = null;
        }
        if (mBearChangeDisposable != null) {
            mBearChangeDisposable.dispose();
            mBearChangeDisposable = null;
        }
    }

}
