/*
 * Drives the home screen: it shows cached home data first, then refreshes it from the network, and
 * pops a coupon or upgrade dialog fetched for the current user. initData reads stored HomeBean
 * records off the main thread, renders the first one through onDataRead, then asks the home
 * presenter for fresh data, whose outcomes arrive in requestNetworkSuccess and
 * requestNetworkFaild. The coupon request runs at view setup and again on each login event, and
 * requestCouponSuccess picks the upgrade dialog or the coupon dialog. Scrolling the list fades the
 * app bar and its text in, and the alpha is kept so onResume can restore it. All subscriptions are
 * released in onDestroyView.
 */
package com.drabero.artaiclass.ui.home.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.CouponBean;
import com.drabero.artaiclass.model.bean.HomeBean;
import com.drabero.artaiclass.mvp.manager.HomeMvpManager;
import com.drabero.artaiclass.mvp.presenter.ICouponPresenter;
import com.drabero.artaiclass.mvp.presenter.IHomePresenter;
import com.drabero.artaiclass.presenter.CouponPresenter;
import com.drabero.artaiclass.presenter.HomePresenter;
import com.drabero.artaiclass.ui.home.adapter.HomeAdapter;
import com.drabero.artaiclass.ui.home.adapter.HomeHeadAdapter;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.upgrade.Upgrade;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.artaiclass.webview.Router;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseFragment;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.AppUtils;
import com.drabero.component.util.NetWorkUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The two presenters listed here are the ones whose delegates initView creates through
 * HomeMvpManager.
 */
