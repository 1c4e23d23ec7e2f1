/*
 * Order calls used with IWebViewView: check an order id, fetch WeChat pay info.
 */
package com.drabero.artaiclass.mvp.presenter;

public interface ICheckOrderIdPresenter {

  void checkOrderId(String order_id);

  void getWechatPayInfo(String order_id,String appPackageName,String rand,String signSHA256);
}
