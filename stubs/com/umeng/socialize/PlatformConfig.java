// Stand-in for UMeng Share's PlatformConfig (com.umeng.socialize): WeChat's keys; the stand-in's system share sheet needs none.
package com.umeng.socialize;

public class PlatformConfig {

    /** Not used: the stand-in shares through the system share sheet, which takes no keys. */
    public static void setWeixin(String appId, String appSecret) {
    }
}
