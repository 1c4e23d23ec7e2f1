/*
 * Lists the web pages the app opens: rules, invitations, coupons, agreements, course details and
 * order logistics, each as a full absolute address. Most are final. EXPERIENCECOURSE_URL and
 * SYSTEMCOURSE_URL are not, so code can replace either page at run time and later reads get the
 * new address.
 */
package com.drabero.component.constants;

/**
 * Every address repeats the same scheme, host and /h5 prefix, with no shared base constant, so
 * moving the pages means editing each string.
 */
public class URLConstants {

    /**
     * 邀请优惠（奖配置h5）
     */
    public static final String INVATE_POLITE_URL = "https://www.app-host.example/h5/channel/invitePolite";

    /**
     * 签到规则
     */
    public static final String RULE_PATH = "https://www.app-host.example/h5/rule/signIn";

    /**
     * 生成邀请函
     */
    public static final String RECOMMEND_URL = "https://www.app-host.example/h5/channel/recommend";

    /**
     * 优惠券详情
     */
    public static final String COUPON_URL = "https://www.app-host.example/h5/couponDetail";

    /**
     * 我的消息——邀请分成
     */
    public static final String INVATE_PROFIT_URL = "https://www.app-host.example/h5/channel/inviteProfit";



    /**
     * 小熊币规则
     */
    public static final String BEARCOIN_RULE_PATH = "https://www.app-host.example/h5/rule/bearCoin";

    /**
     * 钻石规则
     */
    public static final String DIAMOND_URL = "https://www.app-host.example/h5/channel/diamond";



    /**
     * 公司介绍
     */
    public static final String ABOUT_ARTAICLASS_URL = "https://www.app-host.example/h5/about";

    /**
     * 注册协议
     */
    public static final String REGISTER_PROTOCOL_URL = "https://www.app-host.example/h5/account/registAgreement";

    /**
     * 儿童隐私条款h5
     */
    public static final String CHILDREN_PROTOCOL_URL = "https://www.app-host.example/h5/account/childrenSprivacy";

    /**
     * 隐私协议
     */
    public static final String PRIVACY_PROTOCOL_URL = "https://www.app-host.example/h5/account/privacyprotocol";


    /**
     * 体验课程（h5)
     */
    public static String EXPERIENCECOURSE_URL = "https://www.app-host.example/h5/fortyNine/fortyNineExperience";

    /**
     * 系统课程（h5)
     */
    public static String SYSTEMCOURSE_URL = "https://www.app-host.example/h5/newDetails/systemYear";


    /**
     * 物流详情
     */
    public static final String ORDER_MESSAGE_URL = "https://www.app-host.example/h5/orderLogistics/orderLogisticsManage";

}
