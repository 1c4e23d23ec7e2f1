/*
 * Shows the end-of-course panel: an icon loaded from the course resource folder, a countdown
 * label, two buttons whose clicks go to an IClassEndListener, and a close icon. Construction reads
 * the countdown length and the default icon from XML attributes, inflates the layout and binds its
 * views. Calling setHeaderImage loads the image and starts the countdown. When the countdown
 * reaches zero, both buttons are disabled, the listener's onChapterNext runs, and the buttons are
 * enabled again 800 ms later. Any click stops the countdown first, and onDestory unbinds the views
 * and disposes both timers; after that the setters and the timer callback skip their work because
 * the view fields are null.
 */
package com.drabero.componentclassroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.ActManager;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.LoggerUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.impl.IClassEndListener;
import com.drabero.componentclassroom.ui.activity.CourseDetailActivity;
import com.drabero.componentclassroom.ui.activity.CoursePlayerActivity;
import com.drabero.componentclassroom.ui.activity.UploadSuccessActivity;
import com.welravel.base.net.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 功能：课程播放完成视图
 */

public class CoursePlayerEndView extends FrameLayout {

    @BindView(R2.id.iv_close_page)
    ImageView ivClosePage;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_classend_goon)
    TextView tvClassendGoon;
    @BindView(R2.id.rl_classend_goon)
    RelativeLayout rlClassendGoon;
    @BindView(R2.id.tv_classend_reset)
    TextView tvClassendReset;
    @BindView(R2.id.rl_classend_reset)
    RelativeLayout rlClassendReset;
    @BindView(R2.id.tv_timer)
    TextView tvTimer;

    /**
     * Kept so onClick can check it against activity types to decide what to finish.
     */
    private final Context mContext;
    private Unbinder bind;
    private Drawable drawable;
    private String mCourseResourceFilePath;
    /**
     * Countdown length in seconds, taken from the room_time attribute (default 3) or from setTime.
     * It is read only when startTimer runs, so setTime affects the next countdown, not one already
     * running.
     */
    private int mTime;
    private IClassEndListener mListener;
    /**
     * mTimerDisposable holds the running countdown and mEnabledDisposable the pending 800 ms
     * re-enable; stopTimer disposes both.
     */
    private Disposable mTimerDisposable;
    private Disposable mEnabledDisposable;

    public CoursePlayerEndView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // initAttrs must run before initView, because initView puts the attribute drawable into
        // ivIcon.
        initAttrs(context.getTheme().obtainStyledAttributes(attrs, R.styleable.room_CoursePlayerEndView, 0, 0));
        initView();
    }

    private void initAttrs(TypedArray typedArray) {
        if (typedArray != null) {
            try {
                mTime = typedArray.getInteger(R.styleable.room_CoursePlayerEndView_room_time, 3);
                drawable = typedArray.getDrawable(R.styleable.room_CoursePlayerEndView_room_icon);
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                typedArray.recycle();
            }
        }
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.room_include_class_end, null);
        // ivIcon stays null until this bind fills it, so setImageDrawable has to come after it.
        bind = ButterKnife.bind(this, view);
        ivIcon.setImageDrawable(drawable);
        addView(view);
        // Prefix that setHeaderImage puts in front of the image file name.
        mCourseResourceFilePath = FileUtil.getCourseResourcePath(mContext);
    }

    public void setHeaderImage(String headerImage, Type type) {
        if (ivIcon != null && mContext != null) {
            // A null type or COURSEPLAY keeps the layout's size; any other type resizes the icon
            // to dp_190 by dp_200. The cast requires ivIcon's parent in the layout to be a
            // RelativeLayout.
            if (type != null && type != Type.COURSEPLAY) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_190);
                layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_200);
                ivIcon.setLayoutParams(layoutParams);
            }
            // The image path is the prefix plus headerImage. On failure the error is logged and
            // COURSERESOURCEFAILEVENT is posted with true. Both callbacks return false, so Glide
            // carries on with its normal handling and shows room_icon_class_endbear when loading
            // fails.
            Glide.with(mContext).load(mCourseResourceFilePath + headerImage).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    LoggerUtil.e("课程结束图片加载失败===" + e.getMessage());
                    RxBus.getDefault().post(RxEvent.COURSERESOURCEFAILEVENT, true);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).error(R.mipmap.room_icon_class_endbear).into(ivIcon);
        }
        // The countdown starts even when ivIcon is null, and each call restarts it.
        startTimer();
    }

    public void setTime(int time) {
        this.mTime = time;
    }

    public void setResetText(String text) {
        if (tvClassendReset != null) {
            tvClassendReset.setText(text);
        }
    }

    public void setGoonText(String text) {
        if (tvClassendGoon != null) {
            tvClassendGoon.setText(text);
        }
    }

    public void setClassEndListener(IClassEndListener listener) {
        this.mListener = listener;
    }

    @SuppressLint("StringFormatMatches")
    private void startTimer() {
        // Example with mTime 3: mTimes is 4, and interval emits 0, 1, 2, 3 starting at once. The
        // map turns these into |4-0-1|=3, then 2, 1 and 0. The label shows 3, 2, 1, 0 a second
        // apart, and the zero branch runs after three seconds.
        int mTimes = mTime + 1;
        // Disposing the previous subscription keeps repeated calls from running two countdowns at
        // once.
        if (mTimerDisposable != null) mTimerDisposable.dispose();
        mTimerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(mTimes).map(
                times -> Math.abs(mTimes - times - 1)).observeOn(AndroidSchedulers.mainThread()).subscribe(time -> {
            if (tvTimer != null && mContext != null) {
                tvTimer.setText(mContext.getString(R.string.room_class_jump, time));
            }
            // Without a listener the count still reaches 0 but nothing else happens. The buttons
            // are disabled before onChapterNext and re-enabled by timer() 800 ms later, so a tap
            // in that window cannot start a second chapter action.
            if (time == 0 && mListener != null) {
                viewEnabled(false);
                mListener.onChapterNext();
                timer();
            }
        }, throwable -> throwable.printStackTrace());
    }

    private void timer() {
        // Stored in mEnabledDisposable so stopTimer can cancel a pending re-enable.
        mEnabledDisposable = Observable
                .timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> viewEnabled(true));
    }

    private void viewEnabled(boolean enabled) {
        if (rlClassendGoon != null) rlClassendGoon.setEnabled(enabled);
        if (rlClassendReset != null) rlClassendReset.setEnabled(enabled);
    }

    /**
     * Can be called more than once; disposing an already disposed subscription has no effect.
     */
    public void stopTimer() {
        if (mTimerDisposable != null) mTimerDisposable.dispose();
        if (mEnabledDisposable != null) mEnabledDisposable.dispose();
    }

    public void onDestory() {
        if (bind != null) {
            // The binding's unbind throws IllegalStateException on a second call, so onDestory
            // must run only once.
            bind.unbind();
        }
        stopTimer();
    }

    @OnClick({R2.id.rl_classend_reset, R2.id.rl_classend_goon, R2.id.iv_close_page})
    public void onClick(View view) {
        // Stopping first keeps the countdown from reaching zero and calling onChapterNext after
        // the user has already chosen.
        stopTimer();
        int id = view.getId();
        if (id == R.id.rl_classend_reset) {
            if (mListener != null) {
                mListener.onChapterRest();
            }
        } else if (id == R.id.rl_classend_goon) {
            if (mListener != null) {
                mListener.onChapterNext();
            }
        } else if (id == R.id.iv_close_page) {
            // For CoursePlayerActivity the activity simply finishes. For UploadSuccessActivity it
            // finishes and then ActManager.backToActivity is called with CourseDetailActivity. Any
            // other context is left alone.
            if (mContext == null) return;
            if (mContext instanceof CoursePlayerActivity) {
                ((CoursePlayerActivity) mContext).finish();
            }
            if (mContext instanceof UploadSuccessActivity) {
                ((UploadSuccessActivity) mContext).finish();
                ActManager.Instance().backToActivity(CourseDetailActivity.class);
            }
        }
    }

    /**
     * Selects the icon size in setHeaderImage: COURSEPLAY, like a null type, keeps the layout
     * size, and DEFAULT resizes it.
     */
    public enum Type {
        DEFAULT,//默认
        COURSEPLAY,//播放界面
    }
}
