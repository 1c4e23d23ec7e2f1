/*
 * Fetches an order's details to confirm an order id, and requests WeChat app-pay parameters for an
 * order. Both results go back to the same web-view view. checkOrderId also updates shared static
 * fields in Constans, which other code can read after it returns.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.OrdersBean;
import com.drabero.artaiclass.mvp.view.IWebViewView;
import com.drabero.component.bean.WechatPayBean;
import com.drabero.component.constants.Constans;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

/***
 * 包含网络请求
 */
public class CheckOrderIdPresenter{

    private IWebViewView mView;

    public CheckOrderIdPresenter(IWebViewView view) {
        this.mView = view;
    }

    /***
     * 校验订单号
     */
    @MVP_Itr
    public void checkOrderId(String orderId) {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("orderId", orderId);

        RxNet.getInstance().get("o/v1/order/detail", requestMap, OrdersBean.class, new DefaultCallBack<OrdersBean>() {
            @Override
            public void success(OrdersBean bean) {
                // On success, the shared pending order id is cleared before the view hears of it.
                // The group id is overwritten only when the order has a groupon, so otherwise a
                // previously stored group id remains.
                Constans.orderId = null;
                if (null != bean.getGroupon()) {
                    Constans.groupId = bean.getGroupon().getId();
                }
                mView.checkOrderIdResult(orderId, bean);
            }

            @Override
            public void failed(String code, String message) {
                // Failure uses the same callback as success but with a null bean, so
                // checkOrderIdResult must handle null.
                mView.checkOrderIdResult(orderId, null);
            }
        });

    }


    @MVP_Itr
    public void getWechatPayInfo(final String userId, final String orderId, String couponUserId, String grouponId) {

        // All four values go into the query map as given, including nulls, so absent coupon or
        // groupon ids are passed through without filtering.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("userId", userId);
        requestMap.put("orderId", orderId);
        requestMap.put("couponUserId", couponUserId);
        requestMap.put("grouponId", grouponId);

        RxNet.getInstance().get("o/v1/pay/weixinAppPay", requestMap, WechatPayBean.class, new DefaultCallBack<WechatPayBean>() {
            @Override
            public void success(WechatPayBean bean) {
                mView.wechatPayOrderInfoSuccess(bean);
            }

            @Override
            public void failed(String code, String message) {
                // Only the server message is forwarded; the error code is dropped.
                mView.wechatPayOrderInfoFailed(message);
            }
        });

    }

}
