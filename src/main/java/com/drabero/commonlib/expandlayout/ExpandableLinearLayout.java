package com.drabero.commonlib.expandlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabero.artaiclass.R;

/**
 * A LinearLayout that opens to the full height of its content or closes to nothing, animated by
 * expand() and collapse(). The open height is measured on every layout pass, so a row reused in a
 * RecyclerView with new content opens to that content's height. XML attributes: ael_expanded
 * (default false), ael_duration (ms, default 300).
 */
public class ExpandableLinearLayout extends LinearLayout {
    private final int mDuration;
    private boolean mExpanded;
    /** The height shown while an animation runs, -1 otherwise. */
    private int mAnimatedHeight = -1;
    private ValueAnimator mAnimator;
    private ExpandableLayoutListenerAdapter mListener;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLinearLayout);
        mExpanded = a.getBoolean(R.styleable.ExpandableLinearLayout_ael_expanded, false);
        mDuration = a.getInt(R.styleable.ExpandableLinearLayout_ael_duration, 300);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mAnimatedHeight >= 0 ? mAnimatedHeight : (mExpanded ? getMeasuredHeight() : 0);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * For a layout in a RecyclerView row. Such rows need nothing more, since the open height is
     * measured afresh on every pass.
     */
    public void setInRecyclerView(boolean inRecyclerView) {
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        mListener = listener;
    }

    public void expand() {
        if (mListener != null) {
            mListener.onPreOpen();
        }
        animateTo(true);
    }

    public void collapse() {
        if (mListener != null) {
            mListener.onPreClose();
        }
        animateTo(false);
    }

    /** Opens or closes at once: no animation and no listener call. */
    public void setExpanded(boolean expanded) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mExpanded = expanded;
        requestLayout();
    }

    private void animateTo(boolean expanded) {
        int from = getHeight();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mExpanded = expanded;
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int to = expanded ? getMeasuredHeight() : 0;
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(mDuration);
        animator.addUpdateListener(a -> {
            mAnimatedHeight = (int) a.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (mAnimator == animator) {
                    mAnimator = null;
                    mAnimatedHeight = -1;
                    requestLayout();
                }
            }
        });
        mAnimator = animator;
        mAnimatedHeight = from;
        animator.start();
    }
}
