/*
 * Shows one student's work for a task: it asks the presenter for the detail by taskId, then fills
 * in either an image or a video, the creator's recorded idea audio with a seek bar, and a list of
 * teacher audio comments. A single MediaPlayerManager plays both kinds of audio, and its tag
 * ("myIdea" or "comment") tells the playback callbacks whether to drive the seek bar timer. Like
 * and unlike requests go through the presenter, and only their success callbacks change mIsLike,
 * which is returned to the caller on back. Lifecycle methods pause playback, cancel the Rx timers
 * and release both players.
 */
package com.drabero.componentclassroom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.artaiclass.shareboard.ShareInfo;
import com.drabero.artaiclass.shareboard.Shareboard;
import com.drabero.artaiclass.shareboard.WechatCircleView;
import com.drabero.artaiclass.shareboard.WechatView;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.DateUtil;
import com.drabero.component.util.Dimensions;
import com.drabero.component.util.MediaPlayerManager;
import com.drabero.component.util.MediaRecorderUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.control.CourseVideoPlayerControl;
import com.drabero.componentclassroom.model.bean.WorkWallCommentBean;
import com.drabero.componentclassroom.model.bean.WorkWallDetailBean;
import com.drabero.componentclassroom.mvp.manager.WorkDetailMvpManager;
import com.drabero.componentclassroom.mvp.presenter.IWorkDetailPresenter;
import com.drabero.componentclassroom.presenter.WorkDetailPresenter;
import com.drabero.componentclassroom.ui.adapter.WorkDetailAdapter;
import com.drabero.componentclassroom.util.RoomRouterUtil;
import com.drabero.componentclassroom.widget.CustomWorkVideoView;
import com.welravel.base.net.utils.RxUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The view implements the audio player listener so that prepare and completion events reach it,
 * and it implements the video view's StopTeacherCommentListener so the video view can silence
 * comment audio through stopPlayTeacherComment.
 */
@MVP_V(key = "WorkDetail",
        packaged = "com.drabero.componentclassroom.mvp",
        presenters = WorkDetailPresenter.class)
