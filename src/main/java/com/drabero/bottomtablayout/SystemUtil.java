package com.drabero.bottomtablayout;

import android.content.Context;

public final class SystemUtil {

    private SystemUtil() {
    }

    /** Rounds to the nearest pixel: 0.25 dp at a density of 4 gives 1 px. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
