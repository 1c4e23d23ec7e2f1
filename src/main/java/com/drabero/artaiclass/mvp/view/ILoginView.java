/*
 * Login view callbacks: success, or failure with a message, for SMS sending and for login.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.component.bean.LoginBean;

public interface ILoginView {
    void sendSmsCodeSuccess();

    void sendSmsCodeFaild(String msg);

    void loginSuccess(LoginBean data);

    void loginFaild(String msg);
}
