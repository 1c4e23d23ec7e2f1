/*
 * Translates a channel code of the 100xx form into a short 18x code through one switch, with "3"
 * for any code the switch does not list. The result is written to a static field before it is
 * returned, so one case hands back the previous call's value instead of a new one.
 */
package com.drabero.component.util;

public class ChannelMapping {
    private static final String MSB_360 = "187";
    private static final String MSB_HUAWEI = "182";
    private static final String MSB_OPPO = "183";
    private static final String MSB_VIVO = "184";
    private static final String MSB_XIAOMI = "185";
    private static final String MSB_YINGYONGBAO = "186";
    private static final String MSB_DEFAULT = "3";
    private static final String U_DEFAULT = "10001";
    private static final String U_YINGYONGBAO = "10002";
    private static final String U_XIAOMI = "10003";
    private static final String U_HUAWEI = "10004";
    private static final String U_OPPO = "10005";
    private static final String U_VIVO = "10006";
    private static final String U_360 = "10007";
    private static final String U_BAIDU = "10008";
    // 强制升级渠道号
    private static final String U_FORCE_UPGRADE = "10012";
    private static final String MSB_GOOGLE = "189";
    private static final String U_GOOGLE = "10013";
    private static final String MSB_SAMSUNG = "188";
    private static final String U_SAMSUNG = "10011";
    private static final String U_MEIZU = "10010";

    /**
     * Last result of getMsbChannel, shared by all calls; it is null until the first call, and the
     * "10008" case returns it unchanged.
     */
    private static String msbChannel;

    /**
     * A null channel throws NullPointerException, because a switch on a String calls hashCode.
     * Example: "10004" gives "182"; "10012" and "10010" are declared but not listed, so they fall
     * to default and give "3".
     */
    public static String getMsbChannel(String channel) {
        switch (channel) {
            case U_YINGYONGBAO:
                msbChannel = MSB_YINGYONGBAO;
                break;
            case U_XIAOMI:
                msbChannel = MSB_XIAOMI;
                break;
            case U_HUAWEI:
                msbChannel = MSB_HUAWEI;
                break;
            case U_OPPO:
                msbChannel = MSB_OPPO;
                break;
            case U_VIVO:
                msbChannel = MSB_VIVO;
                break;
            case U_360:
                msbChannel = MSB_360;
                break;
            // Example: "10005" and then "10008" both return "183"; if "10008" is the first call
            // ever, null is returned.
            case U_BAIDU:
                // 百度渠道保留上一次的结果
                break;
            case U_SAMSUNG:
                msbChannel = MSB_SAMSUNG;
                break;
            case U_GOOGLE:
                msbChannel = MSB_GOOGLE;
                break;
            default:
                msbChannel = MSB_DEFAULT;
                break;
        }
        return msbChannel;
    }
}
