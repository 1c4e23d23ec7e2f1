/*
 * Builds the presenters for the course detail screen and returns each one behind a JDK dynamic
 * proxy. Each factory first wraps the given object in a proxy typed as ICourseDetailView, driven
 * by ViewDelegateInvocationHandler, and passes that proxy to the concrete presenter's constructor.
 * The presenter is then wrapped in a second proxy for its own interface, driven by
 * PresenterDelegateInvocationHandler. The class keeps no state, so every call builds a fresh view
 * proxy and a fresh presenter.
 */
package com.drabero.componentclassroom.mvp.manager;

import com.drabero.componentclassroom.mvp.presenter.ICourseDetailPresenter;
import com.drabero.componentclassroom.mvp.presenter.ICourseResourcePresenter;
import com.drabero.componentclassroom.mvp.presenter.IDownloadPresenter;
import com.drabero.componentclassroom.mvp.view.ICourseDetailView;
import com.drabero.componentclassroom.presenter.CourseDetailPresenter;
import com.drabero.componentclassroom.presenter.CourseResourcePresenter;
import com.drabero.componentclassroom.presenter.DownloadPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class CourseDetailMvpManager {

    /**
     * The proxy uses the given object's class loader and implements only ICourseDetailView, and
     * its calls go to a ViewDelegateInvocationHandler that holds the object. A null argument
     * throws NullPointerException at getClass.
     */
    private static ICourseDetailView createViewDelegate(Object proxy){
        return (ICourseDetailView)Proxy.newProxyInstance(
                proxy.getClass().getClassLoader(),
                new Class[]{ICourseDetailView.class},
                new ViewDelegateInvocationHandler(proxy)
        );
    }

    /**
     * Returns a proxy typed as ICourseDetailPresenter whose calls go to a handler holding a new
     * CourseDetailPresenter, so two calls never share a presenter.
     */
    public static ICourseDetailPresenter createCourseDetailPresenterDelegate(Object proxy){
        ICourseDetailView view = createViewDelegate(proxy);
        CourseDetailPresenter presenter = new CourseDetailPresenter(view);
        return (ICourseDetailPresenter) Proxy.newProxyInstance(
                proxy.getClass().getClassLoader(),
                new Class[]{ICourseDetailPresenter.class},
                new PresenterDelegateInvocationHandler(presenter)
        );
    }

    /**
     * The download presenter is built on the same kind of ICourseDetailView proxy as the detail
     * presenter, so it reports to the course detail screen type.
     */
    public static IDownloadPresenter createDownloadPresenterDelegate(Object proxy){
        ICourseDetailView view = createViewDelegate(proxy);
        DownloadPresenter presenter = new DownloadPresenter(view);
        return (IDownloadPresenter) Proxy.newProxyInstance(
                proxy.getClass().getClassLoader(),
                new Class[]{IDownloadPresenter.class},
                new PresenterDelegateInvocationHandler(presenter)
        );
    }

    /**
     * The cast is sound because the returned proxy implements exactly ICourseResourcePresenter.
     */
    public static ICourseResourcePresenter createCourseResourcePresenterDelegate(Object proxy){
        ICourseDetailView view = createViewDelegate(proxy);
        CourseResourcePresenter presenter = new CourseResourcePresenter(view);
        return (ICourseResourcePresenter) Proxy.newProxyInstance(
                proxy.getClass().getClassLoader(),
                new Class[]{ICourseResourcePresenter.class},
                new PresenterDelegateInvocationHandler(presenter)
        );
    }
}
