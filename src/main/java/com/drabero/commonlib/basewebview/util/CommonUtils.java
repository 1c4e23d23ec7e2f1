package com.drabero.commonlib.basewebview.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import android.webkit.WebView;

import org.json.JSONObject;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Calls the page's function with one string argument, e.g. bear("{\"code\":0}"): the param is
     * quoted as a JavaScript string.
     */
    public static void nativeToH5js(WebView webView, String jsFunction, String param) {
        webView.evaluateJavascript(jsFunction + "(" + JSONObject.quote(param) + ")", null);
    }

    /**
     * Switches full screen: on, in landscape, when it is off; off, back to the default
     * orientation, when it is on.
     */
    public static void fullScreen(Activity activity) {
        if (isFullScreen(activity)) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static void removeSelfFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
