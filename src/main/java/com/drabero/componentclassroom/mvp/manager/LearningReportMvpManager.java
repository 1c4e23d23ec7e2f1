/*
 * Creates the learning report presenter for a screen object. The object is wrapped in an
 * ILearningReportView proxy handled by ViewDelegateInvocationHandler, a new
 * LearningReportPresenter is built on that proxy, and the presenter is returned behind an
 * ILearningReportPresenter proxy handled by PresenterDelegateInvocationHandler.
 */
package com.drabero.componentclassroom.mvp.manager;

import com.drabero.componentclassroom.mvp.presenter.ILearningReportPresenter;
import com.drabero.componentclassroom.mvp.view.ILearningReportView;
import com.drabero.componentclassroom.presenter.LearningReportPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class LearningReportMvpManager {

    /**
     * The proxy implements ILearningReportView alone and is loaded with the given object's class
     * loader.
     */
    private static ILearningReportView createViewDelegate(Object proxy){
        return (ILearningReportView) Proxy.newProxyInstance(
                proxy.getClass().getClassLoader(),
                new Class[]{ILearningReportView.class},
                new ViewDelegateInvocationHandler(proxy)
        );
    }

    /**
     * The returned value is the outer proxy, not the LearningReportPresenter itself, so casting it
     * to the concrete class fails with ClassCastException.
     */
    public static ILearningReportPresenter createLearningReportPresenterDelegate(Object proxy){
        ILearningReportView view = createViewDelegate(proxy);
        LearningReportPresenter presenter = new LearningReportPresenter(view);
        return (ILearningReportPresenter) Proxy.newProxyInstance(
                proxy.getClass().getClassLoader(),
                new Class[]{ILearningReportPresenter.class},
                new PresenterDelegateInvocationHandler(presenter)
        );
    }
}
