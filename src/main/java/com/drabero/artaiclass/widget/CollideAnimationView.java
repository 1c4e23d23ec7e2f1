/*
 * Shows an animation by hosting a CollideAnimation inside a FrameLayout and passing it this view's
 * size changes, layout passes and draw calls, so the animation draws straight onto this view's
 * canvas. Callers reach the animation object through the getter.
 */
package com.drabero.artaiclass.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CollideAnimationView extends FrameLayout {

    private CollideAnimation mCollideAnimation;

    public CollideAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public CollideAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout with no background skips onDraw; clearing this flag makes onDraw run so
        // the animation gets drawn.
        setWillNotDraw(false);

        // The animation is built before any size, layout or draw callback can reach it.
        mCollideAnimation = new CollideAnimation(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCollideAnimation.onSizeChanged(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mCollideAnimation.onLayout(changed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCollideAnimation.onDraw(canvas);
    }

    public CollideAnimation getCollideAnimation() {
        return mCollideAnimation;
    }
}
