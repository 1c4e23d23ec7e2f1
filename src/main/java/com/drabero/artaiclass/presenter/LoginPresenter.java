/*
 * Sends an SMS verification code and logs a user in with phone and code. On a valid login, the
 * user entity is stored in UserManager before the view is told. Each method reports success or
 * failure through its own pair of view callbacks. sendSmsCode trims the phone number, while login
 * sends it as passed, so callers that allow spaces should trim before calling login.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.SmsBean;
import com.drabero.artaiclass.mvp.view.ILoginView;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.ChannelMapping;
import com.drabero.component.util.ChannelUtil;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.sobot.chat.api.apiUtils.SobotApp;

import java.util.HashMap;
import java.util.Map;

/***
 * 登录
 */
public class LoginPresenter {

    private ILoginView mILoginView;

    public LoginPresenter(ILoginView view) {
        this.mILoginView = view;
    }

    @MVP_Itr
    public void sendSmsCode(final String phone) {
        Map<String, Object> sendSmsMap = new HashMap<>();
        // Calling trim here requires a non-null phone, or a NullPointerException is thrown before
        // any request is made.
        sendSmsMap.put("mobile", phone.trim());

        RxNet.getInstance().post("m/v1/sms/sendCode", sendSmsMap, SmsBean.class, new DefaultCallBack<SmsBean>() {
            @Override
            public void success(SmsBean bean) {
                mILoginView.sendSmsCodeSuccess();
            }

            @Override
            public void failed(String errorCode, String message) {
                mILoginView.sendSmsCodeFaild(message);
            }
        });
    }

    @MVP_Itr
    public void login(final String phone, final String securityCode) {
        Map<String, Object> loginRequestMap = new HashMap<>();
        loginRequestMap.put("mobile", phone);
        loginRequestMap.put("code", securityCode);
        // The login channel comes from the app's install channel, read through the SobotApp
        // application context and mapped by ChannelMapping.
        loginRequestMap.put("channel", ChannelMapping.getMsbChannel(ChannelUtil.getChannel(SobotApp.getApplicationContext())));

        //登录
        RxNet.getInstance().post("u/v1/user/login", loginRequestMap, LoginBean.class, new DefaultCallBack<LoginBean>() {
            @Override
            public void success(LoginBean bean) {
                // A response with no bean or no user counts as failure, and the view gets the
                // fixed message "登录失败" instead of a server message.
                if (bean == null || bean.getUser() == null) {
                    mILoginView.loginFaild("登录失败");
                    return;
                }
                // Stored before the view is told, so that the events it posts find the new user.
                UserManager.getInstance().setUserEntity(bean);
                mILoginView.loginSuccess(bean);
            }

            @Override
            public void failed(String errorCode, String message) {
                mILoginView.loginFaild(message);
            }
        });
    }

}
