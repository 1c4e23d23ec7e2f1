/*
 * Runs a simulated incoming call from a teacher: it shows the teacher's name and avatar, plays an
 * opening animation and a ringtone, and switches to a full-screen lesson video with a camera
 * preview. The switch happens when the user taps the call button, or after three seconds if the
 * screen is in the foreground. initView reads the intent extras, resolves course files under the
 * local course resource path, and then sets up the video player, ringtone and countdown in that
 * order. The flags isVideoPlay and mTimerOut are shared by the click handler, the timer and
 * onRestart to tell a ringing call from an answered or overdue one. Lifecycle callbacks pause,
 * resume and release the player, ringtone, animation and camera.
 */
package com.drabero.componentclassroom.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.commonlib.widget.CommonCenterDialog;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.event.RxEvent;
import com.drabero.component.player.FloatingPlayer;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.FlagUtil;
import com.drabero.component.util.MediaPlayerManager;
import com.drabero.component.util.ThreadUtils;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.control.CourseAnimatorControl;
import com.drabero.componentclassroom.control.CourseVideoPlayerControl;
import com.drabero.componentclassroom.model.bean.CourseDetailBean;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.base.net.utils.RxUtil;
import com.otaliastudios.cameraview.CameraView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 老师打电话给你
 */
public class TeacherCallActivity extends BaseActivity {
    /**
     * A Lottie animation path is expected to contain this file name, and its images are looked up
     * in the sibling folder named by IMAGE_PATH.
     */
    private static final String JSON_NAME = "data.json";
    private static final String IMAGE_PATH = "images/";

    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_connect)
    TextView tvConnect;
    @BindView(R2.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R2.id.lottie_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R2.id.fl_video_player)
    FrameLayout flVideoPlayer;
    @BindView(R2.id.camera)
    CameraView camera;
    @BindView(R2.id.rl_rootview)
    RelativeLayout rlRootview;
    @BindView(R2.id.iv_call_or_finish)
    ImageView ivCallOrFinish;


    private boolean isVideoPlay;
    private FloatingPlayer mAudioPlayer;
    private MediaPlayerManager mediaPlayer;

    private CourseVideoPlayerControl mPlayControl;
    private String mVideoUrl;
    private String mOpenSound;
    private String mCourseResourcePath;
    private CourseDetailBean mData;
    private boolean mTimerOut;
    private CommonCenterDialog mDialog;
    private Disposable mTimeDisposable;
    private ParagraphListBean mParagraphListBean;


    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_teacher_call;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Any of the three extras may be absent; mData and mParagraphListBean are checked for null
        // before use, while mVideoUrl is passed to the player as it is.
        mData = (CourseDetailBean) getIntent().getSerializableExtra("data");
        mParagraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("bean");
        mVideoUrl = getIntent().getStringExtra("url");


        mCourseResourcePath = FileUtil.getCourseResourcePath(mContext);
        if (mParagraphListBean != null) {
            mOpenSound = mParagraphListBean.getOpenSound();

            // For example, with a resource path "/res/" and an openSpecially of "call/data.json",
            // the file checked is "/res/call/data.json". If that file is missing, a
            // course-resource failure event with value true is posted on the RxBus and no
            // animation plays.
            String lottiePath = mCourseResourcePath + mParagraphListBean.getOpenSpecially();
            File file = new File(lottiePath);
            if (file.exists()) {
                playLottie();
            } else {
                RxBus.getDefault().post(RxEvent.COURSERESOURCEFAILEVENT, true);

            }
        }

        // mPlayControl must exist before initVideo and the click handler use it, and initVideo
        // runs before timer so that the player is set up before the countdown can start a video.
        mPlayControl = new CourseVideoPlayerControl(this);
        initData();
        initVideo();
        initMediaPlayer();
        timer();
    }

    /**
     * 播放老师开场特效
     */
    private void playLottie() {
        CourseAnimatorControl mCourseAnimatorControl = new CourseAnimatorControl(mContext);
        String openSpecially = mParagraphListBean.getOpenSpecially();
        // If openSpecially does not contain "data.json", no animation is shown. Otherwise, for
        // example, "call/data.json" gives "call/images/" as the image folder; replace acts on
        // every occurrence. An exception while loading is printed and the screen continues without
        // the animation.
        if (openSpecially.contains(JSON_NAME)) {
            String imagesPath = openSpecially.replace(JSON_NAME, IMAGE_PATH);
            try {
                mCourseAnimatorControl.showLottieEffects(lottieAnimationView, mCourseResourcePath + mParagraphListBean.getOpenSpecially(), mCourseResourcePath + imagesPath, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        // Without course data, the name and avatar keep their layout defaults.
        if (mData == null || mContext == null) {
            return;
        }
        tvTeacherName.setText(mData.getTeacherName());
        Glide.with(mContext)
                .load(mData.getTeacherHead())
                .placeholder(R.mipmap.public_icon_default_avatar)
                .dontAnimate()
                .apply(RequestOptions.circleCropTransform())
                .into(ivIcon);



    }

    private void initMediaPlayer() {
        String path = FileUtil.getCourseResourcePath(mContext);

        mediaPlayer = new MediaPlayerManager();
        // The ringtone path is the course resource folder plus the paragraph's sound file name,
        // the same base folder the animation uses.
        mediaPlayer.play(path + mOpenSound);
    }


    @OnClick(R2.id.iv_call_or_finish)
    public void onGoTeacherCallPlayerPage() {
        // The same button answers the call while it rings and hangs up once the video is playing.
        if (isVideoPlay) {
            finish();
        } else {
            // A tap stops the ringtone outright, whereas the timer and onRestart paths reach
            // startVideoPlay, which only pauses it.
            mediaPlayer.getPlayer().stop();
            startVideoPlay();
        }
    }

    /**
     * 播放老师上课视频
     */
    private void startVideoPlay() {
        // Setting the flag first makes the timer callback and onRestart treat the call as answered
        // from here on.
        isVideoPlay = true;
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(View.GONE);
        }

        mediaPlayer.pause();
        playVideo();

        ivCallOrFinish.setImageResource(R.mipmap.room_icon_out_phone);
        rlRootview.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        visibleView(flVideoPlayer, camera);
        // open starts the preview, and setting this activity as the lifecycle owner lets
        // CameraView open and close itself with the activity's lifecycle from then on.
        camera.open();
        camera.setLifecycleOwner(this);
        goneView(ivIcon, tvConnect, tvTeacherName);
    }

    /**
     * 播放老师上课视频
     */
    private void playVideo() {
        // Only the data source is set here; the prepared listener installed in initVideo calls
        // startPlayVideo once the source is ready.
        mPlayControl.videoSetDataSource(mAudioPlayer, mVideoUrl);
    }

    private void initVideo() {
        // Listeners are attached before any data source is set, so the prepared, error and
        // completion events of the first video reach this screen.
        mAudioPlayer = FloatingPlayer.getPlayer();
        //将播放器绑定至ui
        mPlayControl.initVideoPlayer(mAudioPlayer, flVideoPlayer);

        TeacherCallActivity activity = this;
        //设置预备监听
        mAudioPlayer.getKSYTextureView().setOnPreparedListener(iMediaPlayer -> {
            if (activity.mPlayControl != null) {
                activity.mPlayControl.startPlayVideo(activity.mAudioPlayer);
            }
        });

        //设置播放异常监听
        mAudioPlayer.getKSYTextureView().setOnErrorListener((iMediaPlayer, i, i1) -> {
            activity.showPlayFailDialog();
            return false;
        });
        //播放完成进行视频退出
        mAudioPlayer.getKSYTextureView().setOnCompletionListener(iMediaPlayer -> activity.finish());


    }

    private void timer() {
        TeacherCallActivity activity = this;
        // Fires once, three seconds after initView, on the main thread. It marks the timeout and
        // answers automatically only if the call is still ringing and the screen is in the
        // foreground; otherwise onRestart answers when the user returns.
        mTimeDisposable = Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    activity.mTimerOut = true;
                    if (!activity.isVideoPlay && activity.mForeground) {
                        activity.startVideoPlay();
                    }
                });
    }


    /**
     * 播放视频失败的提示框
     */
    private void showPlayFailDialog() {
        // A dialog is built only when none is showing, so repeated player errors produce one
        // dialog. Choosing to redownload sets the re-download flag and closes the screen.
        if (mDialog == null || !mDialog.isShowing()) {
            CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
            builder.setTitle(mContext.getString(R.string.public_tips))
                    .setDescription(mContext.getString(R.string.room_playfail_redownload));
            TeacherCallActivity activity = this;
            builder.setLeftText(mContext.getString(R.string.public_cancel))
                    .setLeftTextColor(R.color.color666666)
                    .setRightText(mContext.getString(R.string.room_redownload))
                    .setRightTextColor(R.color.public_c_ff3225)
                    .setRightClickListener(v -> {
                        FlagUtil.setReDownload(true);
                        activity.finish();
                    });
            mDialog = builder.build();
            mDialog.showDialog();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The video player is released, and then the countdown is disposed so its callback cannot
        // start a video on a destroyed screen.
        if (mAudioPlayer != null && mPlayControl != null) {
            mPlayControl.destoryVideo(mAudioPlayer);
        }

        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
        }

        // The camera is released on the main thread, the ringtone player on an IO thread.
        if (camera != null) {
            camera.close();
            camera.destroy();
        }

        TeacherCallActivity activity = this;
        ThreadUtils.doOnIOThread(() -> {
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }

        // Leaving the screen pauses the video and the ringtone, closes the camera and cancels the
        // animation; onRestart resumes based on the two flags.
        mPlayControl.pauseVideo(mAudioPlayer, mAudioPlayer);

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        if (camera != null) {
            camera.close();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The onResume and onPause calls to MobclickAgent are paired so that Umeng analytics can
        // record how long this page was visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the countdown ran out while the screen was away and the call is still unanswered,
        // answer it now. Once answered, resume the video and reopen the camera. While still
        // ringing, resume the ringtone.
        if (mTimerOut && !isVideoPlay) {
            startVideoPlay();
        } else if (isVideoPlay) {
            mPlayControl.runInForeground(mAudioPlayer, null);
            mPlayControl.startPlayVideo(mAudioPlayer);
            if (camera != null && !camera.isOpened()) {
                camera.open();
            }
        } else if (mediaPlayer != null) {
            // This branch runs only while isVideoPlay is false, so it restarts the ringtone paused
            // in onStop but never one stopped by a tap.
            mediaPlayer.getPlayer().start();
        }
    }
}
