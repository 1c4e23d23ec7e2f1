/*
 * Produces the ModifyUserInfoPresenter for a screen object. The presenter is fed an
 * IModifyUserInfoView proxy of the target instead of the target itself, and the caller gets it
 * behind an IModifyUserInfoPresenter proxy.
 */
package com.drabero.artaiclass.mvp.manager;

import com.drabero.artaiclass.mvp.presenter.IModifyUserInfoPresenter;
import com.drabero.artaiclass.mvp.view.IModifyUserInfoView;
import com.drabero.artaiclass.presenter.ModifyUserInfoPresenter;
import com.telbelix.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.telbelix.plugin.dependent.delegate.ViewDelegateInvocationHandler;

import java.lang.reflect.Proxy;

public class ModifyUserInfoMvpManager {

    /**
     * Both proxies use the target's class loader, so target has to be non-null; getClass on null
     * throws.
     */
    private static IModifyUserInfoView createViewDelegate(Object target) {
        return (IModifyUserInfoView)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IModifyUserInfoView.class}, new ViewDelegateInvocationHandler(target));
    }

    /**
     * No state is kept, so a second call yields a second, unrelated view proxy and presenter.
     */
    public static IModifyUserInfoPresenter createModifyUserInfoPresenterDelegate(Object target) {

        IModifyUserInfoView viewDelegate = createViewDelegate(target);
        ModifyUserInfoPresenter presenter = new ModifyUserInfoPresenter(viewDelegate);

        return (IModifyUserInfoPresenter)
                Proxy.newProxyInstance(target.getClass().getClassLoader(),
                        new Class<?>[]{IModifyUserInfoPresenter.class}, new PresenterDelegateInvocationHandler(presenter));

    }


}
