/*
 * Callback interface for OSS key retrieval, picture, audio and video uploads and a works
 * submission. Each has a failure callback with an error string, and all but chapter completion
 * also have a success callback carrying the key, URL or returned bean.
 */
package com.drabero.componentclassroom.mvp.view;

import com.drabero.component.oss.OssKeys;
import com.drabero.componentclassroom.model.bean.WorksReturnBean;

public interface IPicturePreviewView {
    void onCompleteChapterFailed(String error);
    void getOssKeyFailed(String msg);
    void getOssKeySuccess(OssKeys keys);
    void uploadPicToOssFailed(String errorMsg);
    void uploadPicToOssSuccess(final String url);
    void uploadAudioToOssFailed(String errorMsg);
    void uploadAudioToOssSuccess(String url);
    void uploadVideoToOssFailed(String errorMsg);
    void uploadVideoToOssSuccess(String url);
    void uploadSubmitFailed(String errorMsg);   //上传作品到接口失败
    void uploadSubmitSuccess(WorksReturnBean data);
}
