/*
 * Defines the string names of app-wide events such as logout, login success, course refresh,
 * payment success and red-dot updates; senders and listeners must use the same name.
 */
package com.drabero.component.event;

public class RxEvent {

    /**
     * 用来监听退出登录
     */
    public static final String LOGIN_LOGOUT = "logout";
    /**
     * 用来监听登录成功
     */
    public static final String LOGIN_SUCCESS = "loginSuccess";
    /**
     * 刷新我的课程数据
     */
    public static final String REFRESH_DATA = "refreshMyCourseData";
    /**
     * 用来监听微信支付成功
     */
    public static final String WECHAT_PAY_SUCCESS = "wechatPaySuccess";

    /*
     * 更新红点显示
     * */
    public static final String UPDATA_REDOT = "updataRedot";

    /**
     * The last four names are static but not final, so code can reassign them, and events only
     * match while both sides read the same value.
     */
    public static String COURSERESOURCEFAILEVENT = "courseResourceFailEvent";

    public static String BEARBICHANGEEVENT = "bearbiChangeEvent";

    public static String GOSIGNEVENT = "gosignevent";

    public static String PERFECTUSERINFOEVENT = "perfectUserInfoEvent";

}
