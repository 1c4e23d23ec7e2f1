package com.drabero.artaiclass.model.enums;

/**
 * Each string is exactly the constant's name, so lookups by text must match the lowercase
 * spellings as written.
 */
public enum WebViewPage {
    //我的课程
    mycourse("mycourse"),
    //编辑资料
    edituser("edituser"),
    //登录页面
    login("login"),
    //门店列表
    storelist("storelist"),
    //任务列表
    tasklist("tasklist"),
    //分享操作
    showShareButton("showShareButton"),
    //显示海报
    showSharePoste("showSharePoste"),
    //其它支付
    otherpay("otherpay"),
    //打开微信
    openWechat("openWechat"),
    //点击 客服
    customerClick("customerClick")
    ;

    /**
     * This public field hides nothing from Enum.name(); both return the same text for every
     * constant.
     */
    public String name;

    WebViewPage(String name) {
        this.name = name;
    }
}
