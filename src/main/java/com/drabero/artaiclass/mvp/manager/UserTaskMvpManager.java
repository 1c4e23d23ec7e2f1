/*
 * Builds a task item presenter the same way as the other managers. The view object is proxied as
 * IUserTaskView, and a TaskItemPresenter is built on that proxy. The presenter is returned behind
 * an ITaskItemPresenter proxy, with both proxies using the view object's class loader.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.ITaskItemPresenter;
import com.drabero.artaiclass.mvp.view.IUserTaskView;
import com.drabero.artaiclass.presenter.TaskItemPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class UserTaskMvpManager {
    private static IUserTaskView createViewDelegate(Object view) {
        return (IUserTaskView) Proxy.newProxyInstance(view.getClass().getClassLoader(), new Class[]{IUserTaskView.class},
                new ViewDelegateInvocationHandler(view));
    }
    /**
     * A null viewObj throws NullPointerException at getClass() before the presenter is
     * constructed.
     */
    public static ITaskItemPresenter createTaskItemPresenterDelegate(Object viewObj) {
        IUserTaskView view = createViewDelegate(viewObj);
        TaskItemPresenter presenter = new TaskItemPresenter(view);
        return (ITaskItemPresenter) Proxy.newProxyInstance(viewObj.getClass().getClassLoader(),
                new Class[]{ITaskItemPresenter.class}, new PresenterDelegateInvocationHandler(presenter));
    }
}
