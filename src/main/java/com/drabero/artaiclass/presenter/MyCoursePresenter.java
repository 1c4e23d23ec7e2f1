/*
 * Loads the my-course screen. requestData fetches the first view from home2Init and caches it in
 * GreenDao. reqeustDataLoadMore fetches later history pages by student id and page number. Both
 * report to the same view through separate callbacks for initial and paged results, and only the
 * initial data is cached; loaded-more pages go straight to the view.
 */
package com.drabero.artaiclass.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.drabero.artaiclass.model.bean.MyCourseBean;
import com.drabero.artaiclass.model.bean.MyCourseLoadMoreBean;
import com.drabero.artaiclass.mvp.view.IMyCourseView;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.component.util.ThreadUtils;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的课程业务逻辑层
 */
public class MyCoursePresenter {
    private IMyCourseView mView;

    public MyCoursePresenter(IMyCourseView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void requestData(String uid) {
        Map<String,String>param=new HashMap<String,String>();
        param.put("uid",uid);
        RxNet.getInstance().get("home/v1/config/home2Init", param, MyCourseBean.class, new DefaultCallBack<MyCourseBean>() {
            // RequiresApi marks this success handler as needing API level 24 (Android N) or
            // higher.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void success(MyCourseBean bean) {
                if (bean != null) {
                    // A reply with either the course group list or the item list counts as data;
                    // if both are null the view receives null and the cache is left untouched.
                    if (bean.getStudentCourseListGroup() != null || bean.getStudentCourseItemList() != null) {
                        mView.requestNetworkSuccess(bean);
                        //数据库存储数据
                        updataDB(bean);
                    } else {
                        mView.requestNetworkSuccess(null);
                    }
                }
            }

            @Override
            public void failed(String code, String message) {
                mView.requestNetworkFaild(message);
            }
        });
    }
    @MVP_Itr
    public void reqeustDataLoadMore(String uid, int pageNum) {
        Map<String,String>param=new HashMap<String,String>();
        param.put("studentId",uid);
        // The page number is sent as a decimal string because the parameter map holds strings.
        param.put("page",String.valueOf(pageNum));
        RxNet.getInstance().get("ts/v1/teaching/student/history/course/list", param, MyCourseLoadMoreBean.class, new DefaultCallBack<MyCourseLoadMoreBean>() {
            @Override
            public void success(MyCourseLoadMoreBean myCourseLoadMoreListBean) {
                mView.requestLoadMoreDataSuccess(myCourseLoadMoreListBean);
            }

            @Override
            public void failed(String code, String message) {
                mView.requestLoadMoreDataFaild(message);
            }
        });
    }
    private void updataDB(MyCourseBean bean) {
        // ThreadUtils.doOnIOThread runs the delete and insert off the calling thread, and clearing
        // first leaves a single cached MyCourseBean row.
        ThreadUtils.doOnIOThread(() -> {
            GreenDaoManager.getInstance().getDaoSession().getMyCourseBeanDao().deleteAll();
            GreenDaoManager.getInstance().getDaoSession().getMyCourseBeanDao().insert(bean);
        });
    }
}
