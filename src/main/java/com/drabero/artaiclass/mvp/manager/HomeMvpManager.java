/*
 * Factory for two presenters of one screen object, HomePresenter and CouponPresenter, each
 * returned behind its own presenter-interface proxy. Both presenters are given an IHomeView proxy
 * around the target, so both work against the same view interface.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.ICouponPresenter;
import com.drabero.artaiclass.mvp.presenter.IHomePresenter;
import com.drabero.artaiclass.mvp.view.IHomeView;
import com.drabero.artaiclass.presenter.CouponPresenter;
import com.drabero.artaiclass.presenter.HomePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

/**
 * Description:  生成MVP Mannger
 */
public class HomeMvpManager {

    /**
     * Uses the target's class loader; a null target fails with NullPointerException from getClass.
     */
    private static IHomeView createViewDelegate(Object target) {
        return (IHomeView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IHomeView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * Makes a new presenter per call, and the result is the IHomePresenter proxy, not
     * HomePresenter itself.
     */
    public static IHomePresenter createHomePresenterDelegate(Object target) {

        IHomeView viewDelegate = createViewDelegate(target);
        HomePresenter presenter = new HomePresenter(viewDelegate);

        return (IHomePresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IHomePresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


    /**
     * Builds its own IHomeView proxy rather than sharing the one made for HomePresenter, so
     * calling both factories yields two separate view proxies wrapping one target.
     */
    public static ICouponPresenter createCouponPresenterDelegate(Object target) {

        IHomeView viewDelegate = createViewDelegate(target);
        CouponPresenter presenter = new CouponPresenter(viewDelegate);

        return (ICouponPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ICouponPresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }
}
