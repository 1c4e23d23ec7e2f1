/*
 * Two coupon calls: create a coupon from a source, and report a code's status.
 */
package com.drabero.artaiclass.mvp.presenter;

/**
 * 优惠券
 */

public interface ICouponPresenter {
    void requestCreateCoupon(String src, String token);

    void sendCouponStatuToService(String code, String status);
}
