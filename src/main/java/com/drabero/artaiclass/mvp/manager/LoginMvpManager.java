/*
 * Builds a LoginPresenter whose view is an ILoginView dynamic proxy around the given target. It
 * returns that presenter wrapped in an ILoginPresenter proxy, so calls from either side pass
 * through an invocation handler.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.ILoginPresenter;
import com.drabero.artaiclass.mvp.view.ILoginView;
import com.drabero.artaiclass.presenter.LoginPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

/**
 * 代理Activity和View
 */
public class LoginMvpManager {

    /**
     * The returned object implements ILoginView, so the cast always succeeds; the proxy is defined
     * in the target's class loader.
     */
    private static ILoginView createViewDelegate(Object target) {
        return (ILoginView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ILoginView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * 代理P层
     * @param target
     * @return
     */
    public static ILoginPresenter createLoginPresenterDelegate(Object target) {

        ILoginView viewDelegate = createViewDelegate(target);
        LoginPresenter presenter = new LoginPresenter(viewDelegate);

        return (ILoginPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ILoginPresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
