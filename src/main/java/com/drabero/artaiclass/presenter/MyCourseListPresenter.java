/*
 * Posts the uid to request a course work list and passes a non-null reply to the view, while
 * failures send the server message to requestNetworkFaild. A successful call with a null reply
 * reaches neither callback. The uid is placed in an Object-valued map, which is the form this post
 * call takes.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.MyCourseListBean;
import com.drabero.artaiclass.mvp.view.IMyCourseListView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的作品列表
 */
public class MyCourseListPresenter {
    private IMyCourseListView mView;

    public MyCourseListPresenter(IMyCourseListView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void getMyCourseList(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        RxNet.getInstance().post("", map, MyCourseListBean.class, new DefaultCallBack<MyCourseListBean>() {
            @Override
            public void success(MyCourseListBean myCourseListBean) {
                if (myCourseListBean != null) {
                    mView.requestNetworkSuccess(myCourseListBean);
                }
            }

            @Override
            public void failed(String code, String message) {
                mView.requestNetworkFaild(message);
            }
        });


    }
}
