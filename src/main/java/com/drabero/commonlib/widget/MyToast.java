/*
 * Shows plain toasts and centred toasts with an icon, all through the one shared instance. Every
 * show path first calls init, which swaps the stored context for the caller's application context,
 * and then cancel, which stops the toast stored last. The centred variant also posts a callback on
 * the main looper that closes its own toast after durationMs and then runs onEnd.
 */
package com.drabero.commonlib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabero.artaiclass.R;

/**
 * The app's toasts. One shows at a time: a new toast replaces the one still showing.
 */
public final class MyToast {
    private static final MyToast INSTANCE = new MyToast();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private Toast mToast;

    private MyToast() {
    }

    public static MyToast getInstance() {
        return INSTANCE;
    }

    /** Takes the application context of the given one for the toasts that follow. */
    public MyToast init(Context context) {
        // Called again on each show, so the stored context is always the application context of
        // the latest caller and never a screen itself.
        mContext = context.getApplicationContext();
        return this;
    }

    public void showShortToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public void showLongToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private void show(Context context, String text, int duration) {
        init(context);
        cancel();
        mToast = Toast.makeText(mContext, text, duration);
        mToast.show();
    }

    public void makeTextCenter(Context context, int icon, String text, int durationMs) {
        makeTextCenter(context, icon, text, durationMs, null);
    }

    /**
     * A centred toast with an icon over the text, shown for durationMs; then onEnd runs, when
     * given.
     */
    @SuppressWarnings("deprecation")
    public void makeTextCenter(Context context, int icon, String text, int durationMs, Runnable onEnd) {
        init(context);
        cancel();
        View view = View.inflate(mContext, R.layout.libs_toast_center, null);
        ((ImageView) view.findViewById(R.id.libs_toast_icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.libs_toast_text)).setText(text);
        final Toast toast = new Toast(mContext);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // A toast only has two system lengths, so more than 2000 ms picks LONG (3000 gives LONG,
        // 2000 gives SHORT); the delayed cancel below cuts it at durationMs when it is still
        // showing by then.
        toast.setDuration(durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        mToast = toast;
        toast.show();
        // The callback captures this toast rather than mToast, so it only ever cancels its own
        // toast; onEnd still runs when a later show has already cancelled it.
        mHandler.postDelayed(() -> {
            toast.cancel();
            if (onEnd != null) {
                onEnd.run();
            }
        }, durationMs);
    }

    /**
     * Clearing the field makes a second cancel do nothing.
     */
    private void cancel() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
