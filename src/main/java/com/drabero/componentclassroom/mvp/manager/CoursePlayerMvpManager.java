/*
 * Builds the course player presenter behind two JDK dynamic proxies. The given object is first
 * wrapped as an ICoursePlayerView through ViewDelegateInvocationHandler, and a new
 * CoursePlayerPresenter is built on that view. The presenter is then exposed only as an
 * ICoursePlayerPresenter proxy through PresenterDelegateInvocationHandler.
 */
package com.drabero.componentclassroom.mvp.manager;

import com.drabero.componentclassroom.mvp.presenter.ICoursePlayerPresenter;
import com.drabero.componentclassroom.mvp.view.ICoursePlayerView;
import com.drabero.componentclassroom.presenter.CoursePlayerPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class CoursePlayerMvpManager {

    /**
     * Both proxies use the class loader of the given object, and a null object throws
     * NullPointerException here.
     */
    private static ICoursePlayerView createViewDelegate(Object proxy){
        return (ICoursePlayerView) Proxy.newProxyInstance(
                proxy.getClass().getClassLoader(),
                new Class[]{ICoursePlayerView.class},
                new ViewDelegateInvocationHandler(proxy)
        );
    }

    /**
     * Each call makes its own view proxy and presenter, so callers should keep the result and not
     * call this again per use.
     */
    public static ICoursePlayerPresenter createCoursePlayerPresenterDelegate(Object proxy){
        ICoursePlayerView view = createViewDelegate(proxy);
        CoursePlayerPresenter presenter = new CoursePlayerPresenter(view);
        return (ICoursePlayerPresenter) Proxy.newProxyInstance(
                proxy.getClass().getClassLoader(),
                new Class[]{ICoursePlayerPresenter.class},
                new PresenterDelegateInvocationHandler(presenter)
        );
    }
}
