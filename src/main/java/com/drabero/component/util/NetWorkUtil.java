package com.drabero.component.util;

import com.drabero.component.SDKProvider;
import com.welravel.base.net.utils.NetworkUtils;

public class NetWorkUtil {

    /** True while the device has a connected network. */
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isAvailable(SDKProvider.getSDKContext());
    }
}
