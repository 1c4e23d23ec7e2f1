/*
 * Profile screen contract: load data by token, plus the onDesotry teardown hook.
 */
package com.drabero.artaiclass.mvp.presenter;

/**
 * 个人信息
 */
public interface IMinePresenter {
    void requestNetwork(String token);
    void onDesotry();
}
