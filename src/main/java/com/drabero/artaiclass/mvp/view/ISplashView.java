/*
 * Splash view callbacks: success with the image bean, or bare failure.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.SplashImageBean;

public interface ISplashView {
    void downImageSuccess(SplashImageBean data);

    void downImageFaild();
}
