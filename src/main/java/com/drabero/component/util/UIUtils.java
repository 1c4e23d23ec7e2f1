/*
 * Reads screen dimensions in pixels and derives a grid column count from the screen width.
 * spanCount uses the resource display metrics, while the other two query the default display
 * through WindowManager.
 */
package com.drabero.component.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UIUtils {

    public static int spanCount(Context context,int width){
        int scWidth= context.getResources().getDisplayMetrics().widthPixels;
        // 1080 px over 300 px items is 3.6, rounded to 4; items over twice the screen width round
        // to 0, which becomes 1.
        int spanCount= Math.round(((float) scWidth ) / width);
        return spanCount==0?1:spanCount;
    }
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;

    }

    public static int getScreenHeight(Context context) {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


}
