/*
 * Fetches the logged-in user's POINTS account, caches its balance in MMKV and passes the account
 * to an optional listener.
 */
package com.drabero.componentclassroom.presenter;

import com.drabero.component.user.UserManager;
import com.drabero.component.util.LoggerUtil;
import com.drabero.component.util.MMKVUtil;
import com.drabero.componentclassroom.model.bean.AccountBean;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class UserPresenter {
    /**
     * Set through setOnUserPresenterListener; while it is null, results are only cached.
     */
    private OnUserPresenterListener mListener;

    @MVP_Itr
    public void getAccount() {
        // Without a login, or with a login but no login bean, no request is made and nothing is
        // reported.
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().getLoginBean() != null) {
                Map<String, String> param = new HashMap<>();
                param.put("userId", UserManager.getInstance().getLoginBean().getId());
                param.put("accountType", "POINTS");
                RxNet.getInstance().get("a/v1/account/getAccount", param, AccountBean.class, new DefaultCallBack<AccountBean>() {
                    @Override
                    public void success(AccountBean accountBean) {
                        if (accountBean != null) {
                            // The balance is written under "bearbi" before the listener runs, so
                            // the listener can read the new value back from MMKV; a null account
                            // is ignored entirely.
                            MMKVUtil.getInstance().putInt("bearbi", accountBean.getBalance());
                            if (mListener != null) {
                                mListener.ongetAccountSuccess(accountBean);
                            }
                        }
                    }

                    @Override
                    public void failed(String errorMsg, String msg) {
                        // Failures are only logged, since the listener has no failure method.
                        LoggerUtil.e("getAccount fail====");
                    }
                });
            }

        }
    }

    public void setOnUserPresenterListener(OnUserPresenterListener listener) {
        mListener = listener;
    }

    public interface OnUserPresenterListener {
        void ongetAccountSuccess(AccountBean accountBean);
    }
}
