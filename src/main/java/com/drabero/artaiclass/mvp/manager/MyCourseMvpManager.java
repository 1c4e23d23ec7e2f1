/*
 * Pairs a MyCoursePresenter with a screen object through two dynamic proxies: an IMyCourseView
 * proxy for the presenter to call, and an IMyCoursePresenter proxy for the caller to use.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.IMyCoursePresenter;
import com.drabero.artaiclass.mvp.view.IMyCourseView;
import com.drabero.artaiclass.presenter.MyCoursePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MyCourseMvpManager {

    /**
     * The proxy implements IMyCourseView, so the cast always succeeds; a null target throws at
     * getClass before any proxy is made.
     */
    private static IMyCourseView createViewDelegate(Object target) {
        return (IMyCourseView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IMyCourseView.class}, new ViewDelegateInvocationHandler(target));
    }

    public static IMyCoursePresenter createMyCoursePresenterDelegate(Object target) {

        IMyCourseView viewDelegate = createViewDelegate(target);
        MyCoursePresenter presenter = new MyCoursePresenter(viewDelegate);

        return (IMyCoursePresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IMyCoursePresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
