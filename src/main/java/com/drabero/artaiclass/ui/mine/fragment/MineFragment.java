/*
 * Shows the "mine" profile page: avatar, name, gender, age and three counters, with entries that
 * open other screens or web pages. Each onResume loads the cached user detail from the GreenDao
 * table on an io thread and renders the first row on the main thread. When the user is logged in
 * it then asks the presenter for fresh data, and requestSuccess renders the result through the
 * same onDataRead path. When the user is logged out, the page resets to its placeholder state. A
 * bus subscription made in initEvent updates the bear-coin counter live, and onDestroy releases
 * both subscriptions and the presenter.
 */
package com.drabero.artaiclass.ui.mine.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.UserDetailBean;
import com.drabero.artaiclass.model.event.BearEvent;
import com.drabero.artaiclass.mvp.manager.MineMvpManager;
import com.drabero.artaiclass.mvp.presenter.IMinePresenter;
import com.drabero.artaiclass.presenter.MinePresenter;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.mine.activity.ModifyUserInfoActivity;
import com.drabero.artaiclass.ui.mine.activity.SettingActivity;
import com.drabero.artaiclass.ui.mine.activity.SystemClassManageActivity;
import com.drabero.artaiclass.ui.shop.activity.ShopActivity;
import com.drabero.artaiclass.ui.shop.activity.TaskCenterActivity;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.artaiclass.util.RedotUtils;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.artaiclass.webview.Router;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseFragment;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The annotation lists MinePresenter under the key "Mine". initView gets the matching presenter
 * delegate from MineMvpManager.
 */
