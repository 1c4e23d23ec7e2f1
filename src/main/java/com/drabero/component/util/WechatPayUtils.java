package com.drabero.component.util;

import android.content.Context;

import com.drabero.component.bean.WechatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a server-signed app-pay order to the WeChat app through the WeChat open SDK. Without the
 * WeChat app nothing is paid; the order's state is only ever read back from the server.
 */
public class WechatPayUtils {

    private static WechatPayUtils sInstance;
    private final IWXAPI mApi;

    private WechatPayUtils(Context context) {
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static synchronized WechatPayUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WechatPayUtils(context);
        }
        return sInstance;
    }

    /** Whether the request reached the WeChat app. */
    public boolean callWechatPay(WechatPayBean bean) {
        mApi.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        return mApi.sendReq(req);
    }
}
