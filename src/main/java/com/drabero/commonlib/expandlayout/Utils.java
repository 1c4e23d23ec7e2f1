package com.drabero.commonlib.expandlayout;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class Utils {

    private Utils() {
    }

    /** A 300 ms linear turn of the view from one angle to another, in degrees; not yet started. */
    public static ObjectAnimator createRotateAnimator(View target, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.ROTATION, from, to);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
