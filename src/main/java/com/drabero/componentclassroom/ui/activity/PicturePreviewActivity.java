/*
 * Shows a drawing handed in through the static setImage, compresses that file in the background,
 * lets the user record an optional voice note, then uploads the work and submits it. Opening plays
 * an intro clip, loads and compresses the image, and fills mWorksBean from the intent. An upload
 * first asks the presenter for OSS keys, then uploads the picture, then the recording when the
 * play view is on screen, then submits the bean. A successful submit marks the chapter completed
 * and either plays a closing clip or goes straight to UploadSuccessActivity. The fields key,
 * picPath, audioPath, count and mWorksBean carry state between these callbacks, and a 90-second
 * timer covers the whole upload.
 */
package com.drabero.componentclassroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.constants.Constans;
import com.drabero.component.oss.OssKeys;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.ActManager;
import com.drabero.component.util.BitmapUtil;
import com.drabero.component.util.Dimensions;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.LoggerUtil;
import com.drabero.component.util.MediaPlayerManager;
import com.drabero.component.util.MediaRecorderUtil;
import com.drabero.component.util.NetWorkUtil;
import com.drabero.component.util.ThreadUtils;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.drabero.componentclassroom.model.bean.UploadWorksBean;
import com.drabero.componentclassroom.model.bean.WorksReturnBean;
import com.drabero.componentclassroom.mvp.manager.CoursePlayerMvpManager;
import com.drabero.componentclassroom.mvp.manager.PicturePreviewMvpManager;
import com.drabero.componentclassroom.mvp.presenter.ICoursePlayerPresenter;
import com.drabero.componentclassroom.mvp.presenter.IPicturePreviewPresenter;
import com.drabero.componentclassroom.presenter.CoursePlayerPresenter;
import com.drabero.componentclassroom.presenter.PicturePreviewPresenter;
import com.drabero.componentclassroom.widget.PaintingIdeaPlayView;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

@MVP_V(key = "PicturePreview", packaged = "com.drabero.componentclassroom.mvp", presenters = {
        PicturePreviewPresenter.class, CoursePlayerPresenter.class})
public class PicturePreviewActivity extends BaseActivity implements PaintingIdeaPlayView.OnVoiceStatusBtnClickListener {

