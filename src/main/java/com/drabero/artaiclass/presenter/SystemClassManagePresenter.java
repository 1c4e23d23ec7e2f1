/*
 * Loads the system-lesson admin data for one student, passes it to the view and caches it locally
 * through GreenDao. A successful reply with a body goes to the view first and is then written to
 * the database; a reply with no body tells the view there are no system lessons, and a failure
 * passes the server's message on.
 */
package com.drabero.artaiclass.presenter;

import android.annotation.SuppressLint;

import com.drabero.artaiclass.model.bean.SystemLessonManageBean;
import com.drabero.artaiclass.mvp.view.ISystemClassManageView;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.component.util.ThreadUtils;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

/**
 * 功能：系统课程管理presenter
 */
public class SystemClassManagePresenter {
    private ISystemClassManageView mView;

    public SystemClassManagePresenter(ISystemClassManageView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void requestNetwork(String studentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("studentId", studentId);
        RxNet.getInstance().get("ts/v1/teaching/student/system/admin", map, SystemLessonManageBean.class, new DefaultCallBack<SystemLessonManageBean>() {
            @SuppressLint("NewApi")
            @Override
            public void success(SystemLessonManageBean jsonObject) {
                if (jsonObject == null){
                    mView.noSystemLesson();
                }else {
                    mView.requestNetworkSuccess(jsonObject);
                    updateDB(jsonObject);
                }

            }

            @Override
            public void failed(String s , String s1) {
                // Only the second failure argument, the message, reaches the view; the first is
                // dropped.
                mView.requestNetworkFaild(s1);
            }
        });

    }

    /**
     * 缓存在数据库中
     *
     * @param systemLessonManageBean
     */
    private void updateDB(SystemLessonManageBean systemLessonManageBean) {
        ThreadUtils.runOnUiThread(() -> {
            // The table is cleared before the insert, so the cache holds only the latest reply
            // rather than gaining one row per request.
            GreenDaoManager.getInstance().getDaoSession().getSystemLessonManageBeanDao().deleteAll();
            GreenDaoManager.getInstance().getDaoSession().getSystemLessonManageBeanDao().insert(systemLessonManageBean);
        });
    }
}
