/*
 * Holds two public constants for the network layer: a string and the request timeout value 30.
 */
package com.welravel.base.net.contants;

/**
 * <p>常量配置类</p>
 */
public class RetrofitContants {

    public static final String BASE_URL_DEBUG = "e984404d00b04e8999e4a68fe8b3a4c9";

    /***
     * 请求超时时间
     */
    public static final int  TIMEOUT_TIME = 30;
}
