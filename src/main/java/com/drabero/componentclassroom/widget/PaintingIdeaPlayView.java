/*
 * A FrameLayout that shows the play button, progress bar, elapsed and total time, and colored
 * title of an audio recording, with playback driven from outside. The host calls onPrepared to set
 * the bar maximum and start a one-second timer. Each tick writes the elapsed seconds and reads the
 * bar position from the activity's getCurrentProgress, so setActivity with a
 * PicturePreviewActivity must come first. onCompleted or resetPaintingIdea stops the timer and
 * returns the bar and time to zero 500 ms later. Clicks on the button are only forwarded to the
 * registered listener.
 */
package com.drabero.componentclassroom.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.ui.activity.PicturePreviewActivity;
import com.welravel.base.net.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PaintingIdeaPlayView extends FrameLayout {

    @BindView(R.id.rl_my_idea)
    RelativeLayout rlMyIdea;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.iv_voice_status)
    ImageView ivVoiceStatus;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R.id.tv_total_progress)
    TextView tvTotalProgress;
    @BindView(R.id.tv_works_title)
    TextView tvWorksTitle;
    private Unbinder bind;
    private final Context mContext;
    private OnVoiceStatusBtnClickListener mListener;
    private Disposable mTimerDisposable;
    private Disposable mResetSeekBarDisposable;
    /**
     * Must be a PicturePreviewActivity, since the timer casts it to read the current progress.
     */
    private Activity activity;

    public interface OnVoiceStatusBtnClickListener {
        void voiceStatusClick();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    public void setVoiceStatusListener(OnVoiceStatusBtnClickListener listener) {
        mListener = listener;
    }

    public PaintingIdeaPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View rootView = View.inflate(mContext, R.layout.room_include_painting_idea, null);
        bind = ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    @OnClick(R.id.iv_voice_status)
    public void onClick(View view) {
        if (mListener != null) {
            mListener.voiceStatusClick();
        }
    }

    /**
     * totalProgress becomes the bar maximum, so it must use the same units as getCurrentProgress.
     */
    public void onPrepared(int totalProgress) {
        timerStart();//播放音频的同时进行计数
        if (seekbar != null) {
            seekbar.setMax(totalProgress);
        }
    }

    public void onCompleted(int totalProgress) {
        if (seekbar != null) {
            // The bar is filled first, then resetPaintingIdea drops it to zero after its 500 ms
            // delay.
            seekbar.setProgress(totalProgress);
        }
        resetPaintingIdea();
    }

    public void resetPaintingIdea() {
        timerStop();
        resetSeekBar();
        setVoiceStatus(true);
    }

    public void setVoiceStatus(boolean isStart) {
        // true selects room_icon_voice_pause and false room_icon_voice_play; reset passes true.
        if (ivVoiceStatus != null) {
            if (isStart) {
                ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
            } else {
                ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_play);
            }
        }
    }

    public void setVoiceStatusClickable(boolean isClickable) {
        if (ivVoiceStatus != null) {
            ivVoiceStatus.setClickable(isClickable);
        }
    }

    public void setProgressAndTitle(int duration, String progressName) {
        // The bar is disabled only when all three views are bound; duration goes to showTimeCount,
        // so it is in seconds.
        if (seekbar != null && tvTotalProgress != null && tvWorksTitle != null) {
            seekbar.setEnabled(false);
        }
        if (tvTotalProgress != null) {
            showTimeCount(tvTotalProgress, duration);
        }
        if (tvWorksTitle != null) {
            tvWorksTitle.setText(setSpannableString(progressName));
        }
    }


    private SpannableString setSpannableString(String progressName) {
        // The name is wrapped in corner brackets and inserted into the string resource; the color
        // span runs from the first opening bracket to the first closing one. For "Cat" the span
        // covers the five characters of 「Cat」.
        String progress = "「" + progressName + "」";
        String content = String.format(mContext.getString(R.string.room_listen_my_task_idea), progress);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.public_c_ff9700)),
                content.indexOf("「"),
                content.indexOf("」") + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public void timerStart() {
        // Stops any running timer first, so only one ticks at a time.
        timerStop();
        mTimerDisposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(current -> {
                    if (tvCurrentProgress != null && seekbar != null) {
                        // Ticks count 0, 1, 2…, so adding one shows 1, 2, 3 elapsed seconds.
                        showTimeCount(tvCurrentProgress, current + 1);
                        seekbar.setProgress(((PicturePreviewActivity) activity).getCurrentProgress());
                    }
                });
    }

    public void resetSeekBar() {
        // Delays the reset 500 ms so a full bar set by onCompleted is seen before it drops to
        // zero.
        mResetSeekBarDisposable = Observable.timer(500, TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(mine -> {
                    if (seekbar != null && tvCurrentProgress != null) {
                        seekbar.setProgress(0);
                        showTimeCount(tvCurrentProgress, 0);
                    }
                });
    }

    public void showTimeCount(TextView tvProgress, long time) {
        String timeCount;
        long minute;
        long hour;
        // Seconds are shown as mm:ss below one hour and hh:mm:ss from there: 75 gives 01:15, and
        // 3725 gives hour 1, minute 2 and 01:02:05.
        if (time < 60) {
            timeCount = String.format("00:%02d", time % 60);
            tvProgress.setText(timeCount);
        } else if (time >= 60 && time < 3600) {
            minute = time / 60;
            timeCount = String.format("%02d:%02d", minute, time % 60);
            tvProgress.setText(timeCount);
        } else if (time >= 3600) {
            hour = time / 3600;
            minute = time % 3600 / 60;
            timeCount = String.format("%02d:%02d:%02d", hour, minute, time % 60);
            tvProgress.setText(timeCount);
        }
    }

    public void timerStop() {
        if (mTimerDisposable != null){
            mTimerDisposable.dispose();
        }
    }

    /**
     * Disposes both timers, then unbinds, after which the bound views are null.
     */
    public void isDestroy() {
        timerStop();
        if (mResetSeekBarDisposable != null){
            mResetSeekBarDisposable.dispose();
        }
        if (bind != null){
            bind.unbind();
        }
    }
}
