/*
 * Bear coin detail callbacks: success with its bean, or a bare failure.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.BearCoinDetailBean;

public interface IBearCoinDetailView {
    void onDataSuccess(BearCoinDetailBean payload);

    void onFail();
}
