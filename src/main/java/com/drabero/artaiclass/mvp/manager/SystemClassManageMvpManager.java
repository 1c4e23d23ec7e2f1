/*
 * Creates a SystemClassManagePresenter for a screen object. The presenter is wired to an
 * ISystemClassManageView proxy of the target and handed back behind an ISystemClassManagePresenter
 * proxy, so both directions pass through invocation handlers.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.ISystemClassManagePresenter;
import com.drabero.artaiclass.mvp.view.ISystemClassManageView;
import com.drabero.artaiclass.presenter.SystemClassManagePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class SystemClassManageMvpManager {

    /**
     * Uses the target's class loader, so a null target throws at getClass; the returned proxy
     * implements just this one interface.
     */
    private static ISystemClassManageView createViewDelegate(Object target) {
        return (ISystemClassManageView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ISystemClassManageView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * Nothing is cached, so two calls give two independent presenters.
     */
    public static ISystemClassManagePresenter createSystemClassManagePresenterDelegate(Object target) {

        ISystemClassManageView viewDelegate = createViewDelegate(target);
        SystemClassManagePresenter presenter = new SystemClassManagePresenter(viewDelegate);

        return (ISystemClassManagePresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ISystemClassManagePresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
