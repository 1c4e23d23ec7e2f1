/*
 * Callback interface for report, QR code, OSS key, picture upload and sharing outcomes. Most
 * operations pair a success callback with a failure callback, several of which carry an error
 * string.
 */
package com.drabero.componentclassroom.mvp.view;

import com.drabero.component.oss.OssKeys;
import com.drabero.componentclassroom.model.bean.LearnReportBean;

public interface ILearningReportView {
    void checkReport(LearnReportBean bean);
    void createQRcode(String qRcode);
    void createQRcodeFaild();    //二维码生成失败
    void uploadPicToOssFailed(String errorMsg);
    void requestNetworkFailed(String errorMsg);
    void getOssKeyFaild(String errorMsg);
    void getOssKeySuccess(OssKeys keys);
    void uploadPicToOssSuccess(final String url);
    void shareReportFailed();
    void shareReportSuccess();
}
