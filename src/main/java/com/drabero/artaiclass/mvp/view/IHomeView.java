/*
 * Home view callbacks for the main data request, its failure message, and coupon results.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.CouponBean;
import com.drabero.artaiclass.model.bean.HomeBean;

/**
 * 首页
 */
public interface IHomeView {
    void requestNetworkSuccess(HomeBean data);

    void requestNetworkFaild(String msg);

    void requestCouponSuccess(CouponBean data);
}
