/*
 * Draws, on each pass, a full track circle, a progress arc over it and the whole-number
 * percentage, all sized from the smaller side of the padded area. setProgress clamps the value and
 * invalidates so the view redraws.
 */
package com.drabero.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * A progress ring with the percentage in its middle, for progress from 0 to 100.
 */
public class CircleProgressBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mProgress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setColor(Color.parseColor("#E6E6E6"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF9C00"));
        mTextPaint.setColor(Color.parseColor("#FF9C00"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        // Clamped so the sweep stays within one turn: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Stroke and radius scale with size: a 120 px square gives a 10 px stroke and a 55 px
        // radius, so the stroke, centred on the radius, reaches the edge exactly.
        float stroke = size / 12f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - stroke) / 2f;
        mTrackPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeWidth(stroke);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, mTrackPaint);
        // Starts at the top (-90 degrees) and sweeps clockwise; a progress of 25 gives 90 degrees.
        canvas.drawArc(mOval, -90f, 360f * mProgress / 100f, false, mProgressPaint);
        mTextPaint.setTextSize(size / 5f);
        // The cast truncates, so 99.9 shows as 99%; Locale.US keeps the digits ASCII.
        String text = String.format(Locale.US, "%d%%", (int) mProgress);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the text on cy.
        canvas.drawText(text, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
    }
}