@MVP_V(key = "Mine", packaged = "com.drabero.artaiclass.mvp", presenters = MinePresenter.class)
public class MineFragment extends BaseFragment {

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.iv_gender)
  ImageView ivGender;
  @BindView(R.id.tv_user_name)
  TextView tvUserName;
  @BindView(R.id.tv_age)
  TextView tvAge;
  @BindView(R.id.tv_setting)
  TextView tvSetting;
  @BindView(R.id.tv_remain_courses)
  TextView tvRemainCourses;
  @BindView(R.id.tv_bear_bi)
  TextView tvBearBi;
  @BindView(R.id.tv_gemstone)
  TextView tvGemstone;
  @BindView(R.id.iv_shopping)
  ImageView ivShopping;
  @BindView(R.id.tv_item)
  TextView tvItem;
  @BindView(R.id.iv_arrow)
  ImageView ivArrow;
  @BindView(R.id.tv_item_desc)
  TextView tvItemDesc;
  @BindView(R.id.iv_order)
  ImageView ivOrder;
  @BindView(R.id.iv_tuijian)
  ImageView ivTuijian;
  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.iv_coupon)
  ImageView ivCoupon;
  @BindView(R.id.iv_arrow_invite_courtesy)
  ImageView ivArrowInviteCourtesy;
  @BindView(R.id.tv_invite_courtesy)
  TextView tvInviteCourtesy;
  @BindView(R.id.iv_invite_courtesy)
  ImageView ivInviteCourtesy;
  @BindView(R.id.ll_detail_info)
  LinearLayout mDetailInfoLayout;
  @BindView(R.id.tv_not_detail_info)
  TextView mNotLoginOrNoDetailInfo;
  @BindView(R.id.v_line)
  View mVerticalLine;
  @BindView(R.id.iv_online)
  ImageView ivOnline;
  @BindView(R.id.redot_invite_courtesy)
  ImageView redotInviteCourtesy;
  @BindView(R.id.invite_courtesy_desc)
  TextView inviteCourtesyDesc;
  @BindView(R.id.coupon_arrow)
  ImageView couponArrow;
  @BindView(R.id.coupon_desc)
  TextView couponDesc;
  @BindView(R.id.coupon_title)
  TextView couponTitle;
  @BindView(R.id.order_arrow)
  ImageView orderArrow;
  @BindView(R.id.order_desc)
  TextView orderDesc;
  @BindView(R.id.order_title)
  TextView orderTitle;
  @BindView(R.id.tuijian_arrow)
  ImageView tuijianArrow;
  @BindView(R.id.tuijian_desc)
  TextView tuijianDesc;
  @BindView(R.id.tuijian_title)
  TextView tuijianTitle;
  @BindView(R.id.shopping_arrow)
  ImageView shoppingArrow;
  @BindView(R.id.shopping_desc)
  TextView shoppingDesc;
  @BindView(R.id.shopping_title)
  TextView shoppingTitle;
  @BindView(R.id.online_arrow)
  ImageView onlineArrow;
  @BindView(R.id.online_desc)
  TextView onlineDesc;
  @BindView(R.id.online_title)
  TextView onlineTitle;
  @BindView(R.id.scroll_view)
  ScrollView mScrollView;
  @BindView(R.id.iv_invite_red_dot)
  View mInviteRedDot;
  /**
   * Created in initView. It is used by readDataByCache after the cache read and released in
   * onDestroy.
   */
  private IMinePresenter mPresenter;
  /**
   * Holds the most recent cache-read subscription. Each onResume replaces it, and onDestroy
   * disposes it.
   */
  private Disposable mDisposable;
  // 直邀有礼
  public static final String KEY_INVITE_REDOT = "inviteRedot";
  // 好友推荐
  public static final String KEY_RECOMMEND_REDOT = "recommendRedot";
  /**
   * Bus subscription for balance-change events, made in initEvent and disposed in onDestroy.
   */
  private Disposable mBearChangeDisposable;

  @BindView(R.id.tuijian_redot)
  View mRecommendRedDot;

  @Override
  public int getLayoutID() {
    return R.layout.fragment_mine;
  }


  @Override
  public void initView() {
    mPresenter = MineMvpManager.createMinePresenterDelegate(this);
    // Both red dots start out visible or invisible as RedotUtils reports for their keys. The click
    // handlers later store false under the same keys once the entry is opened.
    mInviteRedDot
        .setVisibility(RedotUtils.getInstance().redotFirstVisibility(KEY_INVITE_REDOT) ? View.VISIBLE
            : View.INVISIBLE);
    mRecommendRedDot.setVisibility(RedotUtils.getInstance().redotFirstVisibility(KEY_RECOMMEND_REDOT) ? View.VISIBLE
        : View.INVISIBLE);
  }

  @Override
  public void initData() {

  }

  @Override
  protected void loadData() {

  }

  private void readDataByCache(){
    // Emits every cached UserDetailBean row once, reading on the io scheduler. Only the first row
    // is ever shown.
    mDisposable = Observable.create((ObservableOnSubscribe<List<UserDetailBean>>) subscriber -> {
      List<UserDetailBean> detailInfos = GreenDaoManager.getInstance().getDaoSession()
          .getUserDetailBeanDao().loadAll();
      subscriber.onNext(detailInfos);
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(listBeans -> {
          if (!listBeans.isEmpty()) {
            onDataRead(listBeans.get(0));
            return Observable.just(true);
          }
          return Observable.just(false);
        })
        .subscribe(aBoolean -> {
          if (UserManager.getInstance().isLogin()) {
            // The user's id is passed as a string. The reply arrives through requestSuccess or
            // requestFaild.
            mPresenter.requestNetwork(String.valueOf(UserManager.getInstance().getUserEntity().getId()));
          }else {
            onDataRead(null);
          }
        }, Throwable::printStackTrace);
  }

  @MVP_Itr
  public void requestSuccess(UserDetailBean userDetailBean){
    onDataRead(userDetailBean);
  }
  @MVP_Itr
  public void requestFaild(String result){
    MyToast.getInstance()
        .init(getActivity())
        .makeTextCenter(getActivity(), R.mipmap.loading_faild, "数据异常", 1500);
  }

  /**
   * Renders the full profile only when the user is logged in and bean is non-null. Otherwise, a
   * null bean or a logged-out user, every counter shows 0, the avatar shows the default picture
   * and a login prompt replaces the detail row.
   */
  public void onDataRead(UserDetailBean bean) {
    Drawable drawable = getResources().getDrawable(R.mipmap.icon_edit);
    int minimumWidth = drawable.getMinimumWidth();
    int minimumHeight = drawable.getMinimumHeight();
    // setCompoundDrawables draws a drawable using its own bounds, so the edit icon needs bounds
    // set to its intrinsic minimum size before it can show beside the name.
    drawable.setBounds(0, 0, minimumWidth, minimumHeight);
    if (UserManager.getInstance().isLogin() && bean != null) {
      tvUserName.setCompoundDrawables(null, null, drawable, null);
      mDetailInfoLayout.setVisibility(View.VISIBLE);
      mNotLoginOrNoDetailInfo.setVisibility(View.GONE);
      // Only the exact string "BOY" selects the male icon. Any other value, including null, shows
      // the girl icon.
      if ("BOY".equals(bean.getSex())) {
        ivGender.setImageResource(R.mipmap.icon_male);
      } else {
        ivGender.setImageResource(R.mipmap.icon_sex_girl);
      }
      // The avatar is loaded at 300 by 300 and cropped to a circle, with the default avatar shown
      // while loading. dontAnimate stops the placeholder from cross-fading into the image.
      Glide.with(this)
          .load(bean.getHead())
          .placeholder(R.mipmap.public_icon_default_avatar)
          .dontAnimate()
          .apply(RequestOptions.circleCropTransform())
          .override(300, 300)
          .into(ivAvatar);
      tvUserName.setText(bean.getUsername());
      tvRemainCourses.setText(String.valueOf(bean.getCourse()));
      tvBearBi.setText(String.valueOf(bean.getPoint()));
      tvGemstone.setText(String.valueOf(bean.getStone()));
      String age = bean.getAge();
      // The divider beside the age is hidden when the age is null or empty, so no stray separator
      // shows beside the gender icon.
      if (TextUtils.isEmpty(age)){
        mVerticalLine.setVisibility(View.GONE);
      }else {
        mVerticalLine.setVisibility(View.VISIBLE);
      }
      tvAge.setText(age);
    } else {
      ivAvatar.setImageResource(R.mipmap.public_icon_default_avatar);
      tvUserName.setCompoundDrawables(null, null, null, null);
      tvUserName.setText(getString(R.string.not_login));
      mDetailInfoLayout.setVisibility(View.GONE);
      mNotLoginOrNoDetailInfo.setVisibility(View.VISIBLE);
      mNotLoginOrNoDetailInfo.setTextColor(getResources().getColor(R.color.public_c_666666));
      mNotLoginOrNoDetailInfo.setText(getString(R.string.login_study));
      // Counters are reset to 0 so a previous user's numbers do not stay on screen after logout.
      tvRemainCourses.setText(String.valueOf(0));
      tvBearBi.setText(String.valueOf(0));
      tvGemstone.setText(String.valueOf(0));
    }
  }

  @Override
  public void initEvent() {
    super.initEvent();
    // Updates only the bear-coin counter. The other counters wait for the next onResume reload.
    // Events whose payload is null are skipped.
    mBearChangeDisposable = RxBus.getDefault()
        .register(RxEvent.BEARBICHANGEEVENT, BearEvent.class)
        .subscribe(event -> {
          if (event != null) {
            tvBearBi.setText(String.valueOf(event.getBalance()));
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Marks the page visible on every resume so the bar listener gets the scroll view again, then
    // reloads the data.
    setUserVisibleHint(true);
    readDataByCache();
  }


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The scroll view is handed to the listener only while the page is visible and a listener is
    // set.
    if (isVisibleToUser && mBarControlListener != null) {
      mBarControlListener.onNeedOffsetView(mScrollView);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Each disposable is nulled after disposing, so calling this again does nothing to it.
    if (mDisposable != null) {
      mDisposable.dispose();
      mDisposable = null;
    }

    if (mPresenter != null){
      mPresenter.onDesotry();
    }

    if (mBearChangeDisposable != null) {
      mBearChangeDisposable.dispose();
      mBearChangeDisposable = null;
    }
  }

  @OnClick({R.id.iv_avatar, R.id.tv_user_name,
      R.id.ll_remain_courses, R.id.ll_bear, R.id.ll_gemstone, R.id.tv_setting,
      R.id.orders_layout, R.id.invite_gift_layout, R.id.online_layout,
      R.id.coupon_layout, R.id.invite_courtesy_layout, R.id.works_layout,
      R.id.shopping_layout, R.id.tv_not_detail_info, R.id.invite_prize_layout})
  public void onViewClicked(View view) {
    // Most entries send a logged-out user to LoginActivity instead of their target. Setting,
    // shopping and the two invite entries open without a login check.
    switch (view.getId()) {
      case R.id.iv_avatar:
      case R.id.tv_user_name:
      case R.id.tv_not_detail_info:
        if (UserManager.getInstance().isLogin()) {
          // "Mine" is passed to the edit screen together with the activity.
          startActivity(ModifyUserInfoActivity.buildIntent(getActivity(),"Mine"));
        } else {
          startActivity(LoginActivity.buildIntent(getActivity()));
        }
        break;
      case R.id.ll_remain_courses:
        if (UserManager.getInstance().isLogin()) {
          // The logged-in user's id tells the class-management screen whose classes to list.
          startActivity(SystemClassManageActivity.buildIntent(getActivity(), UserManager.getInstance().getUserEntity().getId()));
        } else {
          startActivity(LoginActivity.buildIntent(getActivity()));
        }
        break;
      case R.id.ll_bear:
        if (UserManager.getInstance().isLogin()) {
          RouterUtil.skipBearBiDetaillActivity(getActivity());
        } else {
          startActivity(LoginActivity.buildIntent(getActivity()));
        }
        break;
      case R.id.ll_gemstone:
        if (UserManager.getInstance().isLogin()) {
          Router.getInstance()
              .handleWebUrl(getActivity(), "https://www.artclass.example/h5/channel/diamond");
        } else {
          startActivity(LoginActivity.buildIntent(getActivity()));
        }
        break;
      case R.id.tv_setting:
        startActivity(SettingActivity.buildIntent(getActivity()));
        break;
      case R.id.orders_layout:
        if (UserManager.getInstance().isLogin()) {
          Router.getInstance()
              .handleWebUrl(getActivity(), "https://www.artclass.example/h5/orderLogistics/orderLogisticsManage");
        } else {
          startActivity(LoginActivity.buildIntent(getActivity()));
        }
        break;
      case R.id.invite_gift_layout:
        // Opening this page clears the recommend red dot both on screen and in RedotUtils, so it
        // stays hidden on later initView calls.
        Router.getInstance()
            .handleWebUrl(getActivity(), "https://www.artclass.example/h5/channel/recommend");
        mRecommendRedDot.setVisibility(View.INVISIBLE);
        RedotUtils.getInstance().injectRedot(KEY_RECOMMEND_REDOT, false);
        break;
      case R.id.works_layout:
        if (UserManager.getInstance().isLogin()) {
          startActivity(new Intent(getActivity(), TaskCenterActivity.class));
        } else {
          startActivity(LoginActivity.buildIntent(getActivity()));
        }
        break;
      case R.id.invite_prize_layout:
        // Like the recommend entry, opening this page hides the invite red dot and stores false
        // for its key.
        Router.getInstance()
            .handleWebUrl(getActivity(), "https://www.artclass.example/h5/channel/invitePolite");
        mInviteRedDot.setVisibility(View.INVISIBLE);
        RedotUtils.getInstance().injectRedot(KEY_INVITE_REDOT, false);
        break;
      case R.id.online_layout:
        if (UserManager.getInstance().isLogin()) {
          RouterUtil.skipOnlineServices(getActivity());
        } else {
          startActivity(LoginActivity.buildIntent(getActivity()));
        }
        break;
      case R.id.coupon_layout:
        if (UserManager.getInstance().isLogin()) {
          Router.getInstance().handleWebUrl(getActivity(), "https://www.artclass.example/h5/couponDetail");
        } else {
          startActivity(LoginActivity.buildIntent(getActivity()));
        }
        break;
      case R.id.invite_courtesy_layout:
        if (UserManager.getInstance().isLogin()){
          Router.getInstance().handleWebUrl(getActivity(), "https://www.artclass.example/h5/channel/inviteProfit");
        }else {
          startActivity(LoginActivity.buildIntent(getActivity()));
        }
        break;
      case R.id.shopping_layout:
        startActivity(new Intent(getActivity(), ShopActivity.class));
        break;
    }

  }
}
