/*
 * Shop view callbacks for product and task lists, account results, sign-in info and signing.
 * onAccountSuccess and onSignSuccess both carry an AccountBean, and both list callbacks carry
 * ShopTypeBean lists.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.GetBearBiBean;
import com.drabero.artaiclass.model.bean.ShopTypeBean;

import java.util.List;

public interface IShopView {
    void onSuccess();

    void onProductList(List<ShopTypeBean> response);

    void onAccountSuccess(AccountBean data);

    void onError();

    void onTaskListSuccess(List<ShopTypeBean> data);

    void onSignInInfoSuccess(GetBearBiBean.SignInInfoBean data);

    void onSignSuccess(AccountBean data);
}
