/*
 * Downloads a course zip archive with resume support, then extracts it, and reports one combined
 * progress figure to an ICourseDetailView. getStsPrivateToken turns the course URL into an object
 * name, fetches OssKeys for it and calls downLoad. downLoad resumes from a byte offset saved in
 * MMKV under the file name and hands the signed URL to RxNet. Download progress is scaled to 0–90
 * and extraction progress to 90–100, so the view sees a single rising number. The stored value
 * FINISH marks a completed download, so a later downLoad skips straight to unZipFile. Size
 * mismatches, unlisted error codes and extraction errors reset the stored offset and delete the
 * archive.
 */
package com.drabero.componentclassroom.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.drabero.component.oss.OssKeys;
import com.drabero.component.util.CommonUtil;
import com.drabero.component.util.DiskLogUtils;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.LoggerUtil;
import com.drabero.component.util.MMKVUtil;
import com.drabero.component.util.SDCardUtils;
import com.drabero.component.util.ThreadUtils;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.mvp.view.ICourseDetailView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.welravel.base.net.request.IRequest;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DownloadPresenter {

    ICourseDetailView mView;
    Disposable mDownloadDisposable;
    String mFilePath;
    private OssKeys mOssKeys;
    String mSavePath;
    private String objectName;
    /**
     * Bytes fetched so far, used as the resume offset; after a full download it holds FINISH
     * instead, while mTotalSize keeps the size last reported by the download callback.
     */
    long mStartSize, mTotalSize;
    String mFileName;
    /**
     * Marker written to MMKV in place of a byte offset once a download has completed in full.
     */
    private static final int FINISH = 100;
    Context mContext;
    DecimalFormat mDecimalFormat;
    float formatProgress;
    /**
     * Starts at -1 so the first extraction progress value, even 0, reaches the view.
     */
    int mLastUnZipProgress = -1;

    public DownloadPresenter(ICourseDetailView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void getStsPrivateToken(Context context, String filePath) {
        mContext = context;
        // The object name is derived only while it is still null; later calls reuse it whatever
        // filePath they pass.
        if (objectName == null) {
            objectName = subStringFileName(filePath);
        }
        LoggerUtil.e("objectName===" + objectName);
        Map<String, String> param = new HashMap<>();
        param.put("objectName", objectName);
        RxNet.getInstance().get("home/v1/ossconfig/getOSSPrivateRead", param, OssKeys.class, new DefaultCallBack<OssKeys>() {
            @Override
            public void success(OssKeys ossKeys) {
                try {
                    // A null or empty object name means the URL could not be parsed, so no
                    // download is started.
                    if (!TextUtils.isEmpty(objectName)) {
                        mOssKeys = ossKeys;
                        mFilePath = objectName;
                        downLoad();
                    } else {
                        mView.onStartDownloadFail();
                    }
                } catch (Exception e) {
                    mView.onStartDownloadFail();
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(String errorCode, String msg) {
                mView.onStartDownloadFail();
            }
        });
    }

    @MVP_Itr
    public void downLoad() {
        // Ends any transfer still held in mDownloadDisposable, saving its offset, before a new one
        // starts.
        stopDownload();
        mFileName = CommonUtil.getCourseName(mFilePath);
        mSavePath = FileUtil.getCourseSavePath(mContext);
        // An existing archive resumes from the offset stored under its file name; if that value is
        // FINISH the archive is already complete and only needs extracting.
        if (CommonUtil.isFileExit(mSavePath, mFileName)) {
            mStartSize = MMKVUtil.getInstance().getLong(mFileName);
            if (mStartSize == FINISH) {
                unZipFile(mFilePath);
                return;
            }
        } else {
            // With no file on disk any stored offset is ignored and the download starts at byte 0.
            mStartSize = 0;
        }
        DiskLogUtils.writeLogByFileName(getCourseName(), "before download，progress= " + formatProgress);
        RxNet.getInstance().downloadFile(mOssKeys.getSinged(), mSavePath + mFileName, mStartSize, new IRequest.DownloadCallback<String>() {

            private float mLastProgress = -1;

            @Override
            public void start(Disposable disposable) {
                DiskLogUtils.writeLogByFileName(getCourseName(), "download start");
                mDownloadDisposable = disposable;
                // Locale.US symbols keep '.' as the decimal separator, so Float.parseFloat can
                // read the formatted text back on any device locale.
                mDecimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            }

            @Override
            public void onProgress(long total, long current) {
                mStartSize = current;
                mTotalSize = total;
                // Maps byte progress onto 0–90, rounded to one decimal; e.g. 500 of 1000 bytes
                // gives 500*100/1000*0.9 = 45.0.
                formatProgress = Float.parseFloat(mDecimalFormat.format(current * 100.0F / total * 0.9));
                ThreadUtils.runOnUiThread(() -> {
                    // mLastProgress is read and written only on the UI thread and drops repeated
                    // values, so the view is updated only when the shown figure changes.
                    if (mLastProgress != formatProgress) {
                        mView.onDownloadProress(formatProgress);
                        mLastProgress = formatProgress;
                    }
                });


            }

            @Override
            public void success(String path) {
                LoggerUtil.e("download success===" + formatProgress);
                // The transfer counts as finished only if the last reported position equals the
                // total; then extraction starts and the FINISH marker is stored, otherwise the
                // partial file is deleted and its offset reset.
                if (mTotalSize == mStartSize) {
                    mView.onDownloadScuccess();
                    DiskLogUtils.writeLogByFileName(getCourseName(), "download success,start upZip");
                    unZipFile(mFilePath);
                    mStartSize = FINISH;
                    MMKVUtil.getInstance().putLong(mFileName, mStartSize);
                } else {
                    deleteZip();
                    ThreadUtils.runOnUiThread(() -> mView.onDownloadFail(""));
                }
                DiskLogUtils.writeLogByFileName(getCourseName(), "download success 【total】==" + mTotalSize + "【current】==" + mStartSize);
            }

            @Override
            public void failed(String errorCode, String msg) {
                DiskLogUtils.writeLogByFileName(getCourseName(), "download fialed= " + errorCode);
                if (!TextUtils.isEmpty(errorCode)) {
                    // An empty code reports nothing to the view; 2001 shows the
                    // room_not_enough_sdcard_tips text and leaves the file in place, 2002 stops
                    // the transfer keeping its offset for a later resume, and any other code
                    // deletes the archive and resets the offset.
                    switch (Integer.parseInt(errorCode)) {
                        case 2001:
                            ThreadUtils.runOnUiThread(() -> mView.onDownloadFail(mContext.getString(R.string.room_not_enough_sdcard_tips)));
                            break;
                        case 2002:
                            //to close download
                            ThreadUtils.runOnUiThread(() -> mView.onDownloadFail(""));
                            stopDownload();
                            break;
                        default:
                            deleteZip();
                            ThreadUtils.runOnUiThread(() -> mView.onDownloadFail(""));
                            break;
                    }
                }
                LoggerUtil.e("download failed code===" + errorCode + "==msg===" + msg);
            }


            @Override
            public void complete() {
                LoggerUtil.e("download complete===" + formatProgress);
                // Persists the current offset so a later downLoad can resume from it.
                MMKVUtil.getInstance().putLong(mFileName, mStartSize);
                DiskLogUtils.writeLogByFileName(getCourseName(), "download complete= " + formatProgress);
            }
        });
    }

    @MVP_Itr
    public void unZipFile(String filePath) {
        // Extraction runs on an IO thread; a missing save path, file name or formatter is filled
        // in so the method also works when called without a prior downLoad.
        ThreadUtils.doOnIOThread(() -> {
            if (TextUtils.isEmpty(mSavePath)) {
                mSavePath = FileUtil.getCourseSavePath(mContext);
            }
            if (TextUtils.isEmpty(mFileName)) {
                mFileName = CommonUtil.getCourseName(filePath);
            }
            if (mDecimalFormat == null) {
                mDecimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            }
            LoggerUtil.e("unzip start===" + mSavePath + mFileName);
            SDCardUtils.getInstance().unZip(mSavePath + mFileName, mSavePath, new SDCardUtils.IProgress() {
                @Override
                public void onProgress(int progress) {
                    ThreadUtils.runOnUiThread(() -> {
                        //按进度百分比通知调用者当前进度
                        if (progress != mLastUnZipProgress) {
                            // Maps extraction percent onto 90–100; e.g. 50 gives 90 + 5.0 = 95.0.
                            float formatProgress = Float.parseFloat(mDecimalFormat.format((90 + (double) progress * 0.10)));
                            LoggerUtil.e("解压进度==" + formatProgress);
                            mView.onUnZipProgress(formatProgress);
                        }
                        mLastUnZipProgress = progress;
                    });
                }

                @Override
                public void onError(String msg) {
                    unZipError();
                    DiskLogUtils.writeLogByFileName(getCourseName(), "unZipError，msg=" + msg);
                }

                @Override
                public void onDone() {
                    // The view receives the folder named after the archive without its .zip
                    // suffix, and the archive itself is deleted once extracted.
                    String courseName = getCourseName();
                    ThreadUtils.runOnUiThread(() -> {
                        mView.onUnZipSuccess(mSavePath + courseName + "/");
                    });
                    SDCardUtils.getInstance().deleteFile(mSavePath + mFileName);
                    DiskLogUtils.writeLogByFileName(getCourseName(), "unZipSuccess，path= " + mSavePath + courseName + "/");
                }
            });
        });
    }

    /**
     * Undoes a failed extraction: deleteZip resets the stored offset and removes the archive, the
     * partly extracted course folder is deleted, and the view is told on the UI thread.
     */
    final void unZipError() {
        String courseName = getCourseName();
        deleteZip();
        SDCardUtils.getInstance().deleteDirectory(mSavePath + courseName);
        ThreadUtils.runOnUiThread(() -> {
            mView.onUnZipFail();
        });
    }

    @MVP_Itr
    public boolean getDownloadSuccess() {
        // True when the FINISH marker is set, or when a known non-zero total has been fully
        // fetched.
        return mStartSize == FINISH || (mTotalSize > 0 && mStartSize == mTotalSize);
    }

    final void deleteZip() {
        // Storing 0 makes the next downLoad fetch the whole archive again.
        mStartSize = 0;
        MMKVUtil.getInstance().putLong(mFileName, mStartSize);
        SDCardUtils.getInstance().deleteFile(mSavePath + mFileName);
    }

    @MVP_Itr
    public String getCourseName() {
        // Returns the file name with every ".zip" removed, e.g. "math.zip" becomes "math"; without
        // a file name or a ".zip" part it returns null.
        if (!TextUtils.isEmpty(mFileName) && mFileName.contains(".zip")) {
            return mFileName.replace(".zip", "");
        }
        return null;
    }

    @MVP_Itr
    public void stopDownload() {
        // Acts only once a transfer has started; the offset is stored before disposing so the next
        // downLoad resumes where this one stopped.
        if (mDownloadDisposable != null) {
            DiskLogUtils.writeLogByFileName(getCourseName(), "stopDownload,progress= " + formatProgress);
            MMKVUtil.getInstance().putLong(mFileName, mStartSize);
            mDownloadDisposable.dispose();
        }

    }

    /**
     * 解析URL获取文件路径
     */
    private String subStringFileName(String oldURL) {
        LoggerUtil.e("下载URL====" + oldURL);
        String s = null;
        try {
            // Removes as many leading characters as the fixed prefix is long; a URL shorter than
            // that makes substring throw, which is logged and reported as a start failure, and
            // null is returned.
            s = oldURL.substring("https://courses-bucket-private.oss-cn-hangzhou.example/".length());
        } catch (Exception e) {
            DiskLogUtils.writeLogByFileName(getCourseName(), "subStringFileName error= " + oldURL);
            mView.onStartDownloadFail();
            e.printStackTrace();
        }
        return s;
    }

}
