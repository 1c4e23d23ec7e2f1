/*
 * Stateless static helpers that wrap Android framework calls for screens. Each method stands on
 * its own, and the only shared value is the link scheme constant that isApp compares against.
 */
package com.drabero.component.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppUtils {

    /** Scheme of the links by which H5 pages and tasks call into the app. */
    private static final String APP_SCHEME = "artaiclass";

    /** Leaves the screen. */
    public static void back(Activity activity) {
        activity.finish();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to close the keyboard from, so nothing
        // happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** True for an in-app link (artaiclass://...), whose query carries the native action. */
    public static boolean isApp(String url) {
        return url != null && APP_SCHEME.equalsIgnoreCase(Uri.parse(url).getScheme());
    }

    public static boolean isPad(Context context) {
        // Only the screen size bits are compared, so large and xlarge screens count as a pad and
        // normal phone screens do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when WeChat is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // The lookup throws NameNotFoundException when the package is absent, which maps to
            // false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
