/*
 * Assembles the SplashPresenter for a screen object. An ISplashView proxy wraps the target, and
 * the presenter is built on that proxy. An ISplashPresenter proxy then wraps the presenter for the
 * caller.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.ISplashPresenter;
import com.drabero.artaiclass.mvp.view.ISplashView;
import com.drabero.artaiclass.presenter.SplashPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

/**
 * Description: 生成Splash的MVP Mannger
 */
public class SplashMvpManager {

    private static ISplashView createViewDelegate(Object target) {
        return (ISplashView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ISplashView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * The view proxy is created before the presenter because the constructor needs it. Target must
     * be non-null for getClass, and new objects are made on every call.
     */
    public static ISplashPresenter createSplashPresenterDelegate(Object target) {

        ISplashView viewDelegate = createViewDelegate(target);
        SplashPresenter presenter = new SplashPresenter(viewDelegate);

        return (ISplashPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ISplashPresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
