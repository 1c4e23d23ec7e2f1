// Stand-in for the Sobot SDK's photoview HackyViewPager (com.sobot.chat.widget.photoview): an AndroidX ViewPager for photo pages.
package com.sobot.chat.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
