/*
 * Asks the server for the app-start configuration on behalf of the current user and hands the
 * parsed SplashImageBean, or a failure signal, back to the splash view; the presenter keeps only
 * the view it was built with.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.SplashImageBean;
import com.drabero.artaiclass.mvp.view.ISplashView;
import com.drabero.component.user.UserManager;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter {
    private ISplashView mView;

    public SplashPresenter(ISplashView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void downImage() {
        Map<String, String> params = new HashMap<>();
        // The uid comes from the stored user entity, so a user entity must exist before downImage
        // is called.
        String uid = UserManager.getInstance().getUserEntity().getId();
        params.put("uid", uid);
        RxNet.getInstance().get("home/v1/config/appInit", params, SplashImageBean.class, new DefaultCallBack<SplashImageBean>() {
            @Override
            public void success(SplashImageBean jsonObject) {
                mView.downImageSuccess(jsonObject);
            }

            @Override
            public void failed(String s , String s1) {

                mView.downImageFaild();
            }
        });
    }
}
