package com.drabero.commonlib.verticalstepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical line of step points, one per drawable of setLinePointList. The points before the
 * completing position show their own drawable and are joined by the completed colour; the rest
 * show the default icon and are joined by the uncompleted colour. Each point sits in the middle
 * of an equal share of the height; a point is half the view's width across, and the line between
 * two points, by itself, is the point size times the padding proportion.
 */
public class VerticalStepView extends View {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Drawable> mPoints = new ArrayList<>();
    private Drawable mDefaultIcon;
    private int mComplectingPosition;
    private boolean mReverse;
    private float mLinePaddingProportion = 1f;
    private int mCompletedLineColor = Color.parseColor("#FF9C00");
    private int mUnCompletedLineColor = Color.parseColor("#CCCCCC");

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int complectingPosition) {
        mComplectingPosition = complectingPosition;
        invalidate();
        return this;
    }

    /** True draws the first point at the bottom. */
    public VerticalStepView reverseDraw(boolean reverse) {
        mReverse = reverse;
        invalidate();
        return this;
    }

    public VerticalStepView setDefaultIcon(Drawable defaultIcon) {
        mDefaultIcon = defaultIcon;
        invalidate();
        return this;
    }

    public VerticalStepView setLinePaddingProportion(float proportion) {
        mLinePaddingProportion = proportion;
        requestLayout();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        mUnCompletedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        mCompletedLineColor = color;
        invalidate();
        return this;
    }

    public VerticalStepView setLinePointList(List<Drawable> points) {
        mPoints = points != null ? points : new ArrayList<>();
        requestLayout();
        invalidate();
        return this;
    }

    private int pointSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (32 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int wanted = (int) (mPoints.size() * pointSize(width) * (1 + mLinePaddingProportion))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mPoints.size();
        if (n == 0) {
            return;
        }
        int size = pointSize(getWidth());
        float slot = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) n;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i + 1 < n; i++) {
            mLinePaint.setColor(i + 1 < mComplectingPosition ? mCompletedLineColor : mUnCompletedLineColor);
            canvas.drawLine(centerX, centerY(i, slot, n), centerX, centerY(i + 1, slot, n), mLinePaint);
        }
        for (int i = 0; i < n; i++) {
            Drawable point = i < mComplectingPosition ? mPoints.get(i) : mDefaultIcon;
            if (point == null) {
                continue;
            }
            int left = (int) (centerX - size / 2f);
            int top = (int) (centerY(i, slot, n) - size / 2f);
            point.setBounds(left, top, left + size, top + size);
            point.draw(canvas);
        }
    }

    private float centerY(int index, float slot, int n) {
        int place = mReverse ? n - 1 - index : index;
        return getPaddingTop() + slot * (place + 0.5f);
    }
}
