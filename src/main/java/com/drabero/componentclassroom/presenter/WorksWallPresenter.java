/*
 * Fetches one page of a course's works wall for a student. It passes the parsed WorksWallBean, or
 * the failure message, to the view supplied at construction.
 */
package com.drabero.componentclassroom.presenter;

import com.drabero.componentclassroom.model.bean.WorksWallBean;
import com.drabero.componentclassroom.mvp.view.IWorksWallView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class WorksWallPresenter {

    private IWorksWallView mView;
    public WorksWallPresenter(IWorksWallView view) {
        this.mView = view;
    }


    @MVP_Itr
    public void requestNetwork(String studentId, String classId, int page, int size) {
        Map<String, String> param = new HashMap<>();
        param.put("studentId", studentId);
        // The classId argument is sent under the key courseId.
        param.put("courseId", classId);
        // Page and size become strings because the map holds only String values; page 1 and size
        // 20 go out as "1" and "20".
        param.put("page", String.valueOf(page));
        param.put("size", String.valueOf(size));
        RxNet.getInstance().get("ts/v1/teaching/course/task/wall", param, WorksWallBean.class, new DefaultCallBack<WorksWallBean>() {
            @Override
            public void success(WorksWallBean response) {
                // There is no null check here, so the view must accept a null response.
                mView.getWorksWallSuccess(response);
            }

            @Override
            public void failed(String code, String msg) {
                mView.getWorksWallFailed(msg);
            }
        });

    }
}
