/*
 * Links a MinePresenter to a screen object through JDK proxies: one implements IMineView around
 * the target, and one implements IMinePresenter around the presenter.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.IMinePresenter;
import com.drabero.artaiclass.mvp.view.IMineView;
import com.drabero.artaiclass.presenter.MinePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class MineMvpManager {

    private static IMineView createViewDelegate(Object target) {
        return (IMineView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IMineView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * Order matters: the view proxy exists before the presenter is constructed with it, and the
     * presenter exists before its own proxy wraps it. Every call builds new instances.
     */
    public static IMinePresenter createMinePresenterDelegate(Object target) {

        IMineView viewDelegate = createViewDelegate(target);
        MinePresenter presenter = new MinePresenter(viewDelegate);

        return (IMinePresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IMinePresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }

}
