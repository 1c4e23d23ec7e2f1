/*
 * Sends task-detail, like, like-cancel and comment requests for one task through the shared RxNet
 * client. Each parsed result goes to the IWorkDetailView given at construction. Every method
 * builds a fresh parameter map and returns at once, and results arrive later in a DefaultCallBack,
 * so the view must still be able to take calls when responses come back.
 */
package com.drabero.componentclassroom.presenter;

import com.drabero.componentclassroom.model.bean.WorkWallCommentBean;
import com.drabero.componentclassroom.model.bean.WorkWallDetailBean;
import com.drabero.componentclassroom.mvp.view.IWorkDetailView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WorkDetailPresenter {

    /**
     * Receives every callback result; it is set once in the constructor and never replaced.
     */
    private IWorkDetailView mView;

    public WorkDetailPresenter(IWorkDetailView view) {
        this.mView = view;
    }


    @MVP_Itr
    public void getNetWork(String taskId) {
        // The GET overload used here takes a String-valued map, so taskId goes in as it is.
        Map<String, String> param = new HashMap<>();
        param.put("taskId", taskId);
        RxNet.getInstance().get("ts/v1/teaching/student/course/task", param, WorkWallDetailBean.class, new DefaultCallBack<WorkWallDetailBean>() {
            @Override
            public void success(WorkWallDetailBean response) {
                // A null parsed body is dropped, so in that case the view gets neither a success
                // call nor a failure call.
                if (response != null) {
                    mView.requestNetWorkSuccess(response);
                }
            }

            @Override
            public void failed(String code, String msg) {

                // Only the server message reaches the view; the error code is not passed on.
                mView.requestNetWorkFailed(msg);
            }
        });

    }

    @MVP_Itr
    public void getComment(String studentId, String taskId) {
        // The POST calls use an Object-valued map, unlike the GET above.
        Map<String, Object> param = new HashMap<>();
        param.put("studentId", studentId);
        param.put("taskId", taskId);
        RxNet.getInstance().post("ts/v1/teaching/student/like/task", param, WorkWallCommentBean.class, new DefaultCallBack<WorkWallCommentBean>() {
            @Override
            public void success(WorkWallCommentBean response) {
                if (response != null) {
                    // The like request's success is forwarded under the comment name; failures of
                    // this request never reach the view.
                    mView.requestCommentSuccess(response);
                }
            }

            @Override
            public void failed(String code, String msg) {

            }
        });
    }

    @MVP_Itr
    public void getCommentCancel(String studentId, String taskId) {
        Map<String, Object> param = new HashMap<>();
        param.put("studentId", studentId);
        param.put("taskId", taskId);
        RxNet.getInstance().post("ts/v1/teaching/student/like/task/cancel", param, WorkWallCommentBean.class, new DefaultCallBack<WorkWallCommentBean>() {
            @Override
            public void success(WorkWallCommentBean response) {
                if (response != null) {
                    // Success of the cancel request goes to its own view method, so the view can
                    // tell a like from a cancel.
                    mView.requestCommentCancelSuccess(response);
                }
            }

            @Override
            public void failed(String code, String msg) {

            }
        });
    }


    @MVP_Itr
    public void upLoadTeacherComment(String taskCommentId, String studentId) {
        Map<String, Object> param = new HashMap<>();
        param.put("taskCommentId", taskCommentId);
        param.put("studentId", studentId);
        // The response is parsed as a raw JSONObject and not used; neither outcome is reported to
        // the view.
        RxNet.getInstance().post("ts/v1/teaching/student/play/task/comment", param, JSONObject.class, new DefaultCallBack<JSONObject>() {
            @Override
            public void success(JSONObject response) {

            }

            @Override
            public void failed(String code, String msg) {

            }
        });
    }
}
