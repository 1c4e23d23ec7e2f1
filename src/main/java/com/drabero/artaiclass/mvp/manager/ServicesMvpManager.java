/*
 * Connects a ServicesPresenter to a screen object using Java dynamic proxies on both sides:
 * IServicesView around the target and IServicesPresenter around the presenter.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.IServicesPresenter;
import com.drabero.artaiclass.mvp.view.IServicesView;
import com.drabero.artaiclass.presenter.ServicesPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class ServicesMvpManager {

    private static IServicesView createViewDelegate(Object target) {
        return (IServicesView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IServicesView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * The presenter is constructed with the view proxy, so every call it makes on its view goes
     * through ViewDelegateInvocationHandler rather than straight to the target; the caller gets
     * the presenter proxy.
     */
    public static IServicesPresenter createServicesPresenterDelegate(Object target) {

        IServicesView viewDelegate = createViewDelegate(target);
        ServicesPresenter presenter = new ServicesPresenter(viewDelegate);

        return (IServicesPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IServicesPresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
