/*
 * Builds a TaskCenterPresenter for a screen object, which the presenter sees only through an
 * ITaskCenterView proxy. The caller gets the presenter behind an ITaskCenterPresenter proxy.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.ITaskCenterPresenter;
import com.drabero.artaiclass.mvp.view.ITaskCenterView;
import com.drabero.artaiclass.presenter.TaskCenterPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class TaskCenterMvpManager {

    private static ITaskCenterView createViewDelegate(Object target) {
        return (ITaskCenterView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ITaskCenterView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * Steps run in a fixed order: the view proxy, then the presenter built on it, then the
     * presenter proxy. Each call repeats all three steps and shares nothing with earlier calls.
     */
    public static ITaskCenterPresenter createTaskCenterPresenterDelegate(Object target) {

        ITaskCenterView viewDelegate = createViewDelegate(target);
        TaskCenterPresenter presenter = new TaskCenterPresenter(viewDelegate);

        return (ITaskCenterPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{ITaskCenterPresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
