/*
 * Builds a MyCourseListSupPresenter for a screen object. The presenter gets an IMyCourseSupView
 * proxy of the target, and the caller gets the presenter behind an IMyCourseListSupPresenter
 * proxy.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.IMyCourseListSupPresenter;
import com.drabero.artaiclass.mvp.view.IMyCourseSupView;
import com.drabero.artaiclass.presenter.MyCourseListSupPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MyCourseSupMvpManager {

    /**
     * Defined in the target's class loader; a null target throws NullPointerException here before
     * any presenter exists.
     */
    private static IMyCourseSupView createViewDelegate(Object target) {
        return (IMyCourseSupView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IMyCourseSupView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * Each call creates a fresh pair of proxies and a fresh presenter.
     */
    public static IMyCourseListSupPresenter createMyCourseListSupPresenterDelegate(Object target) {

        IMyCourseSupView viewDelegate = createViewDelegate(target);
        MyCourseListSupPresenter presenter = new MyCourseListSupPresenter(viewDelegate);

        return (IMyCourseListSupPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IMyCourseListSupPresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
