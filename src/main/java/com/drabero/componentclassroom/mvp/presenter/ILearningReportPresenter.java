/*
 * Declares the learning report presenter calls for building a QR code from a URL, sharing a
 * report, checking the last report and uploading report info.
 */
package com.drabero.componentclassroom.mvp.presenter;

public interface ILearningReportPresenter {

    void createQRcode(String url);

    void shareReport(String serverUrl, String courseId, String userId, String code);

    void checkLastReport(String userId, String courseId, String chapterId);

    void getUpLoadReport(String info, String url);
}
