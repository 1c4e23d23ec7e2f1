/*
 * Builds a topic product list presenter behind two dynamic proxies. The caller's view object is
 * wrapped as an ITopicProductListView, and a TopicProductListPresenter is built on that wrapper.
 * The presenter is then wrapped as an ITopicProductListPresenter. Both proxies use the view
 * object's class loader, and callers only get interface-typed handles.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.ITopicProductListPresenter;
import com.drabero.artaiclass.mvp.view.ITopicProductListView;
import com.drabero.artaiclass.presenter.TopicProductListPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class TopicProductListMvpManager {
    private static ITopicProductListView createViewDelegate(Object view) {
        return (ITopicProductListView) Proxy.newProxyInstance(view.getClass().getClassLoader(), new Class[]{ITopicProductListView.class},
                new ViewDelegateInvocationHandler(view));
    }
    /**
     * A null viewObj throws NullPointerException at getClass() inside createViewDelegate, before
     * any presenter exists.
     */
    public static ITopicProductListPresenter createTopicProductListPresenterDelegate(Object viewObj) {
        ITopicProductListView view = createViewDelegate(viewObj);
        TopicProductListPresenter presenter = new TopicProductListPresenter(view);
        return (ITopicProductListPresenter) Proxy.newProxyInstance(viewObj.getClass().getClassLoader(),
                new Class[]{ITopicProductListPresenter.class}, new PresenterDelegateInvocationHandler(presenter));
    }
}
