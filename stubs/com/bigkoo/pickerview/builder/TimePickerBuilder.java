// Stand-in for Android-PickerView's builder.TimePickerBuilder (com.bigkoo.pickerview): collects the picker's settings.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private boolean[] mType = {true, true, true, true, true, true};
    private String mCancelText;
    private String mSubmitText;
    private int mTitleBgColor = Color.WHITE;
    private int mBgColor = Color.WHITE;
    private Calendar mDate;
    private Calendar mStartDate;
    private Calendar mEndDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Which columns show: year, month, day, hour, minute, second.
     */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        mCancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        mSubmitText = text;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        mTitleBgColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        mBgColor = color;
        return this;
    }

    /** The date shown when the picker opens. */
    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    /** The first and last date that can be picked. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    /**
     * The column labels. The platform pickers used here name their own columns, so these are
     * not shown.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mType, mCancelText, mSubmitText, mTitleBgColor,
                mBgColor, mDate, mStartDate, mEndDate);
    }
}
