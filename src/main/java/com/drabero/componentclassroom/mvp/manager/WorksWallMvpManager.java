/*
 * Creates the works wall presenter for a screen object. The object is wrapped as an IWorksWallView
 * proxy through ViewDelegateInvocationHandler and passed to a new WorksWallPresenter, which is
 * then returned as an IWorksWallPresenter proxy through PresenterDelegateInvocationHandler.
 */
package com.drabero.componentclassroom.mvp.manager;

import com.drabero.componentclassroom.mvp.presenter.IWorksWallPresenter;
import com.drabero.componentclassroom.mvp.view.IWorksWallView;
import com.drabero.componentclassroom.presenter.WorksWallPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class WorksWallMvpManager {

    /**
     * The given object's class loader defines the proxy, and a null object throws
     * NullPointerException at getClass.
     */
    private static IWorksWallView createViewDelegate(Object proxy){
        return (IWorksWallView) Proxy.newProxyInstance(proxy.getClass().getClassLoader(),
                new Class[]{IWorksWallView.class},
                new ViewDelegateInvocationHandler(proxy));
    }

    /**
     * Every call returns a fresh proxy over a fresh presenter.
     */
    public static IWorksWallPresenter createWorksWallPresenterDelegate(Object proxy){
        IWorksWallView view = createViewDelegate(proxy);
        WorksWallPresenter presenter = new WorksWallPresenter(view);
        return (IWorksWallPresenter) Proxy.newProxyInstance(proxy.getClass().getClassLoader(),
                new Class[]{IWorksWallPresenter.class},
                new PresenterDelegateInvocationHandler(presenter));
    }
}
