/*
 * Login contract: send an SMS code to a phone, then log in with both.
 */
package com.drabero.artaiclass.mvp.presenter;

public interface ILoginPresenter {
    void sendSmsCode(String phone);

    void login(String phone, String code);
}
