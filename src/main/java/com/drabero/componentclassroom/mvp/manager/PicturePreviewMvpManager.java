/*
 * Creates the picture preview presenter in two wrapping steps. The screen object becomes an
 * IPicturePreviewView proxy via ViewDelegateInvocationHandler, that proxy goes into a new
 * PicturePreviewPresenter, and the presenter is handed out as an IPicturePreviewPresenter proxy
 * via PresenterDelegateInvocationHandler.
 */
package com.drabero.componentclassroom.mvp.manager;

import com.drabero.componentclassroom.mvp.presenter.IPicturePreviewPresenter;
import com.drabero.componentclassroom.mvp.view.IPicturePreviewView;
import com.drabero.componentclassroom.presenter.PicturePreviewPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class PicturePreviewMvpManager {

    /**
     * The view proxy uses the given object's class loader; passing null throws
     * NullPointerException before any proxy is made.
     */
    private static IPicturePreviewView createViewDelegate(Object proxy){
        return (IPicturePreviewView) Proxy.newProxyInstance(
                proxy.getClass().getClassLoader(),
                new Class[]{IPicturePreviewView.class},
                new ViewDelegateInvocationHandler(proxy)
        );
    }

    /**
     * A new presenter is created per call, so any state it keeps is not shared between calls.
     */
    public static IPicturePreviewPresenter createPicturePreviewPresenterDelegate(Object proxy){
        IPicturePreviewView view = createViewDelegate(proxy);
        PicturePreviewPresenter presenter = new PicturePreviewPresenter(view);
        return (IPicturePreviewPresenter) Proxy.newProxyInstance(
                proxy.getClass().getClassLoader(),
                new Class[]{IPicturePreviewPresenter.class},
                new PresenterDelegateInvocationHandler(presenter)
        );
    }
}
