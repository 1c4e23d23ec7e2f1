/*
 * Makes sure a course's resource folder exists locally. checkResourceExist either reports at once
 * or downloads the zip through RxNet. The finished download is unzipped on an IO thread into the
 * same resource path, and the zip is deleted after success. The existing folder, a download
 * failure, an unzip error and a finished unzip all end in onUnZipResourceBack, so the view gets
 * one signal for all of them. mLoading blocks a second start while a transfer runs; it is set in
 * the download's start callback and cleared on download failure or when unzipping ends.
 */
package com.drabero.componentclassroom.presenter;

import android.text.TextUtils;

import com.drabero.component.util.CommonUtil;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.SDCardUtils;
import com.drabero.component.util.ThreadUtils;
import com.drabero.componentclassroom.module.ClassRoomApp;
import com.drabero.componentclassroom.mvp.view.ICourseDetailView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.IRequest;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.disposables.Disposable;

/**
 * description：下载并解压文件
 */
public class CourseResourcePresenter{

    /**
     * Shared between checkResourceExist and the download and unzip callbacks, so one presenter
     * handles a single transfer at a time.
     */
    String mSavePath;
    private String mFilePath;
    String mFileName;
    boolean mLoading;//正在下载

    ICourseDetailView mView;
    public CourseResourcePresenter(ICourseDetailView view){
        mView = view;
    }

    @MVP_Itr
    public void checkResourceExist(String url, boolean forceDownload){
        // While a download or unzip runs, a new check is dropped and the view gets no callback for
        // it.
        if (mLoading){
            return;//正在下载
        }

        // mFilePath is taken from url only while mFileName is still null, which is the first call.
        // Later calls reuse that first path even if url differs.
        if (mFileName == null) {
            mFilePath = subStringFileName(url);
        }
        mFileName = CommonUtil.getCourseName(mFilePath);
        mSavePath = FileUtil.getCourseResourcePath(ClassRoomApp.getApplication());

        // A download is skipped only when the folder exists and forceDownload is false.
        if (CommonUtil.isFileFolderExit(mSavePath, mFileName) && !forceDownload) {//文件存在并且不用强制重新下载
            mView.onUnZipResourceBack();
        } else {
            downloadResource(url);
        }

    }

    private void downloadResource(String url){
        RxNet rxNet = RxNet.getInstance();
        // The zip is written to mSavePath + mFileName, with no separator added. unZipResourceFile
        // and deleteFile build the same string, so all three must change together.
        rxNet.downloadFile(url,mSavePath + mFileName,0L,new IRequest.DownloadCallback<String>(){
            @Override
            public void start(Disposable disposable) {
                mLoading = true;
            }

            @Override
            public void success(String data) {
            }

            @Override
            public void onProgress(long total, long curent) {
                // Unzipping starts from this progress callback once the current count equals the
                // total; success and complete do nothing.
                if (total == curent) {
                   unZipResourceFile();
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // Clearing mLoading after a failure lets a later checkResourceExist try again.
                ThreadUtils.runOnUiThread(() -> mView.onUnZipResourceBack());
                mLoading = false;
            }

            @Override
            public void complete() {
            }
        });

    }

     /*解压课程资源文件，完成后删除压缩包*/
    final void unZipResourceFile(){
        // Extraction goes into mSavePath itself, on an IO thread; the callbacks below move view
        // calls back to the UI thread.
        ThreadUtils.doOnIOThread(() -> {
            SDCardUtils.getInstance().unZip(mSavePath + mFileName, mSavePath, new SDCardUtils.IProgress() {
                @Override
                public void onError(String msg) {
                    mLoading = false;
                    ThreadUtils.runOnUiThread(() -> mView.onUnZipResourceBack());
                }

                @Override
                public void onDone() {
                    // The zip is deleted only on success; after an error it stays at its saved
                    // path.
                    mLoading = false;
                    ThreadUtils.runOnUiThread(() -> mView.onUnZipResourceBack());
                    SDCardUtils.getInstance().deleteFile(mSavePath + mFileName);
                }

                @Override
                public void onProgress(int i) {

                }
            });
        });
    }

    private String subStringFileName(String path){
        // Returns whatever follows the fixed bucket prefix. For example, the prefix followed by
        // "c1/les.zip" gives "c1/les.zip".
        if(!TextUtils.isEmpty(path) && path.contains("https://course-bucket.oss.example/")){
            try {
                return path.substring("https://course-bucket.oss.example/".length());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Reached for an empty path, a path without the prefix, or a substring exception.
        return null;
    }
}
