/*
 * Runs the launch screen, leaving at once when it is not the root of its task. Otherwise it either
 * asks for privacy consent or has the presenter download splash data. Consent leads to a
 * permission request and then the main screen. Splash data either sends an incomplete profile to
 * ModifyUserInfoActivity or shows the image with a skip button and a countdown to MainActivity. A
 * failed download opens MainActivity after one second, and any pending timer or permission request
 * is disposed when the activity is destroyed.
 */
package com.drabero.artaiclass.ui.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.SplashImageBean;
import com.drabero.artaiclass.mvp.manager.SplashMvpManager;
import com.drabero.artaiclass.mvp.presenter.ISplashPresenter;
import com.drabero.artaiclass.presenter.SplashPresenter;
import com.drabero.artaiclass.ui.mine.activity.ModifyUserInfoActivity;
import com.drabero.artaiclass.util.StringUtil;
import com.drabero.artaiclass.webview.Router;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.AppUtils;
import com.drabero.component.util.MMKVUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@MVP_V(key = "Splash", packaged = "com.drabero.artaiclass.mvp", presenters = {SplashPresenter.class})
@SuppressLint("Registered")
public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_adv)
    ImageView ivAdv;
    @BindView(R.id.btn_jump)
    TextView mJumpNext;

    private Disposable mDisposable;
    private SplashImageBean mImageBean;
    private String img;
    private String imgUrl;
    private Disposable mRxPersmissionDispo;
    // Key of the stored consent flag; it is written only when the user agrees.
    private final String KEY_PRIVACY_PROTOCOL = "PRIVACY_PROTOCOL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止应用重复打开
        if (!isTaskRoot()) {
            finish();
            return;
        }
        ISplashPresenter iSplashPresenter = SplashMvpManager.createSplashPresenterDelegate(this);
        // Defaults to false, so the dialog appears on first launch and after any disagree.
        boolean isAgreePrivacy = MMKVUtil.getInstance().getBoolean(KEY_PRIVACY_PROTOCOL, false);
        if (isAgreePrivacy) {
            //获取 闪屏数据
            iSplashPresenter.downImage();
        } else {
            // On this path no splash data is downloaded; agreeing leads through the permission
            // request straight to MainActivity.
            showPrivacyProtocolDialog();
        }
    }

    /**
     * 显示隐私协议弹窗
     */
    private void showPrivacyProtocolDialog() {
        // Neither back nor an outside tap closes the dialog, so the user must choose agree or
        // disagree.
        Dialog dialog = new Dialog(this, R.style.public_dialog);
        dialog.setContentView(R.layout.dialog_privacy_protocol);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView content = dialog.findViewById(R.id.tv_content);
        ArrayMap<String, String> keywordPath = new ArrayMap<>();
        keywordPath.put(getResources().getString(R.string.user_register_proto), "https://www.sample-host.example/h5/account/registAgreement");
        keywordPath.put(getResources().getString(R.string.privacy_proto), "https://www.sample-host.example/h5/account/privacyprotocol");
        // setLinkStyle colours and links the two agreement titles inside the text;
        // LinkMovementMethod is what makes those spans respond to taps.
        content.setText(StringUtil.setLinkStyle(this, content.getText().toString(), getResources().getColor(R.color.public_c_36acff), keywordPath), TextView.BufferType.SPANNABLE);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Stored before dismissing so later launches skip the dialog and go to the splash
            // download.
            MMKVUtil.getInstance().putBoolean(KEY_PRIVACY_PROTOCOL, true);
            dialog.dismiss();
            applyPermission();
        });
        dialog.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            // Nothing is stored, so the dialog is shown again on the next launch.
            dialog.dismiss();
            finish();
        });
    }

    /**
     * 获取 闪屏数据 成功
     */
    @MVP_Itr
    public void downImageSuccess(SplashImageBean imageBean) {


        // A null bean, or one whose profile flag is false, sends the user to complete the profile
        // instead of showing the splash.
        if (imageBean != null && imageBean.isUserInfoProfile()) {
            mImageBean = imageBean;

            // Each matching entry overwrites the one before it, so the last matching entry wins.
            // On a pad, PHONE entries are used only until a PAD entry is found. With none, img
            // stays null.
            boolean padFound = false;
            for (SplashImageBean.StarupsBean starupsBean : mImageBean.getStarups()) {
                if (AppUtils.isPad(mContext) && "PAD".equals(starupsBean.getImageType())) {
                    padFound = true;
                    img = starupsBean.getImage();
                    imgUrl = starupsBean.getUrl();
                } else if (!padFound && "PHONE".equals(starupsBean.getImageType())) {
                    img = starupsBean.getImage();
                    imgUrl = starupsBean.getUrl();
                }
            }
            // 图片加载完成才允许点击跳过

            Glide.with(this).load(img).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed load hides the skip button, leaving only the countdown to move on;
                    // returning false keeps Glide's default failure handling.
                    mJumpNext.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the drawable into ivAdv as usual.
                    mJumpNext.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(ivAdv);


            //未登录时保存token
            if (!UserManager.getInstance().isLogin()) {
                // The token from the splash data is stored only when no user is logged in, so the
                // key is not overwritten during a login.
                MMKVUtil.getInstance().putString("TOKEN_KEY", imageBean.getToken());
            }

            // The countdown starts at once, without waiting for the image load.
            delayNext();
        } else {
            startActivity(ModifyUserInfoActivity.buildIntent(this));
            finish();
        }
    }

    /**
     * 获取 闪屏数据 失败
     */
    @SuppressLint("CheckResult")
    @MVP_Itr
    public void downImageFaild() {
        //1秒跳转
        mDisposable = Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // The timer is held in mDisposable so onDestroy cancels it if the activity goes away
            // first; it opens the home tab.
            startActivity(MainActivity.buildIntent(this, 0));
            finish();
        });
    }

    /**
     * 跳过或者点击图片
     *
     * @param view
     */
    @OnClick({R.id.iv_adv, R.id.btn_jump})
    public void onViewClicked(View view) {
        // Both bound views route here and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_adv:
                if (mImageBean != null) {
                    // Opens the link only once splash data has arrived and an image was picked.
                    // The main screen is opened beneath the link before the splash finishes.
                    if (img != null) {
                        startActivity(MainActivity.buildIntent(this, 0));
                        Router.getInstance().handleWebUrl(this, imgUrl);
                        finish();
                    }
                }
                break;
            case R.id.btn_jump:
                // Skipping leaves at once; finishing leads to onDestroy, which disposes the
                // countdown.
                startActivity(MainActivity.buildIntent(this, 0));
                finish();
                break;
        }
    }

    @SuppressLint({"StringFormatMatches", "CheckResult"})
    private void delayNext() {
        // interval emits 0, 1, 2, 3 at 0, 1, 2 and 3 seconds after take(4), and the map turns each
        // n into 4 - n - 1, giving 3, 2, 1, 0. The label shows that count and MainActivity opens
        // when it reaches 0, three seconds in. The ticks come on a background scheduler, so
        // observeOn moves them to the main thread before the views are touched.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .map(aLong -> Math.abs(4 - aLong - 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mJumpNext.setText(getString(R.string.jump, aLong));
                    if (aLong == 0) {
                        startActivity(MainActivity.buildIntent(this, 0));
                        finish();
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * 申请权限
     */
    private void applyPermission() {
        // requestEachCombined reports the four permissions as one combined result; the subscriber
        // does not look at whether they were granted and moves on to MainActivity whatever the
        // outcome.
        RxPermissions rxPermissions = new RxPermissions(this);
        mRxPersmissionDispo = rxPermissions
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    startActivity(MainActivity.buildIntent(this, 0));
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable holds whichever of the failure timer or the countdown was started; either is
        // disposed only if still running.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mRxPersmissionDispo != null && !mRxPersmissionDispo.isDisposed()) {
            mRxPersmissionDispo.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_splash;
    }


}
