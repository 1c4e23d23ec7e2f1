/*
 * Asks the server to create a coupon popup for a user and device, and reports a popup's status
 * back. Only the creation result reaches the home view; the status report's response is ignored.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.CouponBean;
import com.drabero.artaiclass.mvp.view.IHomeView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

/***
 * 优惠券
 */
public class CouponPresenter {

    private IHomeView mView;

    public CouponPresenter(IHomeView homeView) {
        this.mView = homeView;
    }

    @MVP_Itr
    public void requestCreateCoupon(String uidParam, String deviceIdParam) {
        // Sent with postJson, so the map is posted as a JSON body, with values typed Object.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("userId", uidParam);
        requestMap.put("deviceId", deviceIdParam);

        RxNet.getInstance().postJson("s/v1/popup/createCouponPopupInfo", requestMap, CouponBean.class, new DefaultCallBack<CouponBean>() {
            @Override
            public void success(CouponBean bean) {
                mView.requestCouponSuccess(bean);
            }

            // Failure defers to DefaultCallBack's own handling, and the view is not told that
            // coupon creation failed.
            @Override
            public void failed(String code, String message) {
                super.failed(code, message);
            }
        });
    }

    /**
     * Reports a popup status (for example after it is shown or closed) without any effect on the
     * view. Both outcomes fall through to the base callback.
     */
    @MVP_Itr
    public void sendCouponStatuToService(String popupId, String statu) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("popupId", popupId);
        requestMap.put("status", statu);

        RxNet.getInstance().postJson("s/v1/popup/sendUpdatePopupStatus", requestMap, String.class, new DefaultCallBack<String>() {
            @Override
            public void success(String bean) {
                super.success(bean);
            }

            @Override
            public void failed(String code, String message) {
                super.failed(code, message);
            }
        });
    }
}
