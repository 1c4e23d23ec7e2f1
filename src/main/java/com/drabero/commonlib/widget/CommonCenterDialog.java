/*
 * Builds a dialog entirely from a Builder's stored values. The private constructor inflates the
 * layout, fills the title and description, sets up one or two buttons through button() and sizes
 * the window. Nothing changes after build(), and showDialog is the way to display it. A null or
 * empty title or description is hidden, not shown blank.
 */
package com.drabero.commonlib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabero.artaiclass.R;

/**
 * A centred dialog with a title, a description and either one button or a left and a right one.
 * Every button closes the dialog; the right one then runs its listener.
 */
public class CommonCenterDialog extends Dialog {

    /**
     * The Builder's context, kept for inflating, resources, colour lookup and the finishing check
     * in showDialog.
     */
    private final Context mHost;

    private CommonCenterDialog(Builder builder) {
        super(builder.mContext);
        mHost = builder.mContext;
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = View.inflate(mHost, R.layout.libs_dialog_common_center, null);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Corner radius is 12 dp, converted with the display density: 36 px at density 3.
        background.setCornerRadius(12 * mHost.getResources().getDisplayMetrics().density);
        root.setBackground(background);
        setContentView(root);

        TextView title = findViewById(R.id.libs_dialog_title);
        title.setText(builder.mTitle);
        title.setVisibility(TextUtils.isEmpty(builder.mTitle) ? View.GONE : View.VISIBLE);
        TextView desc = findViewById(R.id.libs_dialog_desc);
        desc.setText(builder.mDescription);
        desc.setVisibility(TextUtils.isEmpty(builder.mDescription) ? View.GONE : View.VISIBLE);
        if (builder.mDescStyle) {
            desc.setGravity(Gravity.START);
        }
        if (builder.mSingle) {
            // Single mode hides the two-button row and uses the separate single button, which does
            // nothing but close.
            findViewById(R.id.libs_dialog_buttons).setVisibility(View.GONE);
            button(R.id.libs_dialog_single, builder.mSingleText, builder.mSingleTextColor, null);
        } else {
            // The left button only closes; only the right one carries the Builder's listener.
            button(R.id.libs_dialog_left, builder.mLeftText, builder.mLeftTextColor, null);
            button(R.id.libs_dialog_right, builder.mRightText, builder.mRightTextColor, builder.mRightClickListener);
        }
        Window window = getWindow();
        // A transparent window background lets the rounded corners of the root show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is three quarters of the screen width, e.g. 810 px on a display 1080 px wide;
        // height follows the content.
        window.setLayout((int) (mHost.getResources().getDisplayMetrics().widthPixels * 0.75f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A colour resource of 0 keeps the layout's colour. */
    private void button(int id, String text, int colorRes, View.OnClickListener then) {
        TextView view = findViewById(id);
        // Made visible here, whatever the layout's default for this button.
        view.setVisibility(View.VISIBLE);
        // A null text leaves the button blank.
        view.setText(text);
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(mHost, colorRes));
        }
        view.setOnClickListener(v -> {
            // Dismissed before the listener runs, so the dialog closes whether or not a listener
            // is given.
            dismiss();
            if (then != null) {
                then.onClick(v);
            }
        });
    }

    /** Shows the dialog unless its screen is already closing. */
    public void showDialog() {
        // Only an Activity host can be checked this way; any other context shows at once.
        if (mHost instanceof Activity && ((Activity) mHost).isFinishing()) {
            return;
        }
        show();
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Defaults: false flags give a centred description and two buttons, 0 colour resources
         * keep the layout's colours, and null texts leave views hidden or blank.
         */
        private String mTitle;
        private String mDescription;
        private boolean mDescStyle;
        private boolean mSingle;
        private String mSingleText;
        private int mSingleTextColor;
        private String mLeftText;
        private int mLeftTextColor;
        private String mRightText;
        private int mRightTextColor;
        private View.OnClickListener mRightClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setDescription(String description) {
            mDescription = description;
            return this;
        }

        /** True lays a long description out from the start edge instead of centring it. */
        public Builder setDescStyle(boolean descStyle) {
            mDescStyle = descStyle;
            return this;
        }

        public Builder setSingleButton() {
            mSingle = true;
            return this;
        }

        public Builder setSingleText(String text) {
            mSingleText = text;
            return this;
        }

        public Builder setSingleTextColor(int colorRes) {
            mSingleTextColor = colorRes;
            return this;
        }

        public Builder setLeftText(String text) {
            mLeftText = text;
            return this;
        }

        public Builder setLeftTextColor(int colorRes) {
            mLeftTextColor = colorRes;
            return this;
        }

        public Builder setRightText(String text) {
            mRightText = text;
            return this;
        }

        public Builder setRightTextColor(int colorRes) {
            mRightTextColor = colorRes;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            mRightClickListener = listener;
            return this;
        }

        /**
         * Each call constructs a new dialog from the current values, so one Builder can produce
         * several.
         */
        public CommonCenterDialog build() {
            return new CommonCenterDialog(this);
        }
    }
}
