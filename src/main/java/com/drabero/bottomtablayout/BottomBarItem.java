/*
 * Builds one tab from an inflated layout and its XML attributes, then switches its icon and title
 * colour through setStatus, which the constructor calls so the tab starts unselected. The notify
 * dot is shown or hidden apart from selection, and startAnimation scales only the icon.
 */
package com.drabero.bottomtablayout;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabero.artaiclass.R;

/**
 * One tab of a BottomBarLayout: an icon over a title, with a red dot for unread news. The icon and
 * title colour follow the selected state. XML attributes: bbi_iconNormal, bbi_iconSelected,
 * bbi_itemText.
 */
public class BottomBarItem extends LinearLayout {
    /**
     * Title colours for the unselected and selected states; setStatus picks between them.
     */
    private static final int TEXT_COLOR_NORMAL = Color.parseColor("#999999");
    private static final int TEXT_COLOR_SELECTED = Color.parseColor("#FF9C00");

    private final Drawable mIconNormal;
    private final Drawable mIconSelected;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final View mDot;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with this as root attaches the layout's views here, so the findViewById calls
        // below find them.
        inflate(context, R.layout.libs_bottom_bar_item, this);
        mIcon = findViewById(R.id.libs_bottom_icon);
        mTitle = findViewById(R.id.libs_bottom_title);
        mDot = findViewById(R.id.libs_bottom_dot);
        // The dot's oval fill is built in code and set as the dot view's background.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF3225"));
        mDot.setBackground(dot);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        mIconNormal = a.getDrawable(R.styleable.BottomBarItem_bbi_iconNormal);
        mIconSelected = a.getDrawable(R.styleable.BottomBarItem_bbi_iconSelected);
        mTitle.setText(a.getString(R.styleable.BottomBarItem_bbi_itemText));
        // The TypedArray must be recycled once read; the drawables and text have already been
        // taken from it.
        a.recycle();
        setStatus(false);
    }

    public void setStatus(boolean selected) {
        // setSelected also passes the selected state to child views, which selector drawables in
        // the layout can follow.
        setSelected(selected);
        // Falls back to the normal icon when no selected icon was given; if both are null, no
        // image is shown.
        mIcon.setImageDrawable(selected && mIconSelected != null ? mIconSelected : mIconNormal);
        mTitle.setTextColor(selected ? TEXT_COLOR_SELECTED : TEXT_COLOR_NORMAL);
    }

    public void showNotify() {
        mDot.setVisibility(VISIBLE);
    }

    public void hideNotify() {
        mDot.setVisibility(GONE);
    }

    /** Bounces the icon: it grows by a fifth and settles back. */
    public void startAnimation() {
        // Four keyframes spread evenly over 400 ms, about 133 ms each: from 1 to 1.2, down to
        // 0.95, then back to 1.
        PropertyValuesHolder x = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 0.95f, 1f);
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 0.95f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(mIcon, x, y).setDuration(400).start();
    }
}
