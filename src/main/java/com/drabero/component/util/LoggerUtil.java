/*
 * Passes messages to android.util.Log at error, info or debug level; only the info level has both
 * a fixed-tag and a caller-tag form.
 */
package com.drabero.component.util;

import android.util.Log;

/**
 * android.util.Log with the app's tag as default.
 */
public class LoggerUtil {

    /**
     * The tag that e(msg) and i(msg) log under.
     */
    private static final String TAG = "ArtAiClass";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
