/*
 * Draws three five-pointed stars in a row with a gap of a quarter star between them, filling the
 * first mStar in orange and the rest in grey. setStar stores the count and redraws, so zero or
 * less leaves every star grey and three or more fills all of them. onMeasure asks for a 16 dp
 * height and a width that fits the row, and onDraw sizes the stars to whichever of height or width
 * is tighter.
 */
package com.drabero.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of three stars, the first N filled in orange and the rest grey.
 */
public class RatingBarView extends View {
    private static final int STAR_COUNT = 3;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mStar;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(Color.parseColor("#FFB400"));
        mEmptyPaint.setColor(Color.parseColor("#E6E6E6"));
    }

    public void setStar(int star) {
        mStar = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (16 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        int size = height - getPaddingTop() - getPaddingBottom();
        // With density 2 and no padding the height is 32, so wanted = 3*32 + 2*32/4 = 112.
        int wanted = STAR_COUNT * size + (STAR_COUNT - 1) * size / 4 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The row is 3.5 star widths wide (three stars plus two quarter gaps), so a 112 px width
        // gives 32, matching the height above.
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (STAR_COUNT + (STAR_COUNT - 1) / 4f));
        float r = size / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each step is a star plus its gap; with size 32 (r 16) the centres fall at 16, 56 and
            // 96.
            float cx = getPaddingLeft() + r + i * size * 1.25f;
            float cy = getPaddingTop() + r;
            mPath.reset();
            for (int k = 0; k < 10; k++) {
                // Ten points at 36° steps, starting straight up; even points are the tips at r,
                // odd points the inner corners at 0.4 r.
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float radius = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (k == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, i < mStar ? mFillPaint : mEmptyPaint);
        }
    }
}
