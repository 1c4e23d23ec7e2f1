/*
 * Calls the report endpoints for a student's course chapter and forwards the results to an
 * ILearningReportView. checkLastReport loads the latest report and, when one comes back, also asks
 * the server for a QR code for the report's task URL. As a result the view gets checkReport and
 * then, later and separately, createQRcode or createQRcodeFaild. shareReport posts a task's share
 * request, and getUpLoadReport posts the task's report image address.
 */
package com.drabero.componentclassroom.presenter;

import com.drabero.componentclassroom.model.bean.LearnReportBean;
import com.drabero.componentclassroom.model.bean.ShareReportBean;
import com.drabero.componentclassroom.mvp.view.ILearningReportView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LearningReportPresenter {
    private ILearningReportView mView;

    public LearningReportPresenter(ILearningReportView view) {
        mView = view;
    }

    @MVP_Itr
    public void checkLastReport(String studentId, String courseId, String chapterId) {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("courseId", courseId);
        params.put("chapterId", chapterId);
        RxNet.getInstance().get("ts/v1/teaching/student/course/last/report",
                params, LearnReportBean.class, new DefaultCallBack<LearnReportBean>() {
                    @Override
                    public void success(LearnReportBean report) {
                        // A null report triggers neither the QR request nor any view call, and the
                        // failure callback is not used, so the view hears nothing.
                        if (report != null) {
                            // The QR request is sent before the view gets the report, but its
                            // answer arrives asynchronously, so the QR address may not be ready
                            // when checkReport runs.
                            createQRcode(report.getTaskUrl());
                            mView.checkReport(report);
                        }
                    }

                    @Override
                    public void failed(String errCode, String errMsg) {
                        mView.requestNetworkFailed(errMsg);
                    }
                });
    }

    @MVP_Itr
    private void createQRcode(String mUrl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", mUrl);
        // The server's reply is read as a plain string and passed straight to the view as the QR
        // code address.
        RxNet.getInstance().post("f/v1/ercode/createErcode", map, String.class, new DefaultCallBack<String>() {
            @Override
            public void success(String address) {
                mView.createQRcode(address);
            }

            @Override
            public void failed(String errorMsg, String msg) {
                mView.createQRcodeFaild();
            }
        });
    }

    @MVP_Itr
    public void shareReport(String studentId, String courseId, String taskId, String role) {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("courseId", courseId);
        params.put("taskId", taskId);
        // The role argument is sent under the key "currency".
        params.put("currency", role);
        RxNet.getInstance().post("ts/v1/teaching/student/course/task/share",
                params, ShareReportBean.class, new DefaultCallBack<ShareReportBean>() {
                    @Override
                    public void success(ShareReportBean report) {
                        // The returned ShareReportBean is not used; only success or failure
                        // reaches the view.
                        mView.shareReportSuccess();
                    }

                    @Override
                    public void failed(String errCode, String errMsg) {
                        mView.shareReportFailed();
                    }
                });

    }

    @MVP_Itr
    public void getUpLoadReport(String mTaskId, String address) {
        Map<String, Object> param = new HashMap<>();
        param.put("taskId", mTaskId);
        param.put("reportImage", address);
        // Posts the task id together with the uploaded report image address.
        RxNet.getInstance().post("ts/v1/teaching/student/course/update/report/image",
                param, JSONObject.class, new DefaultCallBack<JSONObject>() {
                    @Override
                    public void failed(String errCode, String errMsg) {

                    }

                    @Override
                    public void success(JSONObject result) {

                    }
                });

    }


}
