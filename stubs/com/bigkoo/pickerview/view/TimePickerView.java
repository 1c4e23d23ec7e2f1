// Stand-in for Android-PickerView's view.TimePickerView (com.bigkoo.pickerview): a bottom dialog with the platform date (and time) picker, limited to the given range.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Dialog mDialog;

    /**
     * @param type which columns show: year, month, day, hour, minute, second. Seconds are not
     *             offered by the platform picker and stay 0.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String cancelText,
                          String submitText, int titleBgColor, int bgColor, Calendar date,
                          Calendar startDate, Calendar endDate) {
        Calendar shown = date != null ? date : Calendar.getInstance();

        DatePicker datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        datePicker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        // The platform picker cannot hide a single column, so year, month and day all show if any
        // one is asked for; Android-PickerView hides each wheel whose type entry is false.
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);

        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(shown.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(shown.get(Calendar.MINUTE));
        timePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);

        mDialog = new Dialog(context);
        TextView cancel = button(context, cancelText);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(context, submitText);
        submit.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            // With hours and minutes hidden, the picked time stays at midnight because of the
            // clear() above, whatever the date given to setDate held.
            if (timePicker.getVisibility() == View.VISIBLE) {
                picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            }
            dismiss();
            if (listener != null) {
                listener.onTimeSelect(picked.getTime(), v);
            }
        });

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(titleBgColor);
        titleBar.addView(cancel);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(datePicker);
        root.addView(timePicker);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
