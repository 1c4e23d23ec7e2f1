/*
 * Returns a ShopPresenter for a screen object, built on an IShopView proxy of that object and
 * wrapped in an IShopPresenter proxy.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.IShopPresenter;
import com.drabero.artaiclass.mvp.view.IShopView;
import com.drabero.artaiclass.presenter.ShopPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class ShopMvpManager {

    /**
     * The cast always succeeds because the proxy implements IShopView; the proxy is made with the
     * target's class loader.
     */
    private static IShopView createViewDelegate(Object target) {
        return (IShopView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IShopView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * Keeps no state, so repeated calls do not share the view proxy or the presenter.
     */
    public static IShopPresenter createShopPresenterDelegate(Object target) {

        IShopView viewDelegate = createViewDelegate(target);
        ShopPresenter presenter = new ShopPresenter(viewDelegate);

        return (IShopPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IShopPresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
