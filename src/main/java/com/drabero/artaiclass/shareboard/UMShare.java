/*
 * Initializes the Umeng SDK for phone devices with the channel "umeng" and registers the WeChat
 * app id and secret with Umeng's platform config, which the WeChat share items rely on.
 */
package com.drabero.artaiclass.shareboard;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UMShare {

    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

}
