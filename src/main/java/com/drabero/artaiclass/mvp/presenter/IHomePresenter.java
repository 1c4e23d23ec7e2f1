/*
 * Home page contract with one network request that takes the user token.
 */
package com.drabero.artaiclass.mvp.presenter;

/**
 * 首页
 */

public interface IHomePresenter {
    void requestNetwork(String token);
}
