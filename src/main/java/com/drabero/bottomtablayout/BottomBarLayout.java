/*
 * Gathers its BottomBarItem children once inflation is done, wires a click on each to
 * setCurrentItem, and keeps the selected index in mCurrentItem. setCurrentItem updates every
 * item's status and then calls the listener. The selection made in onFinishInflate is reported
 * only if a listener is already set by then.
 */
package com.drabero.bottomtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of BottomBarItem tabs, its XML children. A tap selects that tab and reports it; tab 0 is
 * selected at start.
 */
public class BottomBarLayout extends LinearLayout {
    /**
     * Holds only BottomBarItem children, in child order; the positions taken by the public methods
     * index this list.
     */
    private final List<BottomBarItem> mItems = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                // The position counts items, not all children: children item, divider, item get
                // positions 0 and 1.
                final int position = mItems.size();
                mItems.add((BottomBarItem) child);
                child.setOnClickListener(v -> setCurrentItem(position));
            }
        }
        setCurrentItem(mCurrentItem);
    }

    /** Selects the tab and reports it to the listener, as a tap does. */
    public void setCurrentItem(int currentItem) {
        // Read before it is overwritten so the listener gets both; tapping the selected tab again
        // reports previous equal to current.
        int previous = mCurrentItem;
        mCurrentItem = currentItem;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setStatus(i == currentItem);
        }
        if (mOnItemSelectedListener != null) {
            // currentItem must index mItems here, since get throws for any other value.
            mOnItemSelectedListener.onItemSelected(mItems.get(currentItem), previous, currentItem);
        }
    }

    public BottomBarItem getBottomItem(int position) {
        return mItems.get(position);
    }

    public void showNotify(int position) {
        mItems.get(position).showNotify();
    }

    public void hideNotify(int position) {
        mItems.get(position).hideNotify();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
