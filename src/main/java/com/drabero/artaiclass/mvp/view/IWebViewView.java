/*
 * Web view callbacks shared by the check-order and share presenters, each built on a
 * WebViewMvpManager proxy of this interface. They cover order checks, WeChat pay info, url checks
 * and share images.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.OrdersBean;
import com.drabero.component.bean.ShareInfoTypeBean;
import com.drabero.component.bean.WechatPayBean;

public interface IWebViewView {
   void checkOrderIdResult(String  order_id,OrdersBean dataBean);

    void wechatPayOrderInfoSuccess(WechatPayBean data);

    void wechatPayOrderInfoFailed(String msg);

    void checkOtherUrlSuccess(boolean checkOtherUrlSuccess);

    void checkOtherUrlFaild();

    void getShareImage(ShareInfoTypeBean data);
}
