/*
 * Drives the app-upgrade flow: show() opens an UpgradeDialog built from the CouponBean and answers
 * its button with either a DownloadManager download or a forced streamed download. A normal
 * download registers a DownloadManagerReceiver through upgradeNormalDone, and upgradeFinish must
 * be called later to unregister it. A forced download keeps the dialog open, feeds its progress
 * bar, and installs the APK from mApkPath when done.
 */
package com.drabero.artaiclass.upgrade;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.CouponBean;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.util.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class Upgrade {
    Context mContext;
    CouponBean mCouponBean;
    String mApkPath;
    UpgradeDialog mUpgradeDialog;
    private DownloadManagerReceiver mDownloadManagerReceiver;

    public Upgrade(Context context, CouponBean bean, String apkPath) {
        mContext = context;
        mCouponBean = bean;
        mApkPath = apkPath;
    }

    /**
     * Setting the listener after show() works because the dialog reads it only when its button is
     * clicked.
     */
    public void show() {
        mUpgradeDialog = new UpgradeDialog(mContext, mCouponBean);
        mUpgradeDialog.show();
        mUpgradeDialog.setUpgradeNormalLinster(new UpgradeDialog.UpgradeNormalLinster() {

            @Override
            public void upgradeNormal() {
                AppUpgradeDownUtil appUpgradeDownUtil = new AppUpgradeDownUtil();
                // The bean's click URL is the download source; the returned id, 0 when no download
                // service exists, is handed to the receiver.
                long id = appUpgradeDownUtil.downloadNormal(mContext,mContext.getString(R.string.little_bear_aike) + "应用程序",mCouponBean.getClickUrl(),mApkPath);
                upgradeNormalDone(id);
            }

            @Override
            public void upgradeForce() {
                new AppUpgradeDownUtil().forceDownload(mApkPath, mCouponBean.getClickUrl(), new AppUpgradeDownUtil.DownloadApkLinstener() {
                    @Override
                    public void onProgress(int progress) {
                        // Progress arrives off the UI thread, so view updates are posted to it;
                        // e.g. 40 shows as 40% in the button text.
                        ThreadUtils.runOnUiThread(() ->{
                            mUpgradeDialog.getProgressBar().setProgress(progress);
                            mUpgradeDialog.getForceUpgrade().setText("下载中...(" + progress + "%)");
                        });
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onDownSuccess() {
                        // Dismissal and install run one second after success, on the main thread.
                        Observable.timer(1,TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    mUpgradeDialog.dismiss();
                                    UpgradeUtils.getInstance().installAPK(mContext, mApkPath);
                                });
                    }

                    @Override
                    public void onFailed() {
                        MyToast.getInstance().showShortToast(mContext,"安装包下载失败，请检查您的网络信息");
                        mUpgradeDialog.dismiss();
                    }
                });
            }
        });
    }

    public boolean isShowing(){
        return mUpgradeDialog != null && mUpgradeDialog.isShowing();
    }


    /**
     * Registers the same receiver twice: the first filter catches download completion, and the
     * second adds the "package" data scheme, which package-added broadcasts carry and a filter
     * without a scheme does not match.
     */
    public void upgradeNormalDone(long id) {
        mDownloadManagerReceiver = new DownloadManagerReceiver(id);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        mContext.registerReceiver(mDownloadManagerReceiver, filter);
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");
        mContext.registerReceiver(mDownloadManagerReceiver, packageFilter);
    }

    /**
     * One unregister call removes both registrations; the null check makes repeat calls do
     * nothing.
     */
    public void upgradeFinish() {
        if (mDownloadManagerReceiver != null && mContext != null) {
            mContext.unregisterReceiver(mDownloadManagerReceiver);
            mDownloadManagerReceiver = null;
        }
    }

}
