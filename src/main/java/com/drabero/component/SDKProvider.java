package com.drabero.component;

import android.content.Context;

import com.drabero.component.base.BaseApp;

/**
 * Hands the application context to code that has none of its own (OSS client, disk logs, RxNet).
 */
public class SDKProvider {

    /** The running BaseApp; it is set before the app's own init runs. */
    public static Context getSDKContext() {
        return BaseApp.getApplication();
    }
}
