/*
 * Hosts two FloatingPlayer instances, one for an audio track and one for a video track, inside an
 * inflated layout, and drives both through a CourseVideoPlayerControl. SetVideoControl must run
 * before playAll or any playback call, because it creates both players and attaches their
 * prepared, completion and error listeners. playAll hands each non-empty file name, prefixed with
 * the setPath directory, to the control. Each player stores its duration and starts when prepared,
 * and updateProgress then polls the current position once a second to move the seek bar and time
 * labels. The title and function bars share mBarViewShowing, which taps toggle and a three-second
 * timer clears, and destoryVideo releases the players, the view bindings and the subscriptions.
 */
package com.drabero.componentclassroom.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

import com.ksyun.media.player.KSYTextureView;
import com.drabero.artaiclass.R;
import com.drabero.commonlib.widget.BounceAnimationText;
import com.drabero.component.player.FloatingPlayer;
import com.drabero.component.util.Dimensions;
import com.drabero.component.util.MMKVUtil;
import com.drabero.component.util.TimeUtil;
import com.drabero.componentclassroom.control.CourseVideoPlayerControl;
import com.drabero.componentclassroom.impl.IVideoListener;
import com.drabero.componentclassroom.ui.activity.CoursePlayerActivity;
import com.welravel.base.net.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CustomCourseVideoView extends FrameLayout {
    private Context mContext;
    /**
     * Previous balance text, passed as the start value of the tvGoldCoin animation so each update
     * animates from the number shown before; starts at "0".
     */
    private String mLastGoldCoin = "0";
    @BindView(R.layout.item_my_course_theme_open)
    ImageView buPrevious;
    @BindView(R.layout.item_my_course_theme_festival)
    ImageView buNext;
    @BindView(2131493900)
    SeekBar videoSeekbar;
    @BindView(2131493822)
    TextView tvCurrentDuration;
    @BindView(2131493870)
    TextView tvTotalDuration;
    @BindView(com.drabero.componentclassroom.R.layout.sobot_layout_dialog_reply)
    ImageView ivPlayState;
    @BindView(2131493295)
    RelativeLayout rlFunctionView;
    @BindView(R.layout.room_main_activity)
    FrameLayout flAudioPlayer;
    @BindView(com.drabero.componentclassroom.R.layout.select_dialog_item_material)
    FrameLayout flVideoPlayer;
    @BindView(com.drabero.componentclassroom.R.layout.sobot_layout_auto_complete)
    ImageView ivLogo;
    @BindView(2131493867)
    TextView tvTitle;
    @BindView(2131493831)
    BounceAnimationText tvGoldCoin;
    @BindView(2131493309)
    RelativeLayout rlTitleView;

    /**
     * Both come from FloatingPlayer.getPlayer() in initPlayer, so they stay null until
     * SetVideoControl runs.
     */
    private FloatingPlayer mAudioPlayer, mVideoPlayer;
    private CourseVideoPlayerControl mPlayControl;

    /**
     * Formatted duration of the reference track, written by updateProgress and reused by
     * playCompletion to show the end time.
     */
    private String mTotalTimeDuration;
    private String classFileSavePath;
    private String mAudioUrl;
    private String mVideoUrl;
    /**
     * Durations from each player's prepared callback; zero until then and reset to zero by
     * playAll. A nonzero audio duration makes audio the reference track for progress display and
     * the percentage used in seeking.
     */
    private long mAudioDuration;
    private long mVideoDuration;
    private boolean isPause;
    /**
     * Cleared by goneFunctionView so setViewTouch stops showing the bars; every updateProgress
     * sets it back to true.
     */
    private boolean mAuthorityShowFunctionView = true;
    private static final double PAD_RATIO = 0.75;

    /**
     * True while the title and function bars are treated as visible; setViewTouch reads it to
     * decide between hiding and showing.
     */
    private boolean mBarViewShowing;

    private Disposable mUpdateProgressDisposable;
    private Disposable mBalanceDisposable;
    private Disposable mTimeDisposable;

    private IVideoListener mListener;
    @BindView(2131493314)
    RelativeLayout rlView;

    private Unbinder bind;

    public CustomCourseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {

        View view = View.inflate(mContext, com.drabero.componentclassroom.R.layout.room_custom_course_video_view, null);
        // ButterKnife.bind finds CustomCourseVideoView_ViewBinding and fills the annotated fields
        // from the inflated view; the returned Unbinder is kept so destoryVideo can clear them.
        bind = ButterKnife.bind(this, view);

        addView(view);
        int width = mContext.getResources().getDimensionPixelSize(com.drabero.componentclassroom.R.dimen.dp_5);
        videoSeekbar.setPadding(width, 0, width, 0);
        videoSeekbar.setEnabled(true);

    }

    /**
     * Order matters: initPlayer creates the players that initListener and setTouchListener then
     * dereference.
     */
    public void SetVideoControl(CourseVideoPlayerControl control) {
        mPlayControl = control;
        initPlayer();
        initListener();
        setTouchListener();
    }

    public void setPath(String classFileSavePath) {
        this.classFileSavePath = classFileSavePath;
    }

    /**
     * Durations are reset and old polling stopped so progress never mixes in the previous track;
     * playback itself starts later, in each player's prepared listener.
     */
    public void playAll(String audioUrl, String videoUrl) {
        mAudioUrl = audioUrl;
        mVideoUrl = videoUrl;
        mAudioDuration = 0;
        mVideoDuration = 0;
        stopUpdateProgress();
        startPlayAudioPlayer(audioUrl);
        startPlayVideoPlayer(videoUrl);
    }

    public FrameLayout getAudioPlayerView() {
        return flAudioPlayer;
    }

    public FloatingPlayer getAudioPlayer() {
        return mAudioPlayer;
    }

    /**
     * Shows the title bar, then after 600 ms animates tvGoldCoin from the last shown balance to
     * the new one. The balance is stored under "bearbi" at once, and mBarViewShowing is set so the
     * next tap hides the bars.
     */
    public void setBalance(int balance) {
        if (rlTitleView != null) {
            rlTitleView.setVisibility(View.VISIBLE);
        }

        mBalanceDisposable = Observable.timer(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    if (tvGoldCoin != null) {
                        String coin = String.valueOf(balance);
                        tvGoldCoin.setNumberString(mLastGoldCoin, coin);
                        mLastGoldCoin = coin;
                    }
                });
        MMKVUtil.getInstance().putInt("bearbi", balance);
        mBarViewShowing = true;
    }


    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Icon and enabled state change together, so a disabled button also shows the disabled image.
     */
    public void setNextButton(boolean value) {
        if (buNext != null) {
            buNext.setImageResource(value ? com.drabero.componentclassroom.R.mipmap.public_icon_next
                    : com.drabero.componentclassroom.R.mipmap.room_icon_next_unenabled);
            buNext.setEnabled(value);
        }
    }

    public void setPreviousButton(boolean value) {
        if (buPrevious != null) {
            buPrevious.setImageResource(value ? com.drabero.componentclassroom.R.mipmap.room_icon_last
                    : com.drabero.componentclassroom.R.mipmap.room_icon_last_unenabled);
            buPrevious.setEnabled(value);
        }
    }

    /**
     * Stops only the audio player and hides its container; the video player keeps its state.
     */
    public void stopPlayAudioPlayerAndGone() {
        mPlayControl.stopPlayVideo(mAudioPlayer);
        flAudioPlayer.setVisibility(View.GONE);
    }

    /**
     * Branches by comparing the clicked view's id with R.id constants. Play/pause resumes both
     * players and restarts polling when paused, and otherwise pauses both, stops polling and swaps
     * the icon. Previous and next are forwarded to mListener, and a tap on the title finishes the
     * host when it is a CoursePlayerActivity.
     */
    @OnClick({2131493142, 2131493867, 2131492962, 2131492963})
    public void onViewClick(View view){
        int id = view.getId();
        if (id == com.drabero.componentclassroom.R.id.iv_play_state){
            if (isPause) {
                mPlayControl.startPlayVideo(mVideoPlayer);
                mPlayControl.startPlayVideo(mAudioPlayer);
                updateProgress();
                // playState clears isPause and restores the playing icon.
                playState();
            } else {
                mPlayControl.pauseVideo(mVideoPlayer, mAudioPlayer);
                isPause = true;
                ivPlayState.setImageResource(com.drabero.componentclassroom.R.mipmap.room_icon_play_stop);
                stopUpdateProgress();
            }
        }else if (id == com.drabero.componentclassroom.R.id.bu_previous){
            if (mListener != null) {
                mListener.onVideoPlayPrevious();
            }
        }else if (id == com.drabero.componentclassroom.R.id.bu_next){
            if (mListener != null) {
                mListener.onVideoPlayNext();
            }
        }else if (id == com.drabero.componentclassroom.R.id.tv_title){
            // Any exception from finishing the activity is printed, not rethrown.
            try {
                if (mContext != null) {
                    if (mContext instanceof CoursePlayerActivity) {
                        ((CoursePlayerActivity) mContext).finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initListener() {
        videoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops while dragging so timer ticks don't overwrite the thumb position.
                stopUpdateProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the thumb into a fraction of the bar: progress 30 of max 100 gives 0.3,
                // so an audio duration of 200000 seeks to 60000.
                float percent = (float) seekBar.getProgress() / seekBar.getMax();
                // Each track is seeked on its own, and only when its duration is known and its URL
                // non-empty.
                if (mAudioDuration > 0 && !TextUtils.isEmpty(mAudioUrl) && mPlayControl != null) {
                    long progress = (long) (mAudioDuration * percent);
                    mPlayControl.seekTo(mAudioPlayer, progress);
                }
                if (mVideoDuration > 0 && !TextUtils.isEmpty(mVideoUrl) && mPlayControl != null) {
                    long progress = (long) (mVideoDuration * percent);
                    mPlayControl.seekTo(mVideoPlayer, progress);
                }
                // Restarts the polling stopped in onStartTrackingTouch.
                updateProgress();
            }
        });
        mVideoPlayer.getKSYTextureView().setOnPreparedListener(iMediaPlayer -> {
            mVideoDuration = iMediaPlayer.getDuration();
            if (mPlayControl != null) {
                mPlayControl.startPlayVideo(mVideoPlayer);
                // When an audio URL is set, the audio prepared callback starts polling instead, so
                // progress follows audio.
                if (TextUtils.isEmpty(mAudioUrl)) {
                    updateProgress();
                }
            }
        });
        mAudioPlayer.getKSYTextureView().setOnPreparedListener(iMediaPlayer -> {
            mAudioDuration = iMediaPlayer.getDuration();
            if (mPlayControl != null) {
                mPlayControl.startPlayVideo(mAudioPlayer);
                updateProgress();
            }
        });

        // Both completion paths call playCompletion, so whichever track ends first stops polling
        // and pins the bar at 100.
        mAudioPlayer.getKSYTextureView().setOnCompletionListener(iMediaPlayer -> {
            if (mListener != null) {
                mListener.onAudioCompletion();
            }
            playCompletion();
        });
        mVideoPlayer.getKSYTextureView().setOnCompletionListener(iMediaPlayer -> {
            if (mListener != null) {
                mListener.onVideoCompletion();
            }
            playCompletion();
        });

        mVideoPlayer.getKSYTextureView().setOnErrorListener((iMediaPlayer, i, i1) -> {
            if (mListener != null) {
                mListener.onVideoOrAudioPlayError();
            }
            // Returning false reports the error to the player as not handled here.
            return false;
        });
        mAudioPlayer.getKSYTextureView().setOnErrorListener((iMediaPlayer, i, i1) -> {
            if (mListener != null) {
                mListener.onVideoOrAudioPlayError();
            }
            return false;
        });


    }

    /**
     * Toggles both bars together; showing them also starts the three-second auto-hide timer. Does
     * nothing while goneFunctionView has revoked permission.
     */
    public void setViewTouch() {
        if (!mAuthorityShowFunctionView) {
            return;
        }
        if (mBarViewShowing) {
            rlTitleView.setVisibility(GONE);
            rlFunctionView.setVisibility(GONE);
            mBarViewShowing = false;
        } else {
            rlTitleView.setVisibility(VISIBLE);
            rlFunctionView.setVisibility(VISIBLE);
            startTimer();
            mBarViewShowing = true;
        }
    }

    /**
     * Copies the title bar's visibility onto the function bar and picks the reference duration:
     * audio when it is above zero, otherwise video. Example: audio 0 and video 90000 give count
     * 90000, and a position of 45000 then sets progress to 50. The first tick comes one second
     * after subscribing, on the main thread.
     */
    private synchronized void updateProgress() {
        if (rlFunctionView != null && rlTitleView != null) {
            rlFunctionView.setVisibility((rlTitleView.getVisibility() == VISIBLE) ? VISIBLE : GONE);
        }
        mAuthorityShowFunctionView = true;
        double count = mAudioDuration > 0 ? mAudioDuration : mVideoDuration;

        mTotalTimeDuration = TimeUtil.format2MS((long) count);
        if (tvCurrentDuration != null) {
            tvTotalDuration.setText(mTotalTimeDuration);
        }
        // Any earlier interval is disposed so only one poller updates the views.
        stopUpdateProgress();
        mUpdateProgressDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    double currentCount = mAudioDuration > 0 ? mAudioPlayer.getKSYTextureView().getCurrentPosition() : mVideoPlayer.getKSYTextureView().getCurrentPosition();
                    tvCurrentDuration.setText(TimeUtil.format2MS((long) currentCount));
                    if (videoSeekbar != null) {
                        // Progress is a percentage out of 100 of the count captured when polling
                        // started.
                        videoSeekbar.setProgress((int) (currentCount / count * 100));
                    }
                });
    }

    /**
     * Cancels the previous countdown so only the latest three-second timer hides the bars.
     */
    public void startTimer() {
        cancelTimer();
        mTimeDisposable = Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    if (rlTitleView != null) {
                        rlTitleView.setVisibility(GONE);
                    }
                    if (rlFunctionView != null) {
                        rlFunctionView.setVisibility(GONE);
                    }
                    mBarViewShowing = false;
                });
    }

    /**
     * Resets both players through the control and shows the playing icon with isPause cleared.
     */
    public void resetPlayer() {
        if (mPlayControl != null) {
            mPlayControl.resetPlayVideo(mVideoPlayer);
            mPlayControl.resetPlayVideo(mAudioPlayer);
        }
        playState();
    }

    private void playState() {
        isPause = false;
        ivPlayState.setImageResource(com.drabero.componentclassroom.R.mipmap.room_icon_player_start);
    }

    private void startPlayVideoPlayer(String video_url) {
        if (!TextUtils.isEmpty(video_url)) {
            // The directory and file name are joined by plain concatenation, with no separator
            // added.
            mPlayControl.videoSetDataSource(mVideoPlayer, classFileSavePath + video_url);
        }
    }

    private void startPlayAudioPlayer(String audio_url) {
        if (!TextUtils.isEmpty(audio_url)) {
            mPlayControl.videoSetDataSource(mAudioPlayer, classFileSavePath + audio_url);
        }
    }

    private void playCompletion() {
        // Stops polling and shows the total time at full progress, since the last tick may have
        // run before the end.
        stopUpdateProgress();
        if (tvCurrentDuration != null) {
            tvCurrentDuration.setText(mTotalTimeDuration);
        }
        if (videoSeekbar != null) {
            videoSeekbar.setProgress(100);
        }

    }

    private void setTouchListener() {
        // Taps on the video area toggle the bars.
        flVideoPlayer.setOnClickListener(v -> setViewTouch());
        // Touches near the seek bar are forwarded to it, clamped to its horizontal bounds
        rlFunctionView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect seekRect = new Rect();
                videoSeekbar.getHitRect(seekRect);
                // Touches more than 500 px above or below the seek bar's hit rectangle are not
                // consumed.
                if (event.getY() < (seekRect.top - 500) || event.getY() > (seekRect.bottom + 500)) {
                    return false;
                }
                // The y coordinate is fixed at the seek bar's vertical centre so the bar sees
                // every forwarded touch as inside it.
                float y = seekRect.top + seekRect.height() / 2;
                // Converts x into seek bar coordinates and clamps it: with left 40 and width 600,
                // an event at 700 becomes 660 and is clamped to 600.
                float x = event.getX() - seekRect.left;
                if (x < 0) {
                    x = 0;
                } else if (x > seekRect.width()) {
                    x = seekRect.width();
                }
                // A new event is built with the same times, action and meta state, and recycled
                // once the seek bar has handled it.
                MotionEvent evt = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                boolean handled = videoSeekbar.onTouchEvent(evt);
                evt.recycle();
                return handled;
            }
        });
    }

    /**
     * Places ivLogo above the letterbox band and runs only while the logo is still GONE, so the
     * margin is computed once. Example: a 1080x810 view with 1920x1080 video gives videoScale
     * 1.777…, a scaled height of 607.5 and a bottom margin of 101.25 plus dp_15, truncated to int.
     */
    private void setBottomLeftLogo(KSYTextureView player) {
        if (player == null) {
            return;
        }

        if (ivLogo != null && ivLogo.getVisibility() == View.GONE && rlView != null) {
            int screenW = Dimensions.getWidth(mContext);
            int screenH = rlView.getHeight();
            int videoH = player.getVideoHeight();
            int videoW = player.getVideoWidth();
            // Zero sizes return before the logo is shown, so a later call can try again.
            if (screenW == 0 || screenH == 0) {
                return;
            }
            if (videoH == 0 || videoW == 0) {
                return;
            }
            // When the aspect ratios match, no margin change is made and the logo is only made
            // visible.
            if ((float) screenW / screenH != (float) videoW / videoH) {
                float videoScale = (float) videoW / (float) screenW;
                float scaleH = (float) videoH / videoScale;
                int h = (int) ((screenH - scaleH) / 2 + mContext.getResources().getDimensionPixelSize(com.drabero.componentclassroom.R.dimen.dp_15));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
                lp.bottomMargin = h;
                ivLogo.setLayoutParams(lp);


            }
            ivLogo.setVisibility(View.VISIBLE);
        }
    }


    private void cancelTimer() {
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
        }
    }

    private void stopUpdateProgress() {
        if (mUpdateProgressDisposable != null) {
            mUpdateProgressDisposable.dispose();
        }
    }

    public void runInForeground() {
        if (mPlayControl != null) {
            mPlayControl.runInForeground(mAudioPlayer, mVideoPlayer);
        }
    }

    /**
     * Starts both players through the control without changing isPause, the icon or progress
     * polling.
     */
    public void startPlayer() {
        if (mPlayControl != null) {
            mPlayControl.startPlayVideo(mAudioPlayer);
            mPlayControl.startPlayVideo(mVideoPlayer);
        }
    }

    public void runInBackground() {
        if (mPlayControl != null) {
            mPlayControl.runInBackground(mAudioPlayer, mVideoPlayer);
        }
    }

    private void initPlayer() {
        mAudioPlayer = FloatingPlayer.getPlayer();
        mPlayControl.initVideoPlayer(mAudioPlayer, flAudioPlayer);
        mVideoPlayer = FloatingPlayer.getPlayer();
        mPlayControl.initVideoPlayer(mVideoPlayer, flVideoPlayer);
    }

    /**
     * Players are released through the control before unbinding; after unbind the bound view
     * fields are null. The binding's unbind throws if called twice, so this runs at most once per
     * view.
     */
    public void destoryVideo() {
        if (mPlayControl != null) {
            mPlayControl.destoryVideo(mAudioPlayer, mVideoPlayer);
        }
        if (bind != null) {
            bind.unbind();
        }
        if (mBalanceDisposable != null) {
            mBalanceDisposable.dispose();
        }
        stopUpdateProgress();
        cancelTimer();

    }

    /**
     * Hides the function bar and blocks setViewTouch until the next updateProgress restores
     * permission.
     */
    public void goneFunctionView() {
        if (rlFunctionView != null) {
            mAuthorityShowFunctionView = false;
            rlFunctionView.setVisibility(GONE);
        }
    }

    /**
     * Returns the inverse of isPause, so it is also true before anything has played.
     */
    public boolean isPalying() {
        return !isPause;
    }

    public void setOnVideoListener(IVideoListener listener) {
        mListener = listener;
    }

}
