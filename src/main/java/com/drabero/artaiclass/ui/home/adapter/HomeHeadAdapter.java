/*
 * Wraps another RecyclerView adapter and adds one header inflated from R.layout.head_home, holding
 * a banner carousel, a row of buttons, online-service and scan entries and an invite entry. The
 * constructor binds the header views into the annotated fields and computes the usable width.
 * setHeaderData then fills the banner, rebuilds the buttons and wires clicks to Router, RouterUtil
 * or the login screen. The invite animation methods only act once setHeaderData has loaded the
 * animation. onResume and onPause start and stop banner auto-play.
 */
package com.drabero.artaiclass.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.HomeBean;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.artaiclass.webview.Router;
import com.drabero.baserecycleview.wrapper.HeaderAndFooterWrapper;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.Dimensions;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description: 首页列表 头部HeadView
 */
public class HomeHeadAdapter extends HeaderAndFooterWrapper {
    /**
     * Screen width minus dp_30; the button row is split into halves of this value.
     */
    private final int screentWidth;
    private Context mContext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_online_service)
    TextView tvOnlineService;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.button_linearlayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.rl_invite_entry)
    RelativeLayout mInviteLayout;
    @BindView(R.id.iv_invite_go)
    ImageView ivInviteGo;

    /**
     * Stays null until setHeaderData runs with a non-empty banner list, which is why the animation
     * methods check it.
     */
    private Animation animation;

    public HomeHeadAdapter(Context context, RecyclerView.Adapter adapter) {
        super(adapter);
        View headView = View.inflate(context, R.layout.head_home, null);
        this.mContext = context;
        // Example: on a 1080 px wide screen where dp_30 resolves to 90 px, this is 990 px.
        screentWidth = Dimensions.getWidth(context) - mContext.getResources().getDimensionPixelSize(R.dimen.dp_30);
        // Binding must come before setHeaderData, which reads every bound field, so the header
        // must be built through this constructor first.
        ButterKnife.bind(this, headView);
        addHeaderView(headView);
    }

    @SuppressLint("CheckResult")
    public void setHeaderData(List<HomeBean.BannersBean> mDataList, List<HomeBean.ButtonsBean> buttonsList) {
        //banner设置滑动动画效果
        banner.setPageTransformer(Transformer.Default);
        //加载布局
        banner.setBannerData(R.layout.item_banner, mDataList);
        //加载广告图片
        banner.loadImage((banner1, model, view, position) -> {
            // The banner hands back untyped models, so this cast relies on mDataList holding
            // BannersBean objects.
            HomeBean.BannersBean mHomeBean = (HomeBean.BannersBean) model;
            //圆角设置
            RoundedCorners roundedCorners = new RoundedCorners(6);
            // Images are cached on disk in all forms, resized to 345 by 180 and given 6 px rounded
            // corners.
            Glide.with(mContext).load(mHomeBean.getBanner()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(roundedCorners).override(345, 180))
                    .into((ImageView) view);
        });

        //banner滑动点击事件
        banner.setOnItemClickListener((banner1, model, view, position)
                -> Router.getInstance().handleWebUrl(mContext, mDataList.get(position).getUrl()));

        //按钮布局
        mLinearLayout.removeAllViews();
        // The row is emptied just above, so calling setHeaderData again, for example on refresh,
        // replaces the buttons instead of duplicating them.
        for (int i = 0; i < buttonsList.size(); i++) {
            View view = View.inflate(mContext, R.layout.include_home_button, null);
            view.setTag(buttonsList.get(i).getUrl());
            // The lambda needs an effectively final copy of i to look up its own button, while the
            // URL itself is read back from the view's tag.
            int index = i;
            view.setOnClickListener(v -> {
                String url = (String) v.getTag();
                // A button whose title contains 咨询 opens the online service instead of a URL. A
                // user who is not logged in goes to the login screen instead.
                if (buttonsList.get(index).getTitle().contains("咨询")) {
                    if (!UserManager.getInstance().isLogin()) {
                        mContext.startActivity(LoginActivity.buildIntent(mContext));
                    } else {
                        RouterUtil.skipOnlineServices(mContext);
                    }

                } else {
                    Router.getInstance().handleWebUrl(mContext, url);
                }

            });

            // The casts require include_home_button to hold an ImageView at child 0 and a TextView
            // at child 1; reordering that layout would break them.
            TextView mTextTitle = (TextView) ((ViewGroup) view).getChildAt(1);
            mTextTitle.setText(buttonsList.get(i).getTitle());
            Glide.with(mContext).load(buttonsList.get(i).getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) ((ViewGroup) view).getChildAt(0));

            // The view is added before its layout params are read, because a view inflated with a
            // null parent gets its LinearLayout params from addView.
            mLinearLayout.addView(view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // 布局按钮宽度：(屏幕宽度 - 30) / 2 - 5
            layoutParams.width = ((screentWidth) / 2) - mContext.getResources().getDimensionPixelSize(R.dimen.dp_5);
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_44);
            // Only the first button gets a dp_10 right margin, spacing it from the second. Any
            // buttons after the second get no margin.
            if (i == 0) {
                layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_10);
            }
            view.setLayoutParams(layoutParams);
        }

        //在线客服
        tvOnlineService.setOnClickListener(v -> RouterUtil.skipOnlineServices(mContext));
        //扫描
        tvScan.setOnClickListener(view -> RouterUtil.skipUnityPage(mContext));
        //邀请
        if (!mDataList.isEmpty()) {
            // The invite entry's visibility follows whether the banner list is empty, not any
            // invite data.
            mInviteLayout.setVisibility(View.VISIBLE);
            mInviteLayout.setOnClickListener(v -> Router.getInstance().handleWebUrl(mContext, "https://www.invite.example/h5/channel/invitePolite"));

            animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_breathing);
            // The breathing animation starts 50 ms later on the main thread, and any error from
            // the timer is ignored.
            Observable.timer(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())//延迟加载
                    .subscribe(aLong -> ivInviteGo.startAnimation(animation), throwable -> {
                        // do nothing
                    });
        } else {
            mInviteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the breathing animation. It does nothing before setHeaderData has loaded it or
     * after the views are unbound.
     */
    public void startInviteGoAnim() {//开始跳动
        if (null != animation) {
            if (null != ivInviteGo) {
                ivInviteGo.startAnimation(animation);
            }
        }
    }

    public void cannelInviteGoAnim() {//取消动画
        if (null != animation) {
            if (null != ivInviteGo) {
                ivInviteGo.clearAnimation();
            }
        }
    }

    /**
     * The host should call this and onPause from its own lifecycle so the banner only auto-plays
     * while visible.
     */
    public void onResume() {
        //开始轮播
        if (null != banner) {
            banner.startAutoPlay();
        }
    }

    public void onPause() {
        //停止轮播
        if (null != banner) {
            banner.stopAutoPlay();
        }
    }
}
