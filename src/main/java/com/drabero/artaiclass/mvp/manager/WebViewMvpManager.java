/*
 * Builds two presenters for a web view, each behind a dynamic proxy. The caller's view object is
 * wrapped as IWebViewView, and either a CheckOrderIdPresenter or a SharePresenter is built on that
 * wrapper. The presenter is returned as its interface type. Proxies use the view object's class
 * loader.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.ICheckOrderIdPresenter;
import com.drabero.artaiclass.mvp.presenter.ISharePresenter;
import com.drabero.artaiclass.mvp.view.IWebViewView;
import com.drabero.artaiclass.presenter.CheckOrderIdPresenter;
import com.drabero.artaiclass.presenter.SharePresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class WebViewMvpManager {
    private static IWebViewView createViewDelegate(Object view) {
        return (IWebViewView) Proxy.newProxyInstance(view.getClass().getClassLoader(), new Class[]{IWebViewView.class},
                new ViewDelegateInvocationHandler(view));
    }
     /**
      * Each factory call makes its own view proxy, so the check-order and share presenters for one
      * view object never share a wrapper.
      */
     public static ICheckOrderIdPresenter createCheckOrderIdPresenterDelegate(Object viewObj) {
        IWebViewView view = createViewDelegate(viewObj);
        CheckOrderIdPresenter presenter = new CheckOrderIdPresenter(view);
        return (ICheckOrderIdPresenter) Proxy.newProxyInstance(viewObj.getClass().getClassLoader(),
                new Class[]{ICheckOrderIdPresenter.class}, new PresenterDelegateInvocationHandler(presenter));
    }
    public static ISharePresenter createSharePresenterDelegate(Object viewObj) {
        IWebViewView view = createViewDelegate(viewObj);
        SharePresenter presenter = new SharePresenter(view);
        return (ISharePresenter) Proxy.newProxyInstance(viewObj.getClass().getClassLoader(),
                new Class[]{ISharePresenter.class}, new PresenterDelegateInvocationHandler(presenter));
    }
}
