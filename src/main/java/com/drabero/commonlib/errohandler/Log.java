package com.drabero.commonlib.errohandler;

/**
 * Error log of the maker's libraries; writes to the Android log.
 */
public final class Log {

    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
