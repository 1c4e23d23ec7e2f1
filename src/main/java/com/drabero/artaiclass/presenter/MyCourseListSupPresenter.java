/*
 * Sends a like (sup) request for a uid to the teaching course endpoint and reports only the
 * outcome to the view. Neither the CourseSupBean reply nor the failure code and message reach the
 * view, because both callbacks take no arguments.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.CourseSupBean;
import com.drabero.artaiclass.mvp.view.IMyCourseSupView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

/**
 * 作品点赞
 */
public class MyCourseListSupPresenter {
    private IMyCourseSupView mView;

    public MyCourseListSupPresenter(IMyCourseSupView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void getCourseSup(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        RxNet.getInstance().post("ts/v1/teaching/student/course/sup", map, CourseSupBean.class, new DefaultCallBack<CourseSupBean>() {
            @Override
            public void success(CourseSupBean courseSupBean) {
                mView.requestNetworkSuccess();
            }

            @Override
            public void failed(String code, String message) {
                mView.requestNetworkFaild();
            }
        });
    }
}