public class WorkDetailActivity extends BaseActivity implements
        MediaPlayerManager.OnPlayListener,CustomWorkVideoView.StopTeacherCommentListener  {

    @BindView(R2.id.recycleView)
    RecyclerView recycleView;
    @BindView(R2.id.iv_voice_status)
    ImageView ivVoiceStatus;
    @BindView(R2.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R2.id.tv_total_progress)
    TextView tvTotalProgress;

    @BindView(R2.id.tv_work_title)
    TextView tvWorkTitle;
    @BindView(R2.id.iv_love)
    ImageView ivLove;
    @BindView(R2.id.iv_works_cover)
    ImageView ivWorksCover;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R2.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R2.id.iv_teacher_avatar)
    ImageView ivTeacerAvatar;
    @BindView(R2.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R2.id.tv_timer)
    TextView tvTimer;
    @BindView(R2.id.tv_on_the_way)
    TextView tvOnTheWay;
    @BindView(R2.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R2.id.tv_works_title)
    TextView tvWorksTitle;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.videoPlayer)
    CustomWorkVideoView videoPlayer;
    @BindView(R2.id.rlCommentList)
    RelativeLayout rlCommentList;
    @BindView(R2.id.rlRootView)
    RelativeLayout rlRootView;
    @BindView(R2.id.rlVideo)
    ConstraintLayout rlVideo;
    @BindView(R2.id.rlImage)
    ConstraintLayout rlImage;

    /**
     * One player is shared by the idea audio and the teacher comments, so starting either one
     * implicitly replaces the other; the tag set before each play tells the callbacks which one it
     * is.
     */
    private MediaPlayerManager mediaPlayer;
    private String studentId;
    private String taskId;
    /**
     * This list instance is handed to commentAdapter, so showData refills it in place rather than
     * replacing it, and the adapter keeps seeing the same reference.
     */
    private List<WorkWallDetailBean.StudentCourseTaskCommentBean> list = new ArrayList<>();
    private String mHead;
    private String mShareUrl;
    private String mShareText;
    private String mTaskSound;
    private String mCourseTitle;
    private String mTaskVideo;
    private String mTaskImage;
    private boolean mIsLike;
    /**
     * Set to true when a comment row is tapped and to false when the idea audio is started, so a
     * tap on the voice button can tell whose audio it is interrupting.
     */
    private boolean mIsPlayTeacherComment;
    /**
     * Counts one-second timer ticks during idea playback and is shown as elapsed time; stopTimer
     * sets it back to 0.
     */
    private int count = 0;
    private CourseVideoPlayerControl playerControl;
    private IWorkDetailPresenter mPresenter;
    private WorkDetailAdapter commentAdapter;
    /**
     * -1 means no comment row has been tapped since the last tap on the voice button; otherwise it
     * is the adapter position of the last tapped row, paired with mLastClickBean.
     */
    private int mLastClickPosition = -1;
    private WorkWallDetailBean.StudentCourseTaskCommentBean mLastClickBean;
    private Disposable mTimerDisposable,mResetSeekBarDisposable;

    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_workdetail;
    }

    /**
     * The presenter must exist before initData, because initData immediately calls
     * mPresenter.getNetWork.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        playerControl = new CourseVideoPlayerControl(mContext);
        mPresenter = WorkDetailMvpManager.createWorkDetailPresenterDelegate(this);
        // The logged-in user's id is used for like requests and to decide whether the work belongs
        // to the viewer.
        studentId = UserManager.getInstance().getUserEntity().getId();
        taskId = getIntent().getStringExtra("taskId");
        // The initial like state comes from the launching Intent and defaults to false;
        // onBackPressed sends the possibly changed value back.
        mIsLike = getIntent().getBooleanExtra("isLike", false);
        isLove(mIsLike);
        // The seek bar only displays progress: it is disabled for touch and is moved by
        // timerRecord and resetSeekBar.
        if (seekBar != null) {
            seekBar.setEnabled(false);
        }
        initData();
        initMediaPlayer();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setHasFixedSize(true);
        commentAdapter = new WorkDetailAdapter(mContext, R.layout.room_item_teacher_comment, list);
        recycleView.setAdapter(commentAdapter);
        commentAdapter.setOnItemOnclick((position, commentBean) -> {
            playAudio(position, commentBean);
        });
        videoPlayer.setVideoControl(playerControl);
        // Registers this activity with the video view so that video events can stop any teacher
        // comment audio.
        videoPlayer.stopPlayTeacherComment(this);
    }

    private void isLove(boolean isLike) {
        if (isLike) {
            ivLove.setImageResource(R.mipmap.room_icon_love);
        } else {
            ivLove.setImageResource(R.mipmap.room_icon_unlove);
        }
    }

    /**
     * Shows the loading dialog, which is dismissed in requestNetWorkSuccess or
     * requestNetWorkFailed.
     */
    private void initData() {
        LoadingUtils.getInstance().showLoading(mContext);
        mPresenter.getNetWork(taskId);
    }

    @MVP_Itr
    public void requestNetWorkSuccess(WorkWallDetailBean bean) {
        LoadingUtils.getInstance().dissmiss();
        showData(bean);
    }

    /**
     * The annotation runs this on the main thread; an empty or null message dismisses the loading
     * dialog without showing a toast.
     */
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void requestNetWorkFailed(String message) {
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(message)) {
            MyToast.getInstance().showShortToast(this, message);
        }
    }

    /**
     * The like state and icon change only here, after the server accepts the request, and not when
     * the heart is tapped.
     */
    @MVP_Itr
    public void requestCommentSuccess(WorkWallCommentBean bean) {
        LoadingUtils.getInstance().dissmiss();
        ivLove.setImageResource(R.mipmap.room_icon_love);
        mIsLike = true;
    }

    @MVP_Itr
    public void requestCommentCancelSuccess(WorkWallCommentBean bean) {
        LoadingUtils.getInstance().dissmiss();
        ivLove.setImageResource(R.mipmap.room_icon_unlove);
        mIsLike = false;
    }

    /**
     * An empty video URL selects image mode, where the image is sized and loaded; otherwise video
     * mode uses the task image as the video's frame, with its width and height strings.
     */
    private void showData(WorkWallDetailBean result) {
        if (result == null) return;
        mTaskVideo = result.getStudentCourseTask().getTaskVideo();
        mTaskImage = result.getStudentCourseTask().getTaskImage();
        String taskImageWidth = result.getStudentCourseTask().getTaskImageWidth();
        String taskImageHeight = result.getStudentCourseTask().getTaskImageHeight();
        if (TextUtils.isEmpty(mTaskVideo)) {
            rlImage.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            if (ivWorksCover != null) {
                setWH(ivWorksCover, result);
                getTaskImage(mTaskImage, ivWorksCover);
            }
        } else {
            rlVideo.setVisibility(View.VISIBLE);
            rlImage.setVisibility(View.GONE);
           videoPlayer.setFrameImagePath(mTaskImage, taskImageWidth, taskImageHeight);
           videoPlayer.startPlayVideoPlayer(mTaskVideo);
        }
        WorkWallDetailBean.UserBean user = result.getUser();
        WorkWallDetailBean.StudentCourseTaskBean studentCourseTask = result.getStudentCourseTask();
        List<WorkWallDetailBean.StudentCourseTaskCommentBean> studentCourseTaskComment = result.getStudentCourseTaskComment();
        //课件名称
        mCourseTitle = result.getCourseTitle();
        // If the course title already contains both escaped delimiter characters it is shown
        // unchanged; otherwise it is wrapped between the room_book_open and room_book_close
        // strings.
        if (mCourseTitle.contains("\u300a") && mCourseTitle.contains("\u300b")) {
            tvWorkTitle.setText(mCourseTitle);
        } else {
            tvWorkTitle.setText(getResources().getString(R.string.room_book_open) + mCourseTitle + getResources().getString(R.string.room_book_close));
        }
        //分享数据
        mShareText = result.getShareText();
        mShareUrl = result.getShareUrl();
        //评论数据
        if (studentCourseTaskComment != null && studentCourseTaskComment.size() > 0) {
            rlCommentList.setVisibility(View.VISIBLE);
            tvOnTheWay.setVisibility(View.GONE);
            list.clear();
            list.addAll(studentCourseTaskComment);
            commentAdapter.notifyDataSetChanged();
            tvTeacherName.setText(result.getTeacherName());
            tvTimer.setText(result.getPastTime());
            Glide.with(this).load(result.getTeacherHead()).circleCrop()
                    .apply(RequestOptions.placeholderOf(R.mipmap.public_icon_default_avatar))
                    .error(R.mipmap.public_icon_default_avatar).circleCrop().into(ivTeacerAvatar);
        } else {
            tvOnTheWay.setVisibility(View.VISIBLE);
            rlCommentList.setVisibility(View.GONE);
            String strOnTheWay = getResources().getString(R.string.room_on_the_way);
            tvOnTheWay.setText(strOnTheWay);
        }
        //作品信息
        if (studentCourseTask != null) {
            // ctime is parsed as a millisecond epoch value, because Date.setTime takes
            // milliseconds, and is formatted with the year/month/day/ hour:minute pattern.
            Date date = new Date();
            date.setTime(Long.parseLong(studentCourseTask.getCtime()));
            String strTime = DateUtil.getFormatDateTime(date, "yyyy/MM/dd/ HH:mm");
            tvCreateTime.setText(getResources().getString(R.string.room_created_time) + strTime);
            mTaskSound = studentCourseTask.getTaskSound();
            // With no idea audio, the whole audio bar (rlRootView) is hidden; otherwise the total
            // length comes from the task's sound seconds passed through showTimeCount.
            if (TextUtils.isEmpty(mTaskSound)) {
                rlRootView.setVisibility(View.GONE);
            } else {
                rlRootView.setVisibility(View.VISIBLE);
                String timeCount = MediaRecorderUtil.getInstance().showTimeCount(studentCourseTask.getTaskSoundSecond());
                tvTotalProgress.setText(timeCount);
                // The audio heading is the room_listen_my_task_idea format filled with public_mine
                // when the work's user is the logged-in student, and with room_ta_de for anyone
                // else or when user is null.
                if (user != null && studentId.equals(user.getUserId())) {
                    tvWorksTitle.setText(String.format(getResources().getString(R.string.room_listen_my_task_idea), getResources().getString(R.string.public_mine)));
                } else {
                    tvWorksTitle.setText(String.format(getResources().getString(R.string.room_listen_my_task_idea), getResources().getString(R.string.room_ta_de)));
                }
            }
        }
        //用户信息
        if (user != null) {
            mHead = user.getHead();
            Glide.with(this).load(mHead)
                    .apply(RequestOptions.placeholderOf(R.mipmap.public_icon_default_avatar))
                    .error(R.mipmap.public_icon_default_avatar).circleCrop()
                    .into(ivUserAvatar);
            tvUserName.setText(user.getUsername());
            tvUserAge.setText(user.getAge());
        }
    }

    private void getTaskImage(String imagePath, ImageView cover) {
        Glide.with(this).load(imagePath).into(cover);
    }

    /**
     * Only when both size strings are non-empty are they parsed as integers, converted with
     * Dimensions.px2dip and applied as minimum width and height; otherwise the view keeps its
     * layout size.
     */
    private void setWH(ImageView cover,WorkWallDetailBean result) {
        String taskImageWidth = result.getStudentCourseTask().getTaskImageWidth();
        String taskImageHeight = result.getStudentCourseTask().getTaskImageHeight();
        if (!TextUtils.isEmpty(taskImageWidth) && !TextUtils.isEmpty(taskImageHeight)) {
            int width = Integer.parseInt(taskImageWidth);
            int height = Integer.parseInt(taskImageHeight);
            cover.setMinimumWidth(Dimensions.px2dip(width));
            cover.setMinimumHeight(Dimensions.px2dip(height));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Pauses the video before the share board opens, the same steps as the tv_share button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            videoPlayer.pausePlayer();
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always finishes with RESULT_OK and the current like state, so the caller can update its own
     * like display.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isLike", mIsLike);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * R.id is compared here while the annotation uses R2.id, because the annotation needs constant
     * identifiers.
     */
    @OnClick({R2.id.iv_works_cover, R2.id.iv_voice_status, R2.id.iv_love, R2.id.tv_share})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_works_cover) {
            if (mTaskImage != null) {
                RoomRouterUtil.lookBigImg(this,mTaskImage);
            }
        } else if (id == R.id.iv_voice_status) { //播放作品创想音频
            // The tag is switched to "myIdea" before the play-or-pause decision, so the next
            // onPrepared drives the seek bar. If nothing is playing, the idea audio starts. If the
            // player is busy with a comment, that comment is stopped and the idea audio starts in
            // its place. If the idea audio itself is busy, it is paused.
            if (mediaPlayer != null) {
                mediaPlayer.setTags("myIdea");
                if (!mediaPlayer.isPlaying()) {
                    mIsPlayTeacherComment = false;
                    if (!TextUtils.isEmpty(mTaskSound)) {
                        mediaPlayer.play(mTaskSound);
                    }
                    ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_play);
                } else {
                    mediaPlayer.pause();
                    stopTimer();
                    if (mIsPlayTeacherComment){
                        stopPlayerState();
                        mIsPlayTeacherComment = false;
                        mediaPlayer.play(mTaskSound);
                        ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_play);
                    } else {
                        ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
                    }
                }
            }
            // Clearing the last row sends the next comment tap down playAudio's -1 branch, which
            // treats the running audio as the idea audio.
            mLastClickPosition = -1;
            mLastClickBean=null;
        } else if (id == R.id.iv_love) {//点亮/取消
            // The loading dialog stays until requestCommentSuccess or requestCommentCancelSuccess
            // dismisses it, and mIsLike picks between cancel and like.
            LoadingUtils.getInstance().showLoading(this);
            if (mIsLike) {
                mPresenter.getCommentCancel(studentId, taskId);
            } else {
                mPresenter.getComment(studentId, taskId);
            }
        } else if (id == R.id.tv_share) {
            videoPlayer.pausePlayer();
            share();
        }
    }

    /**
     * Null title, URL or text fields are left at ShareInfo's defaults; the board offers two WeChat
     * targets built from the same info.
     */
    private void share() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.shareIcon = R.drawable.shareboard_app_logo;
        if (mCourseTitle != null) {
            shareInfo.shareTitle = mCourseTitle;
        }
        if (mShareUrl != null) {
            shareInfo.webUrl = mShareUrl;
        }
        if (mShareText != null) {
            shareInfo.shareContent = mShareText;
        }
        new Shareboard(this).addActionView(new WechatView(this, 0, shareInfo))
                .addActionView(new WechatCircleView(this, 0, shareInfo)).show();
    }


    /**
     * Idle player: the listen is reported through upLoadTeacherComment, the video is paused and
     * the comment plays. Busy player: it is paused and the idea timer stopped, then the comment
     * plays unless the same row was tapped again, which only clears that row. For example, tapping
     * row 2 when idle plays it; tapping row 5 then clears row 2 and plays row 5; tapping row 5
     * again leaves it paused and cleared.
     */
    private void playAudio(int position, WorkWallDetailBean.StudentCourseTaskCommentBean bean) {
        mIsPlayTeacherComment = true;
        mediaPlayer.setTags("comment");
        if (!mediaPlayer.isPlaying()) {
            String id = bean.getId();
            mPresenter.upLoadTeacherComment(id, studentId);
            videoPlayer.pausePlayer();
            mediaPlayer.play(bean.getSoundComment());
            bean.setPlayState(true);
            commentAdapter.notifyItemChanged(position, "e");
        } else {
            mediaPlayer.pause();
            stopTimer();
            // -1 means the running audio was the idea audio, so its button is set to the pause
            // icon before the comment takes over.
            if (mLastClickPosition == -1) {
                ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
                mediaPlayer.play(bean.getSoundComment());
                bean.setPlayState(true);
                commentAdapter.notifyItemChanged(position, "e");
            } else {
                if (mLastClickPosition != position) {
                    stopPlayerState();
                    mediaPlayer.play(bean.getSoundComment());
                    bean.setPlayState(true);
                    commentAdapter.notifyItemChanged(position, "e");
                } else {
                    bean.setPlayState(false);
                    commentAdapter.notifyItemChanged(position, "e");
                }
            }
        }
        mLastClickPosition = position;
        mLastClickBean = bean;
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.setOnPlayListener(this);
    }

    /**
     * Only the idea audio sets the seek bar's maximum to the player's duration and starts the
     * ticking timer; comment audio leaves the seek bar alone.
     */
    @Override
    public void onPrepared() {
        if (mediaPlayer != null) {
            if (mediaPlayer.getTags().equals("myIdea")) {//我的创想
                if (seekBar != null) {
                    seekBar.setMax(mediaPlayer.getDuration());
                    timerRecord();
                }
            }
        }
    }

    @Override
    public void onPlayError() {
    }

    /**
     * When the idea audio ends, the bar is filled to its end, the timer is stopped and the bar is
     * reset after a short delay. When a comment ends, its row is cleared, and the bar is reset
     * only if it shows progress.
     */
    @Override
    public void onPlayCompleted() {
        if (mediaPlayer != null && mediaPlayer.getTags().equals("myIdea")) {
            if (seekBar != null) seekBar.setProgress(mediaPlayer.getDuration());
            stopTimer();
            resetSeekBar();
        } else {
            stopPlayerState();
            if (seekBar.getProgress() != 0) {
                if (seekBar != null) {
                    resetSeekBar();
                }
            }
        }
    }

    /**
     * Waits 500 ms on the main thread, then returns the bar to 0, the icon to pause and the time
     * text to zero; views are checked for null because they may be gone by then.
     */
    private void resetSeekBar() {
        mResetSeekBarDisposable = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI()).subscribe(aLong -> {
                    if (seekBar != null && ivVoiceStatus != null && tvCurrentProgress != null) {
                        seekBar.setProgress(0);
                        ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
                        tvCurrentProgress.setText(MediaRecorderUtil.getInstance().showTimeCount(0L));
                    }
                });

    }

    /**
     * Does nothing unless a comment row was tapped since the last voice-button tap; it then marks
     * that row as stopped and refreshes only that position.
     */
    private void stopPlayerState(){
        if (mLastClickBean != null){
            if (mLastClickPosition != -1) {
                mLastClickBean.setPlayState(false);
                commentAdapter.notifyItemChanged(mLastClickPosition, "e");
            }
        }
    }

    /**
     * Ticks every 1000 ms on the main thread. The text shows the tick count, so after three ticks
     * it shows showTimeCount(3), while the bar follows the player's actual position, measured in
     * the same units as the duration set in onPrepared.
     */
    private void timerRecord() {
        mTimerDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI()).subscribe(aLong -> {
                    count++;
                    if (tvCurrentProgress != null && seekBar != null) {
                        tvCurrentProgress.setText(MediaRecorderUtil.getInstance().showTimeCount(count));
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    }
                });
    }

    /**
     * activity返回时
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoPlayer != null) {
            videoPlayer.runInForeground();
        }
    }

    /**
     * 界面可见时统计页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 离开界面时停止计时并暂停播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        stopTimer();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (ivVoiceStatus != null) {
                ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
            }
            if (videoPlayer != null) {
                videoPlayer.pausePlayer();
            }
            stopPlayerState();
            resetSeekBar();
        }
    }

    /**
     * Paired with runInForeground in onRestart, so the video view learns when the screen leaves
     * and comes back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            videoPlayer.runInBackground();
        }
    }

    /**
     * 释放播放器和定时器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (videoPlayer != null) {
            videoPlayer.destoryVideo();
        }
        // The delayed seek bar reset is cancelled so that its callback cannot run after the
        // activity is gone.
        if (mResetSeekBarDisposable != null){
            mResetSeekBarDisposable.dispose();
        }
    }

    /**
     * Resetting count makes the next idea playback start counting from zero.
     */
    private void stopTimer() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        count = 0;
    }

    /**
     * Called by the video view; it pauses the shared player only if it is playing, whichever tag
     * it has, and clears the highlighted comment row.
     */
    @Override
    public void stopPlayTeacherComment() {
        if (mediaPlayer != null){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                stopPlayerState();
            }
        }
    }
}
