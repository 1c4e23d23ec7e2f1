/*
 * Wires BearCoinDetailPresenter to a screen object through two JDK dynamic proxies. The target
 * goes behind an IBearCoinDetailView proxy, and the presenter is built on that proxy. The caller
 * receives the presenter behind an IBearCoinDetailPresenter proxy.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.IBearCoinDetailPresenter;
import com.drabero.artaiclass.mvp.view.IBearCoinDetailView;
import com.drabero.artaiclass.presenter.BearCoinDetailPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class BearCoinDetailMvpManager {

    /**
     * The proxy is defined in the target's class loader, so target must be non-null or getClass
     * throws.
     */
    private static IBearCoinDetailView createViewDelegate(Object target) {
        return (IBearCoinDetailView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IBearCoinDetailView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * Each call builds a fresh view proxy and presenter; nothing is cached between calls.
     */
    public static IBearCoinDetailPresenter createBearCoinDetailPresenterDelegate(Object target) {

        IBearCoinDetailView viewDelegate = createViewDelegate(target);
        BearCoinDetailPresenter presenter = new BearCoinDetailPresenter(viewDelegate);

        return (IBearCoinDetailPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IBearCoinDetailPresenter.class}, new PresenterDelegateInvocationHandler(presenter));
    }


}
