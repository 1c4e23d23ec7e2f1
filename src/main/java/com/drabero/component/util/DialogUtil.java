/*
 * Keeps one app-wide dialog: each display call dismisses the current one, builds a new Dialog from
 * the given view, then sets its gravity, background and width before showing it. Centered dialogs
 * take their width and animation from two settable fields. Bottom dialogs use a fixed animation
 * and span the screen width minus 30dp. The text-only variant inflates a tip layout whose OK
 * button dismisses the dialog.
 */
package com.drabero.component.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabero.component.R;

public class DialogUtil {
    private Dialog mDialog;
    /**
     * Width in dp for centered dialogs; it is converted to pixels by Dimensions.dip2px at show
     * time.
     */
    private float mDefaultWidth = 240;
    private int mDeafultAnim = 0;

    private static class DialogUtilHolder {
        private final static DialogUtil INSTANCE = new DialogUtil();
    }

    public static DialogUtil getInstance() {
        return DialogUtilHolder.INSTANCE;
    }

    /**
     * Both setters return the singleton so they can be chained, and the value they set applies to
     * every later centered dialog.
     */
    public DialogUtil setDefaultWidth(float width) {
        mDefaultWidth = width;
        return this;
    }

    public DialogUtil setDeafultAnim(int anim) {
        mDeafultAnim = anim;
        return this;
    }

    public void displayDialog(Activity activity, String tip) {
        displayDialog(activity, dialogView(activity, tip), Gravity.CENTER, 0);
    }

    public void displayDialog(Activity activity, View view) {
        displayDialog(activity, view, Gravity.BOTTOM, 0);
    }

    public void displayDialog(Activity activity, View view, int gravity) {
        displayDialog(activity, view, gravity, 0);
    }

    /**
     * A bgColor of 0 gives a fully transparent ColorDrawable. A gravity other than CENTER or
     * BOTTOM keeps the window's own width and animation. If getWindow returns null, the dialog is
     * built but never shown.
     */
    public void displayDialog(Activity mActivity, View view, int gravity, int bgColor) {

        if (mActivity.isFinishing()) {
            return;
        }
        dismissDialog(mActivity);
        mDialog = new Dialog(mActivity, R.style.public_TransDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window w = mDialog.getWindow();
        if (w != null) {
            w.setGravity(gravity);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            w.setBackgroundDrawable(new ColorDrawable(bgColor));
            if (gravity == Gravity.CENTER) {
                w.setWindowAnimations(mDeafultAnim);
                lp.width = Dimensions.dip2px(mDefaultWidth);
            } else if (gravity == Gravity.BOTTOM) {
                w.setWindowAnimations(R.style.public_DialogBottomStyleAnimation);
                lp.width = Dimensions.getWidth(mActivity) - Dimensions.dip2px(30);
            }
            mDialog.getWindow().setAttributes(lp);
            mDialog.show();
        }
    }

    /**
     * When the activity is null or finishing, this returns early and leaves mDialog set. Otherwise
     * mDialog is cleared even if dismiss threw.
     */
    public void dismissDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
        mDialog = null;
    }

    private View dialogView(Activity mActivity, String tip) {
        View loginSubView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_tip, null);
        TextView tv_tip_content = (TextView) loginSubView.findViewById(R.id.tv_tip_content);
        TextView tv_ok = (TextView) loginSubView.findViewById(R.id.tv_ok);
        tv_tip_content.setText(tip);
        // The click dismisses whichever dialog is current at click time, through the shared
        // mDialog field.
        tv_ok.setOnClickListener(v -> dismissDialog(mActivity));

        return loginSubView;
    }
}
