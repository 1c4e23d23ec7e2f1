package com.drabero.commonlib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

/**
 * A number label that counts from one value to another, settling on the new value with a bounce.
 */
public class BounceAnimationText extends TextView {
    private ValueAnimator mAnimator;

    public BounceAnimationText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from "from" to "to", e.g. "100" to "105", and ends showing "to". Text that is not a
     * whole number is shown at once.
     */
    public void setNumberString(String from, String to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final long start;
        final long end;
        try {
            start = Long.parseLong(from.trim());
            end = Long.parseLong(to.trim());
        } catch (RuntimeException e) {
            setText(to);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new BounceInterpolator());
        mAnimator.addUpdateListener(a -> setText(String.valueOf(
                start + Math.round((end - start) * (float) a.getAnimatedValue()))));
        setText(from);
        mAnimator.start();
    }
}
