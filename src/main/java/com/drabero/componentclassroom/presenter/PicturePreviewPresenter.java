/*
 * Uploads a student's picture, audio or video work to object storage through OssService, then
 * submits the task to the server, reporting each step to an IPicturePreviewView. getOssKey fetches
 * write credentials and hands them to the view, which must pass them back into the upload methods.
 * Each upload builds an OssService from those keys and runs its synchronous upload on an IO
 * thread, and success delivers the stored file's address. uploadSubmit sends an UploadWorksBean as
 * JSON.
 */
package com.drabero.componentclassroom.presenter;

import com.google.gson.Gson;
import com.drabero.component.oss.OssCallBack;
import com.drabero.component.oss.OssKeys;
import com.drabero.component.oss.OssService;
import com.drabero.component.util.ThreadUtils;
import com.drabero.componentclassroom.model.bean.UploadWorksBean;
import com.drabero.componentclassroom.model.bean.WorksReturnBean;
import com.drabero.componentclassroom.mvp.view.IPicturePreviewView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class PicturePreviewPresenter {

    IPicturePreviewView mView;

    public PicturePreviewPresenter(IPicturePreviewView view) {
        mView = view;
    }

    @MVP_Itr
    public void getOssKey(String roleSessionName) {
        Map<String, String> param = new HashMap<>();
        param.put("roleSessionName", roleSessionName);
        // roleSessionName is the only query parameter; on failure the view gets the message text,
        // not the code.
        RxNet.getInstance().get("home/v1/ossconfig/getStsPubWriteToken", param, OssKeys.class, new DefaultCallBack<OssKeys>() {
            @Override
            public void success(OssKeys ossKeys) {
                mView.getOssKeySuccess(ossKeys);
            }

            @Override
            public void failed(String errorMsg, String msg) {
                mView.getOssKeyFailed(msg);
            }
        });
    }

    @MVP_Itr
    public void uploadSubmit(UploadWorksBean bean) {
        // The bean is serialized with Gson and posted as a JSON body; the server's WorksReturnBean
        // goes to the view unchanged.
        RxNet.getInstance().postJson("ts/v1/teaching/course/task", new Gson().toJson(bean), WorksReturnBean.class, new DefaultCallBack<WorksReturnBean>() {
            @Override
            public void success(WorksReturnBean result) {
                mView.uploadSubmitSuccess(result);
            }

            @Override
            public void failed(String errorMsg, String msg) {
                mView.uploadSubmitFailed(msg);
            }
        });
    }

    @MVP_Itr
    public void uploadPicToOss(OssKeys data, String imgPath) {
        ThreadUtils.doOnIOThread(() -> {
            // The upload blocks, hence the IO thread; its callbacks call the view directly, with
            // no switch to the UI thread in this code.
            new OssService(data).syncUploadFile(imgPath, new OssCallBack() {
                @Override
                public void onSuccess(String address) {
                    mView.uploadPicToOssSuccess(address);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailuer(int errorCode, String msg) {
                    // Only the message is forwarded; the numeric error code is dropped.
                    mView.uploadPicToOssFailed(msg);
                }
            });
        });

    }

    @MVP_Itr
    public void uploadAudioToOss(OssKeys data, String localPath) {
        ThreadUtils.doOnIOThread(() -> {
            // Same flow as uploadPicToOss, reporting through the audio callbacks.
            new OssService(data).syncUploadFile(localPath, new OssCallBack() {
                @Override
                public void onSuccess(String address) {
                    mView.uploadAudioToOssSuccess(address);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailuer(int errorCode, String msg) {
                    mView.uploadAudioToOssFailed(msg);
                }
            });
        });

    }

    @MVP_Itr
    public void uploadVideoToOss(OssKeys data, String videoPath) {
        ThreadUtils.doOnIOThread(() -> {
            // Same flow again, reporting through the video callbacks; each call builds its own
            // OssService.
            new OssService(data).syncUploadFile(videoPath, new OssCallBack() {
                @Override
                public void onSuccess(String address) {
                    mView.uploadVideoToOssSuccess(address);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailuer(int errorCode, String msg) {
                    mView.uploadVideoToOssFailed(msg);
                }
            });
        });

    }
}
