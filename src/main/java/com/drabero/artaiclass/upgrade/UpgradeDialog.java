/*
 * Shows upgrade notes from a CouponBean with an upgrade button and, unless the upgrade is forced,
 * a dismiss button. Clicking upgrade first asks for storage permissions, then calls the
 * UpgradeNormalLinster set by the caller. For a forced upgrade the dialog stays up and the caller
 * drives the progress bar and button text through the two getters.
 */
package com.drabero.artaiclass.upgrade;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.CouponBean;
import com.drabero.commonlib.widget.MyToast;
import com.tbruyelle.rxpermissions2.RxPermissions;

class UpgradeDialog extends Dialog {
    private TextView mTitle;
    private TextView mContent;
    private TextView noUpgrade;
    private TextView forceUpgrade;
    private ProgressBar mProgressBar;
    private Context mContext;
    private CouponBean mCouponBean;
    private UpgradeNormalLinster mUpgradeNormalLinster;

    UpgradeDialog(Context context, CouponBean bean) {
        super(context, R.style.public_dialog);
        mContext = context;
        mCouponBean = bean;
    }

    /**
     * Callback for the upgrade button: upgradeNormal for optional updates, upgradeForce when
     * forced.
     */
    interface UpgradeNormalLinster{
        void upgradeNormal();
        void upgradeForce();
    }

    public UpgradeDialog setUpgradeNormalLinster(UpgradeNormalLinster upgradeNormalLinster) {
        mUpgradeNormalLinster = upgradeNormalLinster;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.upgrade_title);
        mContent = findViewById(R.id.upgrade_detail);
        noUpgrade = findViewById(R.id.no_upgrade);
        forceUpgrade = findViewById(R.id.upgrade);
        mProgressBar = findViewById(R.id.pb_down_progress);
    }

    private void initData() {
        // A description of exactly "1" marks a forced upgrade; any other value, null included, is
        // optional and keeps back, outside taps and the dismiss button available.
        boolean isForce = "1".equals(mCouponBean.getDescription());
        setCancelable(!isForce);
        noUpgrade.setVisibility(isForce ? View.GONE : View.VISIBLE);
        mTitle.setText(mCouponBean.getTitle());
        mContent.setText(mCouponBean.getContent());
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Falls back to the default upgrade label when the bean gives no button text.
        forceUpgrade.setText(TextUtils.isEmpty(mCouponBean.getButtonContent()) ? mContext.getString(R.string.upgrade) : mCouponBean.getButtonContent());
        noUpgrade.setOnClickListener(view -> dismiss());
        forceUpgrade.setOnClickListener(view -> {
            // The context must be a FragmentActivity for RxPermissions; the combined request
            // yields one result covering both permissions.
            RxPermissions permissions = new RxPermissions((FragmentActivity) mContext);
            permissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted){
                            if (!isForce){
                                //普通更新
                               if (mUpgradeNormalLinster != null){
                                   mUpgradeNormalLinster.upgradeNormal();
                               }
                               // Optional upgrades close right after starting; the system download
                               // notification then shows progress.
                               dismiss();
                            } else {
                                //强制更新
                                forceUpgrade.setClickable(false);
                                // With the button no longer clickable, a second forced download
                                // cannot start while this one runs.
                                forceUpgrade.setBackground(mContext.getResources().getDrawable(R.drawable.bg_alpha0));
                                if (mUpgradeNormalLinster != null){
                                    mUpgradeNormalLinster.upgradeForce();
                                }
                            }
                        }else {
                            MyToast.getInstance().showShortToast(mContext,mContext.getString(R.string.no_sd_permission) );
                        }
                    });
        });

    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public TextView getForceUpgrade() {
        return forceUpgrade;
    }

}