    //将文件缓存到弱引用
    private static WeakReference<File> mFile;
    @BindView(R2.id.iv_upload)
    RelativeLayout ivUpload;
    @BindView(R2.id.iv_refresh)
    RelativeLayout ivRefresh;
    @BindView(R2.id.iv_image)
    ImageView imageView;
    @BindView(R2.id.ideaPlayView)
    PaintingIdeaPlayView ideaPlayView;
    @BindView(R2.id.tv_express)
    TextView tvExpress;
    @BindView(R2.id.cl_upload_course)
    ConstraintLayout constrainUploadCourse;
    @BindView(R2.id.tv_skip_record)
    TextView tvSkipRecord;
    @BindView(R2.id.cl_click_record)
    ConstraintLayout clClickRecord;
    @BindView(R2.id.iv_start_record)
    ImageView ivStartRecord;
    @BindView(R2.id.cl_audio)
    ConstraintLayout constrainAudio;
    @BindView(R2.id.iv_stop_record)
    ImageView ivStopRecord;
    @BindView(R2.id.tv_duration)
    TextView tvDuration;
    @BindView(R2.id.gif_left)
    ImageView gifLeft;
    @BindView(R2.id.gif_right)
    ImageView gifRight;
    // picPath stays null until background compression has ended; audioPath is set only when a
    // recording is stopped and is the key that tells the user's recording apart from the two
    // bundled clips.
    private String picPath, audioPath, pathLocalAudio2, pathLocalAudio3, userId, mCourseId;
    // count holds whole seconds recorded so far and is -1 while nothing is being recorded.
    private int count, imageWidth, imageHeight;
    private MediaPlayerManager mediaPlayer;
    private MediaRecorderUtil mRecorder;
    private Handler handler;
    private Runnable runnable;
    private IPicturePreviewPresenter mPresenter;
    private UploadWorksBean mWorksBean;
    private Disposable mTimerDisposable, mNetChangeDisposable;
    // Null until the first getOssKeySuccess; compressImage's main-thread callback reads it to
    // decide whether the picture upload can start.
    private OssKeys key;
    private ParagraphListBean paragraphListBean;
    private ICoursePlayerPresenter mClassPlayerPresenter;

    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_picture_preview;
    }

    /**
     * 设置图片
     *
     * @param file File 类型
     */
    public static void setImage(@Nullable File file) {
        // Passing null clears the handed-over file, so the next setWorkFile finds nothing and
        // finishes.
        mFile = file != null ? new WeakReference<>(file) : null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registering here lets ActManager later pop this activity in skipUploadSuccessActivity or
        // unwind to CourseDetailActivity on back.
        ActManager.Instance().pushActivity(this);
        playSoundsAudio();
        // setWorkFile must run before initRequestBody so the width and height read from the intent
        // are already in the fields that get copied into mWorksBean.
        setWorkFile();
        initRequestBody();
        mRecorder = MediaRecorderUtil.getInstance();
        mPresenter = PicturePreviewMvpManager.createPicturePreviewPresenterDelegate(this);
        mClassPlayerPresenter = CoursePlayerMvpManager.createCoursePlayerPresenterDelegate(this);
        ideaPlayView.setActivity(this);
        ideaPlayView.setVoiceStatusListener(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only a false value acts: it hides any upload spinner and shows the network error; a true
        // value is ignored.
        mNetChangeDisposable = RxBus.getDefault().register(Constans.NETCONNECTED, Boolean.class)
                .subscribe(b -> {
                    if (!b) {
                        LoadingUtils.getInstance().dissmiss();
                        MyToast.getInstance().showLongToast(mContext, getString(R.string.public_net_error_tips));
                    }
                });
    }

    private void playSoundsAudio() {
        // Both clip paths join the raw resource base path with the resource id; uploadwork2 plays
        // on open and uploadwork3 only after a submit that carried a recording.
        pathLocalAudio2 = FileUtil.getRawPath(mContext) + R.raw.uploadwork2;
        pathLocalAudio3 = FileUtil.getRawPath(mContext) + R.raw.uploadwork3;
        playAudio(pathLocalAudio2);
    }

    private void setWorkFile() {
        File mImageFile = mFile == null ? null : mFile.get();
        // A missing file or a cleared weak reference ends the activity, and the return skips
        // loading and compression.
        if (mImageFile == null) {
            finish();
            return;
        }
        imageWidth = getIntent().getIntExtra("imageWidth", 0);
        imageHeight = getIntent().getIntExtra("imageHeight", 0);
        // Memory and disk caches are both skipped, so each load reads the file itself; the
        // requested size is the intent's pixel width and height passed through px2dip.
        Glide.with(mContext)
                .load(mImageFile)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(Dimensions.px2dip(imageWidth), Dimensions.px2dip(imageHeight))
                .into(imageView);
        compressImage(mImageFile);
        setClickable(true);
    }

    private void compressImage(File file) {
        //压缩图片
        try {
            // Compression writes back to the same file on an IO thread; the finally block makes
            // sure picPath is set and a waiting upload started even when compression throws.
            ThreadUtils.doOnIOThread(() -> {
                try {
                    BitmapUtil.mixCompress(BitmapUtil.fileToBitmap(PicturePreviewActivity.this, file), file, 1024);
                } finally {
                    ThreadUtils.runOnUiThread(() -> {
                        picPath = file.getAbsolutePath();
                        // An upload asked for while compressing starts now.
                        if (key != null) {
                            mPresenter.uploadPicToOss(key, picPath);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // picPath is set on the main thread once compression has finished. The compression writes
        // back to this same file.
    }

    private void initRequestBody() {
        mWorksBean = new UploadWorksBean();
        userId = UserManager.getInstance().getUserEntity().getId();
        mCourseId = getIntent().getStringExtra("courseId");
        paragraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("bean");
        // If either id is empty the bean is left without student, course and image size, and is
        // still submitted as it is later.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mCourseId)) {
            mWorksBean.setStudentId(Long.valueOf(userId));
            mWorksBean.setCourseId(Integer.valueOf(mCourseId));
            mWorksBean.setTaskImageWidth(imageWidth);
            mWorksBean.setTaskImageHeight(imageHeight);
        }
    }

    @OnClick({R2.id.iv_start_record, R2.id.iv_stop_record, R2.id.tv_skip_record, R2.id.iv_refresh, R2.id.iv_upload})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_start_record) {
            // Any clip that is playing is paused before the recorder is set up.
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            mRecorder.initMediaRecorder(mContext);
            timerRecord();
        } else if (id == R.id.tv_skip_record) {
            // Skipping records nothing, so audioPath stays as it was and the upload goes straight
            // to the key request.
            uploadRequest();
        } else if (id == R.id.iv_stop_record) {
            // count only reaches 1 once a full second has passed since the recording started.
            if (count >= 1) {
                audioPath = mRecorder.getAudioPath();
                timerStop();
            } else {
                showShortToast(getString(R.string.room_one_second_atleast));
            }
        } else if (id == R.id.iv_refresh) {
            backToRecord();
        } else if (id == R.id.iv_upload) {
            resetVoiceStatus();
            uploadRequest();
        }
    }

    @Override
    public void voiceStatusClick() {
        // mediaPlayer already exists here because initView plays the intro clip; a tap pauses
        // whatever is playing, otherwise it replays the user's recording if one exists.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ideaPlayView.resetPaintingIdea();
        } else if (audioPath != null) {
            playAudio(audioPath);
        }
    }

    private void playAudio(final String path) {
        if (ideaPlayView != null) {
            // The play view gets false for the user's recording and true for either bundled clip.
            if (path.equals(audioPath)) {
                ideaPlayView.setVoiceStatus(false);
            } else {
                ideaPlayView.setVoiceStatus(true);
            }
        }
        // The previous player is released before a new one is made, so only one clip plays at a
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.setOnPlayListener(new MediaPlayerManager.OnPlayListener() {
            @Override
            public void onPrepared() {
                // Only the user's recording reports its duration to the play view; the bundled
                // clips leave it alone.
                if (path.equals(audioPath) && mediaPlayer != null && ideaPlayView != null) {
                    ideaPlayView.onPrepared(mediaPlayer.getDuration());
                }
            }

            @Override
            public void onPlayCompleted() {
                // At the end of the recording the play view is updated; at the end of the closing
                // clip the activity moves on; the intro clip's end does nothing.
                if (path.equals(audioPath)) {
                    if (mediaPlayer != null && ideaPlayView != null) {
                        ideaPlayView.onCompleted(mediaPlayer.getDuration());
                    }
                } else if (path.equals(pathLocalAudio3)) {
                    //上传成功
                    skipUploadSuccessActivity();
                }
            }

            @Override
            public void onPlayError() {
            }
        });
        mediaPlayer.play(path);
    }

    // Returns 0 when no player has been created.
    public int getCurrentProgress() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    private void skipUploadSuccessActivity() {
        // Course id and chapter bean are passed on, then this activity is popped from ActManager's
        // stack.
        Intent intent = new Intent(PicturePreviewActivity.this, UploadSuccessActivity.class);
        intent.putExtra("courseId", mCourseId);
        intent.putExtra("bean", paragraphListBean);
        startActivity(intent);
        ActManager.Instance().popActivity(PicturePreviewActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Unwinds the ActManager stack to CourseDetailActivity before the default back handling.
        ActManager.Instance().backToActivity(CourseDetailActivity.class);
        super.onBackPressed();
    }

    /**
     * 点击录音
     */
    private void timerRecord() {
        clClickRecord.setVisibility(View.GONE);
        constrainAudio.setVisibility(View.VISIBLE);
        if (mContext != null) {
            Glide.with(mContext).asGif().load(R.mipmap.room_audio_left).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(gifLeft);
            Glide.with(mContext).asGif().load(R.mipmap.room_audio_right).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(gifRight);
        }
        // A fresh handler and count of -1 are set each time recording starts, and start is taken
        // from the same uptime clock that postAtTime uses.
        handler = new Handler();
        count = -1;
        final long start = SystemClock.uptimeMillis();
        // Each tick adds one second and schedules the next at start + (count + 1) * 1000, so
        // delays do not pile up: the tick at start+3000 shows 3 and posts for start+4000.
        runnable = new Runnable() {
            @Override
            public void run() {
                count++;
                // Once a view, the handler or the recorder is gone the loop just stops, posting
                // nothing further.
                if (tvDuration == null || handler == null || mRecorder == null) return;
                tvDuration.setText(mRecorder.showTimeCount(count));
                // This aligns the next tick to the next whole second since the recording started.
                handler.postAtTime(this, start + (count + 1) * 1000L);
            }
        };
        // The first run is synchronous, so count is 0 and the label shows zero as soon as
        // recording begins.
        runnable.run();
    }

    private void timerStop() {
        if (mRecorder != null) {
            mRecorder.stopRecord();
        }
        if (handler != null) {
            // Removing the pending tick ends the loop started in timerRecord.
            handler.removeCallbacks(runnable);
        }
        constrainUploadCourse.setVisibility(View.VISIBLE);
        constrainAudio.setVisibility(View.GONE);
        String name = UserManager.getInstance().getUserEntity().getUsername();
        ideaPlayView.setProgressAndTitle(count, name);
        ideaPlayView.setVoiceStatusClickable(true);
        // The recorded length goes into the bean, never below 0, before count is reset to -1 for
        // the next recording.
        mWorksBean.setTaskSoundSecond(count > 0 ? count : 0);
        count = -1;
    }

    private void backToRecord() {
        clClickRecord.setVisibility(View.VISIBLE);
        constrainAudio.setVisibility(View.GONE);
        constrainUploadCourse.setVisibility(View.GONE);
        // The recorder is fetched again from getInstance; the next start button tap sets it up
        // anew.
        mRecorder = MediaRecorderUtil.getInstance();
        resetVoiceStatus();
    }

    private void resetVoiceStatus() {
        // Releasing the player stops any clip, and count is reset so a stop tap without a new
        // recording shows the one-second toast.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        ideaPlayView.resetPaintingIdea();
        count = -1;
    }

    private void uploadRequest() {
        // Without a network only a toast is shown and no loading dialog or timer starts.
        if (NetWorkUtil.isNetworkAvailable()) {
            LoadingUtils.getInstance().showUploading(mContext);
            // When the presenter or user id is missing the loading dialog is closed at once and no
            // timeout is started.
            if (mPresenter != null && !TextUtils.isEmpty(userId)) {
                mPresenter.getOssKey(userId);
                // The timeout starts right after the key request and is disposed by every failure
                // callback and by a successful submit.
                startUploadTimer();
            } else {
                LoadingUtils.getInstance().dissmiss();
            }
        } else {
            showShortToast(getString(R.string.public_no_netconnect));
        }
    }

    // This callback has no main-thread annotation and touches no views. When picPath is empty,
    // the compression is still running and starts the upload when it ends.
    @MVP_Itr
    public void getOssKeySuccess(OssKeys ossKeys) {
        LoggerUtil.i("getOssKeySuccess===========");
        key = ossKeys;
        // Stores the keys for compressImage's callback; with picPath already set the picture
        // upload starts here instead.
        if (!TextUtils.isEmpty(picPath)) {
            mPresenter.uploadPicToOss(key, picPath);
        }
    }

    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void getOssKeyFailed(String errorMsg) {
        LoggerUtil.i("getOssKeyFailed===========");
        stopUploadTimer();
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(errorMsg)) {
            showShortToast(errorMsg);
        }
    }

    @MVP_Itr
    public void uploadPicToOssSuccess(String picUrl) {
        LoggerUtil.i("uploadPicToOssSuccess===========");
        // With the play view on screen the recording is uploaded next with the current audioPath;
        // otherwise the bean is submitted with only the image URL.
        mWorksBean.setTaskImage(picUrl);
        if (ideaPlayView != null && ideaPlayView.isShown()) {
            mPresenter.uploadAudioToOss(key, audioPath);
        } else {
            mPresenter.uploadSubmit(mWorksBean);
        }
    }

    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void uploadPicToOssFailed(String errorMsg) {
        LoggerUtil.i("uploadPicToOssFailed===========");
        // Every failure path stops the timeout, closes the loading dialog and reports with a
        // toast.
        stopUploadTimer();
        LoadingUtils.getInstance().dissmiss();
        showShortToast(getString(R.string.room_upload_failed));
    }

    @MVP_Itr
    public void uploadAudioToOssSuccess(String audioUrl) {
        LoggerUtil.i("uploadAudioToOssSuccess===========");
        // The sound URL stored here is what uploadSubmitSuccess later checks to choose the closing
        // clip.
        mWorksBean.setTaskSound(audioUrl);
        mPresenter.uploadSubmit(mWorksBean);
    }

    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void uploadAudioToOssFailed(String errorMsg) {
        LoggerUtil.i("uploadAudioToOssFailed===========");
        stopUploadTimer();
        LoadingUtils.getInstance().dissmiss();
        showShortToast(getString(R.string.room_draw_idea_upload_failed));
    }

    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void uploadSubmitSuccess(WorksReturnBean returnBean) {
        LoggerUtil.i("uploadSubmitSuccess===========");
        stopUploadTimer();
        // Controls are disabled so the finished work cannot be changed or sent again, and
        // listeners of refreshMyCourseData are told to reload.
        setClickable(false);
        RxBus.getDefault().post("refreshMyCourseData", true);
        // paragraphListBean comes from the intent extra "bean" and must be present here.
        mClassPlayerPresenter.completedChapter(userId, mCourseId, paragraphListBean.getId());
        LoadingUtils.getInstance().dissmiss();
        showShortToast(getString(R.string.room_upload_success));
        // A null return bean leaves the activity open with controls disabled; otherwise a submit
        // with a sound URL plays the closing clip, whose completion moves on, and one without goes
        // on at once.
        if (returnBean != null) {
            if (!TextUtils.isEmpty(mWorksBean.getTaskSound())) {
                playAudio(pathLocalAudio3);
            } else {
                skipUploadSuccessActivity();
            }
        }
    }

    // Each view is null-checked, so this can run from timers and callbacks after the views are
    // unbound.
    private void setClickable(boolean clickable) {
        if (tvSkipRecord != null) {
            tvSkipRecord.setClickable(clickable);
        }
        if (ivUpload != null) {
            ivUpload.setClickable(clickable);
        }
        if (ivRefresh != null) {
            ivRefresh.setClickable(clickable);
        }
        if (ivStartRecord != null) {
            ivStartRecord.setClickable(clickable);
        }
        if (ideaPlayView != null) {
            ideaPlayView.setVoiceStatusClickable(clickable);
        }
    }

    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void uploadSubmitFailed(String errorMsg) {
        LoggerUtil.i("uploadSubmitFailed===========");
        stopUploadTimer();
        // A failed submit unlocks the controls again so the user can retry.
        setClickable(true);
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(errorMsg)) {
            showShortToast(errorMsg);
        }
    }

    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void onCompleteChapterFailed(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            showShortToast(errorMsg);
        }
    }

    /**
     * 上传定时器
     */
    private void startUploadTimer() {
        // If nothing disposes it within 90 seconds, this emits on the main thread, unlocks the
        // controls, closes the loading dialog and shows the network upload error.
        mTimerDisposable = Observable.timer(90L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    setClickable(true);
                    LoadingUtils.getInstance().dissmiss();
                    showShortToast(getString(R.string.room_net_error_upload));
                }, Throwable::printStackTrace);
    }

    private void stopUploadTimer() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
    }

    private void showShortToast(String errorMsg) {
        // Toasts are dropped once the activity is destroyed, since callbacks and timers can still
        // arrive late.
        if (!isDestroyed()) {
            MyToast.getInstance().showShortToast(mContext, errorMsg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Leaving the foreground stops the recorder and the tick loop when a recording is in
        // progress. That recording ends at that point.
        if (constrainAudio != null && constrainAudio.getVisibility() == View.VISIBLE) {
            audioPath = mRecorder.getAudioPath();
            timerStop();
        }
        // Any clip, including the closing one, is released when the activity leaves the
        // foreground.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected void onDestroy() {
        // The timeout and the network subscription are disposed so neither can act on this
        // activity after it is destroyed.
        stopUploadTimer();
        LoadingUtils.getInstance().dissmiss();
        if (ideaPlayView != null) {
            ideaPlayView.isDestroy();
        }
        if (mNetChangeDisposable != null) {
            mNetChangeDisposable.dispose();
        }
        super.onDestroy();
    }
}
