/*
 * Provides a register hook for an Activity whose body does nothing.
 */
package com.drabero.component.util;

import android.app.Activity;

public class ErrorHandlerUtil {
    public static void register(Activity activity) {
    }
}
