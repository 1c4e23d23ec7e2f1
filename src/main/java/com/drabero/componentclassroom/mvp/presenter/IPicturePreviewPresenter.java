/*
 * Declares the picture preview presenter calls for fetching OSS keys for a course, uploading a
 * picture, audio or video file with given OssKeys, and submitting an UploadWorksBean.
 */
package com.drabero.componentclassroom.mvp.presenter;

import com.drabero.component.oss.OssKeys;
import com.drabero.componentclassroom.model.bean.UploadWorksBean;

public interface IPicturePreviewPresenter {

    void uploadSubmit(UploadWorksBean uploadWorksBean);

    void getOssKey(String courseId);

    void uploadPicToOss(OssKeys ossKeys, String picPath);

    void uploadAudioToOss(OssKeys ossKeys, String audioPath);

    void uploadVideoToOss(OssKeys ossKeys, String videoPath);
}
