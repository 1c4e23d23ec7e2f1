package com.drabero.commonlib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.drabero.artaiclass.R;

/**
 * The one modal loading dialog: a spinner with a message. A new show replaces the old dialog;
 * dissmiss may be called any number of times, with or without a dialog showing.
 */
public final class LoadingUtils {
    private static final LoadingUtils INSTANCE = new LoadingUtils();
    private Dialog mDialog;

    private LoadingUtils() {
    }

    public static LoadingUtils getInstance() {
        return INSTANCE;
    }

    public void showLoading(Context context) {
        showLoading(context, "加载中...");
    }

    public void showUploading(Context context) {
        showLoading(context, "上传中...");
    }

    /** Shows nothing when the context is not a screen that is still open. */
    public void showLoading(Context context, String message) {
        dissmiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.libs_dialog_loading, null);
        ((TextView) view.findViewById(R.id.libs_loading_text)).setText(message);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        mDialog = dialog;
    }

    public void dissmiss() {
        Dialog dialog = mDialog;
        mDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The screen's window is already gone with the screen.
            }
        }
    }
}
