/*
 * Offers two ways to fetch an upgrade APK: a background job queued with the system
 * DownloadManager, and a streamed download through RxNet whose progress and outcome go to a
 * DownloadApkLinstener.
 */
package com.drabero.artaiclass.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.drabero.component.base.BaseApp;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.IRequest;

import io.reactivex.disposables.Disposable;

public class AppUpgradeDownUtil {

    /**
     * Queues a Wi-Fi-only download into this app's external Downloads folder under apkPath, with a
     * notification kept after completion. Returns the DownloadManager id that
     * DownloadManagerReceiver matches against, or 0 when the download service is unavailable.
     */
    public long downloadNormal(Context context,String title,String downloadUrl,String apkPath){
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setDestinationInExternalFilesDir(context,Environment.DIRECTORY_DOWNLOADS,apkPath);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setDescription("下载完成后请点击打开");
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager downloadManager = (DownloadManager)BaseApp.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) return 0;
        return downloadManager.enqueue(request);

    }

    /**
     * Streams the file to apkPath; the listener may be null, in which case progress and results
     * are dropped.
     */
    public void forceDownload(String apkPath,String downloadUrl,DownloadApkLinstener linstener){
        RxNet.getInstance().downloadFile(downloadUrl, apkPath, new IRequest.DownloadCallback<String>() {
            @Override
            public void start(Disposable disposable) {}

            @Override
            public void onProgress(long totalSize, long downSize) {
                // Multiplying before dividing keeps precision in long math, e.g. 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                int progress = (int) ((downSize * 100) / totalSize);
                if (linstener != null){
                    linstener.onProgress(progress);
                }
            }

            @Override
            public void success(String result) {
                if (linstener != null){
                    linstener.onDownSuccess();
                }
            }

            @Override
            public void failed(String errorMsg, String netErrorMsg) {
                if (linstener != null){
                    linstener.onFailed();
                }
            }

            @Override
            public void complete() {}


        });
    }

    public interface DownloadApkLinstener{
        void onProgress(int progress);
        void onDownSuccess();
        void onFailed();
    }
}
