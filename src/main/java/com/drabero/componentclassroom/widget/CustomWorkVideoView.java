/*
 * A FrameLayout that inflates a video layout, gets a player from FloatingPlayer.getPlayer() and
 * leaves playback to a CourseVideoPlayerControl, while it runs the play button, the loading
 * spinner, the cover image and a display-only progress bar. Call setVideoControl, or
 * setVideoViewControl for looping autoplay, before anything that uses the control.
 * startPlayVideoPlayer sets the source, so the next play click shows the spinner. Player callbacks
 * size the video area, fill in the duration and, once rendering starts, begin a one-second poll
 * that copies the player position into the bar. The isPause flag and three timer disposables are
 * shared by the click, touch and callback paths, and destoryVideo releases all of them.
 */
package com.drabero.componentclassroom.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ksyun.media.player.IMediaPlayer;
import com.drabero.component.player.FloatingPlayer;
import com.drabero.component.util.Dimensions;
import com.drabero.component.util.TimeUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.control.CourseVideoPlayerControl;
import com.welravel.base.net.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CustomWorkVideoView extends FrameLayout {

    /**
     * These fields are filled by ButterKnife.bind in initView and set back to null by unbind in
     * destoryVideo, which is why timer callbacks null-check them.
     */
    @BindView(R.id.iv_play_state)
    ImageView ivPlayState;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.cl_video_view)
    ConstraintLayout clVideoView;
    @BindView(R.id.fl_video_player)
    FrameLayout flVideoPlayer;
    @BindView(R.id.video_progress)
    TextView videoProgress;
    @BindView(R.id.video_seekbar)
    SeekBar videoSeekbar;
    @BindView(R.id.video_total_progress)
    TextView videoTotalProgress;
    @BindView(R.id.rl_video_progress)
    RelativeLayout rlVideoProgress;
    @BindView(R.id.iv_video_image)
    ImageView ivVideoImage;
    private Context mContext;
    private Unbinder bind;
    /**
     * Starts true so the first click on the play button takes the start branch; isPlaying returns
     * its negation.
     */
    private boolean isPause = true;
    /**
     * Duration as reported by the player; it is also the seek bar maximum, so position and
     * progress share units.
     */
    private int duration;
    /**
     * Three-second timer that hides the progress bar and settles the play button after a touch or
     * a pause.
     */
    private Disposable mTimeDisposable;
    /**
     * One-second poll that copies the player position into the progress text and seek bar while
     * playing.
     */
    private Disposable mVideoTimerDisposable;
    private Disposable mVideoSeekBarDisposable;
    private CourseVideoPlayerControl mPlayControl;
    private FloatingPlayer mVideoPlayer;
    private StopTeacherCommentListener mListener;
    /**
     * Set by startPlayVideoPlayer and cleared by the next play click, so only that click waits for
     * the render-start callback; later resumes start the poll at once.
     */
    private boolean isPrepared;
    private LoadVideoImageListener mLoadImage;

    public CustomWorkVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added, so bind must target rootView to resolve the
        // ids.
        View rootView = View.inflate(mContext, R.layout.room_custom_work_video_view, null);
        bind = ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    /**
     * initVideoPlayer must run first because initListener dereferences mVideoPlayer; other methods
     * use mPlayControl, some without a null check, so call this before playback.
     */
    public void setVideoControl(CourseVideoPlayerControl control) {
        this.mPlayControl = control;
        initVideoPlayer();
        initListener();
        setTouchListener();
        initSeekBar();
    }

    private void initSeekBar() {
        // The bar only shows progress; the user cannot drag it to seek.
        videoSeekbar.setEnabled(false);
    }

    private void initVideoPlayer() {
        mVideoPlayer = FloatingPlayer.getPlayer();
        mPlayControl.initVideoPlayer(mVideoPlayer, flVideoPlayer);
    }

    public void startPlayVideoPlayer(String url) {
        // Flags the next play click to show the spinner and defer the progress poll to the
        // render-start callback.
        isPrepared = true;
        mPlayControl.videoSetDataSource(mVideoPlayer, url);
    }


    /**
     * Empty width or height returns before anything loads; a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void setFrameImagePath(String imagePath, String width, String height) {
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
            return;
        }
        int mWidth = Integer.parseInt(width);
        int mHeight = Integer.parseInt(height);

        Glide.with(CustomWorkVideoView.this).load(imagePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (mLoadImage != null) {
                    mLoadImage.loadImageFailed();
                }
                // Returning false lets Glide still handle the failure on ivVideoImage after
                // mLoadImage is told.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The drawable is set here and again by Glide, because returning false below lets
                // the normal target run too.
                ivVideoImage.setImageDrawable(resource);
                if (mLoadImage != null) {
                    mLoadImage.loadImageSuccess();
                }
                return false;
            }
        }).override(Dimensions.px2dip(mWidth), Dimensions.px2dip(mHeight)).into(ivVideoImage);
    }


    @OnClick(R.id.iv_play_state)
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_play_state) {
            if (isPause) {//暂停中
                if (mListener != null) {
                    mListener.stopPlayTeacherComment();
                }
                isPause = false;
                ivPlayState.setVisibility(View.GONE);
                // First play after a new source: the spinner shows and the poll waits for the
                // render-start info in initListener; otherwise the poll resumes right away.
                if (isPrepared) {
                    loadingAnimation();//加载动画
                    isPrepared = false;
                } else {
                    startSeekBarRunTimer();
                }
                startPlayer();//开始播放
            } else {//播放中
                mPlayControl.pauseVideo(mVideoPlayer);
                isPause = true;
                showPlayState();//暂停后显示播放状态
                stopVideoTimerRecord();//关闭视频进度条定时器
                startShowSeekBarTimer();//显示视频进度条
            }
        }

    }

    /**
     * The animation is attached with setAnimation and cleared in the render-start callback, which
     * also hides the spinner.
     */
    private void loadingAnimation() {
        if (ivLoading != null) {
            ivLoading.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.public_loading);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            ivLoading.setAnimation(operatingAnim);
        }
    }

    private void initListener() {
        // The info listener is installed only inside the prepare callback, so render-start
        // handling exists only after the first prepare.
        mVideoPlayer.getKSYTextureView().setOnPreparedListener(mp -> {
            setVideoViewScale(mp);                 //按视频比例调整播放区域
            // The player's long duration is cast to int to serve as the seek bar maximum.
            duration = (int) mp.getDuration();
            videoTotalProgress.setText(TimeUtil.format2MS(duration));
            videoSeekbar.setMax(duration);
            mVideoPlayer.getKSYTextureView().setOnInfoListener((mp1, what, extra) -> {
                //视频开始渲染(3)后去掉加载动画并开始计数
                if (what == 3) {
                    ivLoading.setAnimation(null);
                    ivLoading.setVisibility(View.GONE);
                    ivVideoImage.setVisibility(GONE);
                    startSeekBarRunTimer();
                    return true;
                }
                return false;
            });
        });
        // The bar is pushed to its end and the poll stopped, then resetVideoSeekBar returns it to
        // zero 500 ms later.
        mVideoPlayer.getKSYTextureView().setOnCompletionListener(mp -> {
            isPause = true;
            showPlayState();//播放完成后显示播放状态
            videoSeekbar.setProgress((int) mp.getDuration());
            stopVideoTimerRecord();
            resetVideoSeekBar();
        });
        mVideoPlayer.getKSYTextureView().setOnErrorListener((mp, what, extra) -> {
            isPause = true;
            // The cover image is shown again so the error leaves a still frame, not a blank area.
            ivVideoImage.setVisibility(VISIBLE);
            showPlayState();
            return false;
        });
    }

    /**
     * Width follows the container and height keeps the video aspect ratio: a 1080-wide container
     * with 1280x720 video gives val 0.5625 and height 607, truncated from 607.5.
     */
    private void setVideoViewScale(IMediaPlayer mp) {
        ViewGroup.LayoutParams layoutParams = flVideoPlayer.getLayoutParams();
        float videoWidth = (float) mp.getVideoWidth();
        float videoHeight = (float) mp.getVideoHeight();
        float surfaceWidth = (float) (flVideoPlayer.getWidth());
        layoutParams.width = (int) surfaceWidth;
        float val = videoHeight / (float) videoWidth;
        layoutParams.height = (int) (surfaceWidth * val);
        flVideoPlayer.setLayoutParams(layoutParams);
    }

    private void setTouchListener() {
        // Returning false leaves the touch unconsumed, so it still reaches the views below.
        clVideoView.setOnTouchListener((v, event) -> {
                    setViewTouch();
                    return false;
                }
        );
    }

    private void setViewTouch() {
        // Only while playing: shows the progress bar, hides the button during loading or else
        // shows the start icon, then restarts the hide countdown.
        if (isPlaying() && ivPlayState != null && rlVideoProgress != null) {
            rlVideoProgress.setVisibility(VISIBLE);
            if (ivLoading.getVisibility() == VISIBLE) {//处在加载中
                ivPlayState.setVisibility(GONE);
            } else {
                ivPlayState.setVisibility(VISIBLE);
                ivPlayState.setImageResource(R.mipmap.room_icon_play_status_start);
            }
            startShowSeekBarTimer();
        }
    }

    private void startShowSeekBarTimer() {
        // Disposing the last countdown first makes repeated touches restart the three seconds
        // instead of stacking timers.
        cancelTimer();
        mTimeDisposable = Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    // After three seconds the button hides while playing and shows when paused;
                    // the progress bar hides either way.
                    if (isPlaying() && ivPlayState != null) {
                        ivPlayState.setVisibility(GONE);
                    } else {
                        ivPlayState.setVisibility(VISIBLE);
                    }
                    if (rlVideoProgress != null) {
                        rlVideoProgress.setVisibility(GONE);
                    }

                });

    }

    private void startSeekBarRunTimer() {
        // Any earlier poll is stopped first, so only one ticks at a time.
        stopVideoTimerRecord();
        // The interval ticks off the main thread, and observeOn moves each update back to it
        // before views are touched.
        mVideoTimerDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    if (videoProgress != null && videoSeekbar != null) {
                        int progress = (int) mVideoPlayer.getCurrentPosition();
                        videoProgress.setText(TimeUtil.format2MS(progress));
                        videoSeekbar.setProgress(progress);
                    }
                });
    }

    private void resetVideoSeekBar() {
        // Runs 500 ms after completion so the full bar set just before is seen before it drops to
        // zero.
        mVideoSeekBarDisposable = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    if (videoSeekbar != null && videoProgress != null) {
                        videoSeekbar.setProgress(0);
                        videoProgress.setText(TimeUtil.format2MS(0L));
                        showPlayState();
                    }
                });
    }

    private void stopVideoTimerRecord() {
        if (mVideoTimerDisposable != null) {
            mVideoTimerDisposable.dispose();
        }
    }

    private void showPlayState() {
        // Acts only while paused, so calls during playback leave the button as it is.
        if (isPause && ivPlayState != null) {
            ivPlayState.setVisibility(VISIBLE);
            ivPlayState.setImageResource(R.mipmap.room_icon_play_status_stop);
        }
    }

    private void cancelTimer() {
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
        }
    }

    /**
     * Only forwards to the control; isPause and the button are left to the caller, as onViewClick
     * does.
     */
    public void startPlayer() {
        if (mPlayControl != null) {
            mPlayControl.startPlayVideo(mVideoPlayer);
        }
    }

    /**
     * Unlike pausePlaying, this also sets isPause and shows the stop icon.
     */
    public void pausePlayer() {
        if (mPlayControl != null) {
            isPause = true;
            mPlayControl.pauseVideo(mVideoPlayer);
            showPlayState();//暂停后显示播放状态
        }
    }


    public void runInForeground() {
        if (mPlayControl != null) {
            mPlayControl.runInForeground(mVideoPlayer);
        }
    }

    public void runInBackground() {
        if (mPlayControl != null) {
            mPlayControl.runInBackground(mVideoPlayer);
        }
    }

    public void destoryVideo() {
        // The player is released before the views are unbound; pending timers are then disposed so
        // their callbacks stop.
        if (mPlayControl != null) {
            mPlayControl.destoryVideo(mVideoPlayer);
        }
        if (bind != null) {
            bind.unbind();
        }
        cancelTimer();
        stopVideoTimerRecord();
        if (mVideoSeekBarDisposable != null) {
            mVideoSeekBarDisposable.dispose();
        }
    }

    public boolean isPlaying() {
        return !isPause;
    }

    /**
     * Only stores the listener; onViewClick calls it each time playback starts from the paused
     * state.
     */
    public void stopPlayTeacherComment(StopTeacherCommentListener listener){
        mListener = listener;
    }

    public interface StopTeacherCommentListener {
        void stopPlayTeacherComment();
    }

    /**
     * The listener is told of the cover load result from the Glide callbacks in setFrameImagePath.
     */
    public void setLoadVideoImageListener(LoadVideoImageListener listener){
        mLoadImage = listener;
    }

    public interface LoadVideoImageListener{
        void loadImageSuccess();

        void loadImageFailed();
    }

    /**
     * Setup for looping autoplay: the prepare callback only starts the player, and the listeners,
     * touch handling and seek bar setup from setVideoControl are not installed.
     */
    public void setVideoViewControl(CourseVideoPlayerControl control) {
        this.mPlayControl = control;
        initVideoPlayer();
        mVideoPlayer.getKSYTextureView().setLooping(true);
        mVideoPlayer.getKSYTextureView().setOnPreparedListener(mp -> startPlayer());

    }

    /**
     * Hides the play button and the cover image, leaving just the video surface.
     */
    public void setFunctionBtnGone() {
        if (ivPlayState != null) {
            ivPlayState.setVisibility(GONE);
        }
        if (ivVideoImage != null) {
            ivVideoImage.setVisibility(GONE);
        }
    }

    /**
     * Pauses the player only; isPause and the button keep their state.
     */
    public void pausePlaying() {
        if (mPlayControl != null) {
            mPlayControl.pauseVideo(mVideoPlayer);
        }
    }
}
