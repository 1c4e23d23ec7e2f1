// Stand-in for Android-PickerView's listener.OnTimeSelectListener (com.bigkoo.pickerview).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * @param date the date picked
     * @param v    the button that confirmed it
     */
    void onTimeSelect(Date date, View v);
}
