/*
 * Creates a MyCourseListPresenter bound to a screen object. The target reaches the presenter only
 * as an IMyCourseListView proxy, and the presenter reaches the caller only as an
 * IMyCourseListPresenter proxy.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.IMyCourseListPresenter;
import com.drabero.artaiclass.mvp.view.IMyCourseListView;
import com.drabero.artaiclass.presenter.MyCourseListPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MyCourseListMvpManager {

    private static IMyCourseListView createViewDelegate(Object target) {
        return (IMyCourseListView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IMyCourseListView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * Calls on the returned object go to a PresenterDelegateInvocationHandler that was given the
     * concrete presenter; the concrete type is never returned.
     */
    public static IMyCourseListPresenter createMyCourseListPresenterDelegate(Object target) {

        IMyCourseListView viewDelegate = createViewDelegate(target);
        MyCourseListPresenter presenter = new MyCourseListPresenter(viewDelegate);

        return (IMyCourseListPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IMyCourseListPresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