@MVP_V(key = "Home", packaged = "com.drabero.artaiclass.mvp", presenters = {HomePresenter.class, CouponPresenter.class})
public class HomeFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_online_service)
    TextView tvOnlineService;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_normal)
    LinearLayout rlNormal;
    @BindView(R.id.tv_net_empty_tips)
    TextView tvNetEmptyTips;
    @BindView(R.id.tv_net_empty_retry)
    TextView tvNetEmptyRetry;
    @BindView(R.id.tv_net_empty_gonextpage)
    TextView tvNetEmptyGonextpage;
    @BindView(R.id.sv_neterr_empty_rootview)
    NestedScrollView mEmptyView;
    @BindView(R.id.tv_scan)
    TextView tvScan;


    private HomeAdapter mAdapter;
    // mAdapter holds the product rows; mHeadAdapter is built around it, is the adapter actually
    // set on the list, and takes the banner and button header data.
    private HomeHeadAdapter mHeadAdapter;
    private IHomePresenter mPresenter;
    private ICouponPresenter mICouponPresenter;
    // Assigned only from the local cache in initData, never from a network result, so
    // requestNetworkFaild uses it to tell whether any content has been shown.
    private HomeBean mHomeBean;

    // Running sum of vertical scroll deltas since view setup, halved and made absolute to drive
    // the app bar fade.
    private int mDefaultDistance = 0;
    // Last app bar background alpha, 0 to 255, written by setToolbatStatus and reapplied in
    // onResume.
    private int mAppBarBackgroundAlpha;
    // Subscriptions for the cache read, login events, the delayed dialog dismiss and logout
    // events, each disposed in onDestroyView.
    private Disposable mDisposable, mDisposableLogin, mDelayDispos, mLogoutDispo;
    private Upgrade mUpgrade;
    private String apkPath;

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        // Destination file for the upgrade download, handed to Upgrade when an upgrade coupon
        // arrives.
        apkPath = Environment.getExternalStorageDirectory() + "/Download/" + "1.3.0" + ".apk";
        mPresenter = HomeMvpManager.createHomePresenterDelegate(this);
        mICouponPresenter = HomeMvpManager.createCouponPresenterDelegate(this);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//增加粗体效果
        // mutate gives this background its own drawable state, so zeroing its alpha makes the bar
        // start transparent without altering other users of the same resource.
        appBarLayout.getBackground().mutate().setAlpha(0);
        // Starts with an empty product list; onDataRead fills it later.
        mAdapter = new HomeAdapter(getActivity(), new ArrayList<HomeBean.ProductsBean>());
        mHeadAdapter = new HomeHeadAdapter(getActivity(), mAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(manager);
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(mHeadAdapter);
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //拿到当前显示的item（首个可见item）的position
                int topPosition = manager.findFirstVisibleItemPosition();
                // The header's invite animation runs only while the first item is the topmost
                // visible one and is stopped once it scrolls off.
                if (mHeadAdapter != null) {
                    if (topPosition == 0) {
                        //第一个item显示
                        mHeadAdapter.startInviteGoAnim();
                    } else {
                        //不是第一个item显示时停止动画
                        mHeadAdapter.cannelInviteGoAnim();
                    }
                }
                // dy is positive scrolling down and negative scrolling up, so the sum tracks net
                // offset; a net 100 px down passes 50 to setToolbatStatus.
                mDefaultDistance += dy;
                setToolbatStatus(Math.abs(mDefaultDistance * 1 / 2));
            }
        });
        // Each product row opens its URL through Router.
        mAdapter.setOnItemClickListener((view, holder, data, position) -> {
            HomeBean.ProductsBean bean = (HomeBean.ProductsBean) data;
            Router.getInstance().handleWebUrl(getActivity(), bean.getUrl());
        });
        initBus();
        requestCoupon();
    }

    // Sends the current user id and this device id to the coupon presenter.
    public void requestCoupon() {
        mICouponPresenter.requestCreateCoupon(UserManager.getInstance().getUserEntity().getId(), AppUtils.getDeviceId(getActivity()));
    }

    private void initBus() {
        // A login event repeats the coupon request with the now logged-in user's id.
        mDisposableLogin = RxBus.getDefault().register("loginSuccess", Boolean.class)
                .subscribe(isLogin -> {
                    //登录成功后 发送请求获取优惠券
                    requestCoupon();
                });
        // A logout event reloads home data with an empty user id, the same value initData uses
        // when no one is logged in; it is observed on the main thread.
        mLogoutDispo = RxBus.getDefault().register("logout", Boolean.class, AndroidSchedulers.mainThread())
                .subscribe(hasLogout -> {
                    if (mPresenter != null) {
                        mPresenter.requestNetwork("");
                    }

                });
    }

    @Override
    public void initData() {
        //先读缓存，再根据条件从网络加载
        mDisposable = Observable.create((ObservableEmitter<List<HomeBean>> observableEmitter) -> {
            List<HomeBean> homeBeans = GreenDaoManager.getInstance().getDaoSession().getHomeBeanDao().loadAll();
            observableEmitter.onNext(homeBeans);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((List<HomeBean> homeBeans) -> {
                    // data is true when the cache is empty.
                    boolean data = homeBeans == null || homeBeans.isEmpty();
                    // With no cache and no network, the error view is shown and nothing is
                    // emitted, so no network request is made until retry is pressed.
                    if (data && !NetWorkUtil.isNetworkAvailable()) {
                        setEmptyView();
                        return Observable.empty();
                    }
                    // With a cache, the first record is rendered at once and kept in mHomeBean
                    // before the network refresh.
                    if (!data) {
                        mHomeBean = homeBeans.get(0);
                        onDataRead(mHomeBean);
                    }
                    return Observable.just(data);
                }).subscribe(flag -> {
                    if (UserManager.getInstance().isLogin()) {
                        mPresenter.requestNetwork(String.valueOf(UserManager.getInstance().getUserEntity().getId()));
                    } else {
                        mPresenter.requestNetwork("");
                    }
                }, Throwable::printStackTrace);
    }

    // Switches from the error view to the normal layout and feeds banners and buttons to the
    // header adapter and products to the product adapter; used for both cached and network data.
    private void onDataRead(HomeBean homeBean) {
        rlNormal.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mHeadAdapter.setHeaderData(homeBean.getBanners(), homeBean.getButtons());
        mAdapter.setNewData(homeBean.getProducts());
        mHeadAdapter.notifyDataSetChanged();
    }

    // Hides the normal layout and shows the error view with its retry button.
    private void setEmptyView() {
        rlNormal.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        tvNetEmptyTips.setText(getString(R.string.public_net_error));
        tvNetEmptyRetry.setVisibility(View.VISIBLE);
    }

    @MVP_Itr
    public void requestNetworkSuccess(HomeBean homeBean) {
        onDataRead(homeBean);
    }

    @MVP_Itr
    public void requestNetworkFaild(String errMessage) {
        // If no cached record was shown the screen switches to the retry view; otherwise the
        // cached content stays and only a non-empty message is toasted.
        if (mHomeBean == null) {
            //首页错误添加重试
            setEmptyView();
        } else {
            if (!TextUtils.isEmpty(errMessage)) {
                MyToast.getInstance().showShortToast(getActivity(), errMessage);
            }
        }
    }

    @SuppressLint("NewApi")
    @MVP_Itr
    public void requestCouponSuccess(CouponBean couponBean) {
        // A null coupon result shows nothing.
        if (couponBean == null) {
            return;
        }
        // An UPGRADE coupon opens the upgrade dialog with the download path; any other type goes
        // to the coupon dialog.
        if ("UPGRADE".equals(couponBean.getType())) {
            if (getActivity() != null) {
                mUpgrade = new Upgrade(getActivity(), couponBean, apkPath);
                mUpgrade.show();
                // ACTIVATED is reported only if the upgrade dialog is actually on screen after
                // show.
                if (mUpgrade.isShowing()) {
                    mICouponPresenter.sendCouponStatuToService(couponBean.getId(), "ACTIVATED");
                }
            }
        } else {
            showCouponDialog(couponBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the app bar fade from the last scroll position.
        appBarLayout.getBackground().mutate().setAlpha(mAppBarBackgroundAlpha);
        // Routes through setUserVisibleHint so the app bar offset callback also runs on every
        // resume.
        setUserVisibleHint(true);
        if (mHeadAdapter != null) {
            mHeadAdapter.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a bar control listener is set, it is given the app bar to offset whenever the
        // fragment becomes visible.
        if (isVisibleToUser && mBarControlListener != null) {
            mBarControlListener.onNeedOffsetView(appBarLayout);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the upgrade and disposes every subscription so no callback touches views after they
        // are gone.
        if (mUpgrade != null)
            mUpgrade.upgradeFinish();
        if (mDisposable != null)
            mDisposable.dispose();
        if (mDisposableLogin != null)
            mDisposableLogin.dispose();
        if (mDelayDispos != null)
            mDelayDispos.dispose();
        if (mLogoutDispo != null && !mLogoutDispo.isDisposed()) {
            mLogoutDispo.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHeadAdapter != null) {
            mHeadAdapter.onPause();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home;
    }

    @OnClick({R.id.tv_net_empty_retry, R.id.tv_online_service, R.id.tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                RouterUtil.skipUnityPage(getActivity());
                break;
            case R.id.tv_online_service:
                // Online service requires login; otherwise the login screen opens instead.
                if (UserManager.getInstance().isLogin()) {
                    RouterUtil.skipOnlineServices(getActivity());
                } else {
                    startActivity(LoginActivity.buildIntent(getActivity()));
                }
                break;
            case R.id.tv_net_empty_retry:
                // Retry hides the error view and reloads with the user's id; the success or
                // failure path then shows the matching view again.
                mEmptyView.setVisibility(View.GONE);
                mPresenter.requestNetwork(UserManager.getInstance().getUserEntity().getId());
                break;
        }
    }

    /**
     * 　* 显示优惠券弹框
     * 　* @param couponRequestInfo
     */
    private void showCouponDialog(CouponBean couponRequestInfo) {
        if (getActivity() == null) {
            return;
        }
        if (couponRequestInfo == null) {
            return;
        }
        //蒙层是否显示取决于status是否为 UNINFORMED
        if ("UNINFORMED".equals(couponRequestInfo.getStatus())) {
            return;
        } else {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coupon_dialog, null);
            final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.public_dialog).setView(dialogView).create();
            TextView btnGetCoupon = dialogView.findViewById(R.id.btn_getCoupon);
            ImageView couponBgView = dialogView.findViewById(R.id.iv_coupon_bg);
            // ACTIVATED is reported only once the coupon image has loaded, and both callbacks
            // return false so Glide still sets the image or failure drawable itself.
            Glide.with(this)
                    .load(couponRequestInfo.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mICouponPresenter.sendCouponStatuToService(couponRequestInfo.getId(), "ACTIVATED");
                            return false;
                        }
                    })
                    .into(couponBgView);
            // Closing reports CLOSED and dismisses at once.
            dialogView.findViewById(R.id.iv_close).setOnClickListener(view -> {
                mICouponPresenter.sendCouponStatuToService(couponRequestInfo.getId(), "CLOSED");
                dialog.dismiss();

            });
            // A logged-out user is sent to login, a logged-in one reports CLICKED and opens the
            // coupon's click URL; either way the dialog closes one second later.
            btnGetCoupon.setOnClickListener(view -> {
                if (!UserManager.getInstance().isLogin()) {//未登录
                    startActivity(LoginActivity.buildIntent(getActivity()));
                    delayDimiss(dialog);
                } else {
                    mICouponPresenter.sendCouponStatuToService(couponRequestInfo.getId(), "CLICKED");
                    Router.getInstance().handleWebUrl(getActivity(), couponRequestInfo.getClickUrl());
                    delayDimiss(dialog);
                }
            });
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
    }

    // Maps scroll offset to header alpha: scrollY is clamped to 255 and used as background alpha,
    // while text alpha is scrollY/255 snapped to 1 above 0.17. For scrollY 30, radio is about
    // 0.118 and the text stays faint; for 44 it is about 0.173, so text is fully opaque while the
    // background is only at 44.
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setToolbatStatus(int scrollY) {
        int alphaY = 255;//最大透明度
        if (scrollY > 255) {
            scrollY = alphaY;
        }
        //记录
        mAppBarBackgroundAlpha = scrollY;
        //计算比例值，超过0.17直接完全显示
        float radio = scrollY / (float) alphaY;
        if (radio > 0.17) {
            radio = 1;
        }
        //设置透明度
        tvOnlineService.setAlpha(radio);
        tvScan.setAlpha(radio);
        tvTitle.setAlpha(radio);
        appBarLayout.getBackground().mutate().setAlpha(scrollY);
    }

    // Dismisses after one second on the main thread; each call replaces mDelayDispos, so only the
    // latest timer is disposed in onDestroyView.
    private void delayDimiss(Dialog dialog) {
        mDelayDispos = Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> dialog.dismiss());
    }
}
