/*
 * Splash screen contract with one argument-free image download call.
 */
package com.drabero.artaiclass.mvp.presenter;

/**
 * 闪屏页面
 */

public interface ISplashPresenter {
    void downImage();
}
