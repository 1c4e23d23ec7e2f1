/*
 * Shows a bottom panel with next and retry buttons and plays two raw audio tips in turn, pulsing
 * the matching button as each tip starts. The class is itself a Dialog, but it builds and shows a
 * separate inner Dialog, mDialog, which holds the layout and the window settings. showDialog shows
 * the panel and plays the first tip; each completion waits two seconds and, while the panel is
 * still showing, plays the next. A button tap closes the panel, stops the audio and tells the
 * OnDialogListener, while cancelling the panel finishes the host activity.
 */
package com.drabero.componentclassroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drabero.component.util.FileUtil;
import com.drabero.component.util.LoggerUtil;
import com.drabero.component.util.MediaPlayerManager;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.control.CourseAnimatorControl;
import com.welravel.base.net.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 功能：课程回退对话框
 */

public class CourseRetryDialog extends Dialog implements MediaPlayerManager.OnPlayListener, View.OnClickListener {

    private Activity mContext;
    private ImageView ivClassRetry, ivClassNext;
    private CourseAnimatorControl mAnimatorControl;
    /**
     * The order matters: in onPrepared, index 0 pairs with ivClassNext and index 1 with
     * ivClassRetry.
     */
    private int[] tips = new int[]{R.raw.retry_true, R.raw.retry_false};
    private MediaPlayerManager mPlayerManager;
    /**
     * Index of the tip to play. stop resets it to 0, so the next showDialog starts from the first
     * tip.
     */
    private int mIndex;
    private Dialog mDialog;
    private OnDialogListener mListener;
    private Disposable mTimerDisposable;

    public CourseRetryDialog(@NonNull Activity activity) {
        super(activity);
        this.mContext = activity;
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext);
        mDialog.setContentView(R.layout.room_dialog_class_retry);
        // The inner dialog ignores outside touches; the setCanceledOnTouchOutside(true) below
        // applies to the outer dialog, which showDialog never shows.
        mDialog.setCanceledOnTouchOutside(false);
        ivClassRetry = mDialog.findViewById(R.id.iv_class_retry);
        ivClassNext = mDialog.findViewById(R.id.iv_class_next);
        setCanceledOnTouchOutside(true);

        //设置window属性
        Window dialogWindow = mDialog.getWindow();
        // No dimming, anchored at the bottom, full width with a fixed height of 500 pixels, and a
        // transparent background so only the layout's own content shows.
        dialogWindow.setDimAmount(0.0f);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.public_DialogBottomStyleAnimation);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 500);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color
                .transparent)));
        ivClassNext.setOnClickListener(this);
        ivClassRetry.setOnClickListener(this);
        // Cancelling the panel finishes the host activity as well as stopping the audio.
        mDialog.setOnCancelListener(dialog -> {
            mContext.finish();
            stop();
        });
        mAnimatorControl = new CourseAnimatorControl(mContext);
    }

    @Override
    public void onClick(View v) {
        // Closing and stopping before notifying means the listener sees a closed panel with the
        // audio paused and mIndex reset.
        closeDialog();
        stop();
        int id = v.getId();
        if (id == R.id.iv_class_next) {
            if (mListener != null) {
                mListener.onClassNext();
            }
        } else if (id == R.id.iv_class_retry) {
            if (mListener != null) {
                mListener.onClassRetry();
            }
        }
    }

    private void startMediaPlayer() {
        // Playback ends once mIndex passes the last tip; for example, after the second tip
        // completes mIndex becomes 2 and this returns.
        if (tips == null || mIndex >= tips.length) {
            return;
        }
        // The path is built by appending the raw resource id, as a number, to the raw folder path.
        String path = FileUtil.getRawPath(mContext) + tips[mIndex];
        // The player is created on first play and reused after that.
        if (mPlayerManager == null) {
            mPlayerManager = new MediaPlayerManager();
            mPlayerManager.setOnPlayListener(this);
        }
        mPlayerManager.play(path);
    }

    public void showDialog() {
        // Nothing happens while the activity is finishing or the panel is already showing, so
        // repeated calls do not restart the audio; exceptions from show are logged.
        if (mContext.isFinishing()) {
            return;
        }
        if (mDialog == null || mDialog.isShowing()) {
            return;
        }
        try {
            mDialog.show();
            startMediaPlayer();
        } catch (Exception e) {
            LoggerUtil.e(e.toString());
        }
    }

    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onPrepared() {
        if (mAnimatorControl == null) {
            return;
        }
        // When tip 0 starts, the next button pulses; any other index pulses the retry button.
        if (mIndex == 0) {
            mAnimatorControl.startScaleXYAnimator(ivClassNext, null);
        } else {
            mAnimatorControl.startScaleXYAnimator(ivClassRetry, null);
        }
    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onPlayCompleted() {
        // Waits 2 seconds on the main thread, then moves to the next tip only if the panel is
        // still showing; if it was dismissed in the meantime, playback stays stopped.
        mTimerDisposable = Observable
                .timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    boolean isShowing = mDialog != null && mDialog.isShowing();
                    if (isShowing) {
                        mIndex++;
                        startMediaPlayer();
                    }
                });
    }

    /**
     * Pauses playback, cancels any pending step to the next tip and resets mIndex to 0.
     */
    public void stop() {
        if (mPlayerManager != null) {
            mPlayerManager.pause();
        }
        stopTimer();
        mIndex = 0;
    }

    /**
     * Releases the player and cancels a pending step; it does not dismiss the panel.
     */
    public void destory() {
        if (mPlayerManager != null) {
            mPlayerManager.release();
        }
        stopTimer();
    }

    private void stopTimer() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.mListener = listener;
    }

    public interface OnDialogListener {
        void onClassNext();

        void onClassRetry();
    }
}
