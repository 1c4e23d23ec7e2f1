/*
 * Creates the work detail presenter for a screen object. The object is exposed as an
 * IWorkDetailView proxy through ViewDelegateInvocationHandler, a new WorkDetailPresenter receives
 * that proxy, and the caller gets the presenter only as an IWorkDetailPresenter proxy through
 * PresenterDelegateInvocationHandler.
 */
package com.drabero.componentclassroom.mvp.manager;

import com.drabero.componentclassroom.mvp.presenter.IWorkDetailPresenter;
import com.drabero.componentclassroom.mvp.view.IWorkDetailView;
import com.drabero.componentclassroom.presenter.WorkDetailPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class WorkDetailMvpManager {

    /**
     * The proxy implements IWorkDetailView alone and is loaded with the given object's class
     * loader.
     */
    private static IWorkDetailView createViewDelegate(Object proxy){
        return (IWorkDetailView) Proxy.newProxyInstance(proxy.getClass().getClassLoader(),
                new Class[]{IWorkDetailView.class},
                new ViewDelegateInvocationHandler(proxy));
    }

    /**
     * Each call builds a separate view proxy and presenter.
     */
    public static IWorkDetailPresenter createWorkDetailPresenterDelegate(Object proxy){
        IWorkDetailView view = createViewDelegate(proxy);
        WorkDetailPresenter presenter = new WorkDetailPresenter(view);
        return (IWorkDetailPresenter) Proxy.newProxyInstance(proxy.getClass().getClassLoader(),
                new Class[]{IWorkDetailPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }
}
