/*
 * Fetches the logged-in user's points account, saves its balance under the "bearbi" key and
 * reports it to an optional listener rather than a view. The listener field is read only when the
 * reply arrives, so it can be set before or while the request is in flight.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.LoggerUtil;
import com.drabero.component.util.MMKVUtil;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class UserPresenter {


    @MVP_Itr
    public void getAccount() {
        // Nothing is sent unless the user is logged in and a login bean exists, since the bean
        // provides the userId.
        if (UserManager.getInstance().isLogin()){
            if (UserManager.getInstance().getLoginBean() != null){
                HashMap<String,String> map = new HashMap<>();
                map.put("userId",UserManager.getInstance().getLoginBean().getId());
                map.put("accountType","POINTS");
                RxNet.getInstance().get("a/v1/account/getAccount", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
                    @Override
                    public void success(AccountBean jsonObject) {
                        // The balance is stored even when no listener is set, so the "bearbi"
                        // value stays current for other readers.
                        if (jsonObject != null){
                            MMKVUtil.getInstance().putInt("bearbi",jsonObject.getBalance());
                            if(mListener != null){
                                mListener.ongetAccountSuccess(jsonObject);
                            }

                        }
                    }

                    @Override
                    public void failed(String code , String errMsg) {
                        LoggerUtil.e("getAccount fail====");
                    }
                });
            }
        }
    }

    private OnUserPresenterListener mListener;

    public void setOnUserPresenterListener(OnUserPresenterListener listener){
        mListener = listener;
    }

    public interface OnUserPresenterListener {

        void ongetAccountSuccess(AccountBean accountBean);
    }

}
