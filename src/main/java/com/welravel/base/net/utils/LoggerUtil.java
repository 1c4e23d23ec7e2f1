/*
 * Prints a throwable's stack trace only while debugFlag is true, which it is not by default.
 */
package com.welravel.base.net.utils;

public class LoggerUtil {

    private static boolean debugFlag = false;

    protected static void printStackTrace(Throwable t){
        if (debugFlag){
            t.printStackTrace();
        }
    }
}
