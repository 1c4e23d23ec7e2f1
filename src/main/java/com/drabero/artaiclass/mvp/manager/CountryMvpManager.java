/*
 * Creates a CountryPresenter for a screen object, with calls in both directions passing through
 * invocation handlers. The presenter talks to an ICountryView proxy around the target, and callers
 * talk to an ICountryPresenter proxy around the presenter.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.ICountryPresenter;
import com.drabero.artaiclass.mvp.view.ICountryView;
import com.drabero.artaiclass.presenter.CountryPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class CountryMvpManager {

    private static ICountryView createViewDelegate(Object target) {
        return (ICountryView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ICountryView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * The view proxy is made first because the presenter's constructor takes it, so the presenter
     * receives the proxy rather than the target.
     */
    public static ICountryPresenter createCountryPresenterDelegate(Object target) {

        ICountryView viewDelegate = createViewDelegate(target);
        CountryPresenter presenter = new CountryPresenter(viewDelegate);

        return (ICountryPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ICountryPresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
