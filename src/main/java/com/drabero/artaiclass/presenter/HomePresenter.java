/*
 * Loads the home-screen configuration for a user, shows it, and then replaces the locally stored
 * copy in the GreenDao database. The view is updated first; the database write happens afterwards
 * on an IO thread.
 */
package com.drabero.artaiclass.presenter;

import android.annotation.SuppressLint;

import com.drabero.artaiclass.model.bean.HomeBean;
import com.drabero.artaiclass.mvp.view.IHomeView;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.component.util.ThreadUtils;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class HomePresenter {

    private IHomeView mView;

    public HomePresenter(IHomeView homeView) {
        this.mView = homeView;
    }

    @MVP_Itr
    public void requestNetwork(String uid) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("uid", uid);

        RxNet.getInstance().get("home/v1/config/home1Init", requestParams, HomeBean.class, new DefaultCallBack<HomeBean>() {
            @Override
            public void success(HomeBean bean) {
                mView.requestNetworkSuccess(bean);
                // The view is updated before caching, so display does not wait on the database.
                // updataDB copes with a null bean.
                updataDB(bean);
            }

            @Override
            public void failed(String code, String message) {
                mView.requestNetworkFaild(message);
            }
        });

    }

    /***
     * 更新数据库
     * @param bean
     */
    @SuppressLint("CheckResult")
    private void updataDB(HomeBean bean) {
        // A null response is still passed to the view above but is not cached, so the previous
        // stored copy survives.
        if (bean == null)
            return;
        ThreadUtils.doOnIOThread(() -> {
            //会依旧保留表
            GreenDaoManager.getInstance().getDaoSession().getHomeBeanDao().deleteAll();
            // deleteAll and then insert leave exactly one HomeBean row, the latest. Both run
            // together inside the same IO task, so the delete always comes first.
            GreenDaoManager.getInstance().getDaoSession().getHomeBeanDao().insert(bean);
        });
    }
}
