/*
 * Previews a freshly recorded video and uploads it as a chapter work. The recording arrives
 * through the static setVideoResult, which must be set before the activity starts. initView then
 * plays the video, saves one frame as an image and prefills an UploadWorksBean. Tapping next runs
 * a chain through the presenter: fetch OSS keys, upload the frame image, upload the video, then
 * submit the bean. Each success callback starts the next step, while each upload-step failure
 * stops the 180-second timeout and hides the loader. After submit succeeds it marks the chapter
 * complete and replaces itself with UploadSuccessActivity.
 */
package com.drabero.componentclassroom.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.constants.Constans;
import com.drabero.component.oss.OssKeys;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.ActManager;
import com.drabero.component.util.BitmapUtil;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.ImagePathUtil;
import com.drabero.component.util.NetWorkUtil;
import com.drabero.component.util.StatusBarUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.control.CourseVideoPlayerControl;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.drabero.componentclassroom.model.bean.UploadWorksBean;
import com.drabero.componentclassroom.model.bean.WorksReturnBean;
import com.drabero.componentclassroom.mvp.manager.CoursePlayerMvpManager;
import com.drabero.componentclassroom.mvp.manager.PicturePreviewMvpManager;
import com.drabero.componentclassroom.mvp.presenter.ICoursePlayerPresenter;
import com.drabero.componentclassroom.mvp.presenter.IPicturePreviewPresenter;
import com.drabero.componentclassroom.presenter.CoursePlayerPresenter;
import com.drabero.componentclassroom.presenter.PicturePreviewPresenter;
import com.drabero.componentclassroom.widget.CustomWorkVideoView;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.otaliastudios.cameraview.VideoResult;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

/**
 * The annotation names the two presenters. The MVP managers build delegates bound to this view,
 * and results come back through the methods marked MVP_Itr.
 */
@MVP_V(key = "VideoPreview", packaged = "com.drabero.componentclassroom.mvp", presenters = {PicturePreviewPresenter.class, CoursePlayerPresenter.class})
public class VideoPreviewActivity extends BaseActivity {

    @BindView(R2.id.tv_take_again)
    TextView tvTakeAgain;
    @BindView(R2.id.tv_next_page)
    TextView tvNextPage;
    @BindView(R2.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R2.id.work_video_view)
    CustomWorkVideoView videoPlayer;

    // mPresenter drives the OSS uploads and the final submit, and mClassPlayerPresenter only
    // reports chapter completion.
    private IPicturePreviewPresenter mPresenter;
    private ICoursePlayerPresenter mClassPlayerPresenter;
    private UploadWorksBean mWorksBean;
    private String courseId, userId, imagePath;
    private Disposable mNetChangeDisposable, mTimerDisposable;
    private CourseVideoPlayerControl playerControl;
    // OSS keys from getOssKeySuccess, kept so the video upload can reuse them after the image
    // upload returns.
    private OssKeys key;
    private ParagraphListBean paragraphListBean;
    // Static, so it outlives any one instance. The caller sets it before launching, and a null
    // value makes setWorkVedio close the screen.
    private static VideoResult videoResult;

    public static void setVideoResult(@Nullable VideoResult videoResult) {
        VideoPreviewActivity.videoResult = videoResult;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_video_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ActManager.Instance().pushActivity(this);
        setStatusBar(null);
        // The control must exist before setWorkVedio, which hands it to the player.
        playerControl = new CourseVideoPlayerControl(mContext);
        courseId = getIntent().getStringExtra("courseId");
        paragraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("bean");

        // setWorkVedio runs before initRequestBody and before the presenters are created. With no
        // recording it calls finish, but initView still completes, and initRequestBody then
        // returns early.
        setWorkVedio();
        initRequestBody();

        mPresenter = PicturePreviewMvpManager.createPicturePreviewPresenterDelegate(this);
        mClassPlayerPresenter = CoursePlayerMvpManager.createCoursePlayerPresenterDelegate(this);
    }

    @Override
    public void setStatusBar(View topView) {
        super.setStatusBar(topView);
        StatusBarUtil.setColor(VideoPreviewActivity.this, getResources().getColor(R.color.black));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        VideoPreviewActivity activity = VideoPreviewActivity.this;
        // Only a lost connection is handled: the loader is hidden and a toast shown. A regained
        // connection does nothing, and the upload timer keeps running.
        mNetChangeDisposable = RxBus.getDefault().register(Constans.NETCONNECTED, Boolean.class).
                subscribe(connected -> {
                    if (!connected) {
                        LoadingUtils.getInstance().dissmiss();
                        MyToast.getInstance().showLongToast(activity.mContext, activity.getString(R.string.public_net_error_tips));
                    }
                });
    }

    private void setWorkVedio() {
        if (videoResult == null) {
            finish();
            return;
        }

        // The frame is saved before playback starts, so imagePath is ready before the next button
        // becomes clickable.
        getFirstFrameImage(videoResult);
        videoPlayer.setVideoViewControl(playerControl);
        videoPlayer.startPlayVideoPlayer(videoResult.getFile().getPath());
        videoPlayer.setFunctionBtnGone();
        tvNextPage.setClickable(true);
        tvTakeAgain.setClickable(true);
    }

    /**
     * 获取视频第一帧
     */
    @SneakyThrows
    private void getFirstFrameImage(VideoResult videoResult) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoResult.getFile().getPath());
        // getFrameAtTime with no arguments lets the retriever choose the frame. It is saved as a
        // picture file, and its absolute path becomes the cover uploaded in getOssKeySuccess.
        Bitmap bitmap = retriever.getFrameAtTime();
        String path = FileUtil.getPictureSavePath(mContext);
        path = BitmapUtil.saveBitmap2Album(mContext, bitmap, path);
        imagePath = ImagePathUtil.getImageAbsolutePath(VideoPreviewActivity.this, path);
        retriever.release();
    }

    private void initRequestBody() {
        mWorksBean = new UploadWorksBean();
        userId = UserManager.getInstance().getUserEntity().getId();
        // If any value is missing the bean keeps only its defaults. Long.valueOf and
        // Integer.valueOf throw NumberFormatException on ids that are not numeric.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(courseId) || videoResult == null)
            return;

        mWorksBean.setStudentId(Long.valueOf(userId));
        mWorksBean.setCourseId(Integer.valueOf(courseId));
        mWorksBean.setTaskImageWidth(videoResult.getSize().getWidth());
        mWorksBean.setTaskImageHeight(videoResult.getSize().getHeight());
    }

    @OnClick({R2.id.tv_take_again, R2.id.tv_next_page})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_take_again) {//重拍
            finish();
        } else if (id == R.id.tv_next_page) {
            uploadRequest();
        }
    }

    /**
     * 执行上传流程
     */
    private void uploadRequest() {
        // Without a network only a toast is shown and no loader appears. If the presenter or user
        // id is missing, the loader just opened is hidden again.
        if (NetWorkUtil.isNetworkAvailable()) {
            LoadingUtils.getInstance().showUploading(mContext);
            if (mPresenter != null && !TextUtils.isEmpty(userId)) {
                mPresenter.getOssKey(userId);
                startUploadTimer();//自定义超时（超过一定时间长度没有响应给予通知）
                // Playback is paused so the preview stays quiet while the upload chain runs.
                videoPlayer.pausePlaying();
            } else
                LoadingUtils.getInstance().dissmiss();
        } else
            showShortToast(getString(R.string.public_no_netconnect));
    }

    @MVP_Itr
    public void getOssKeySuccess(OssKeys key) {
        // With no saved frame the chain stops here: the timer is cancelled, the loader hidden and
        // a toast shown.
        if (imagePath != null)
            mPresenter.uploadPicToOss(key, imagePath);
        else {
            stopUploadTimer();
            LoadingUtils.getInstance().dissmiss();
            showShortToast(getString(R.string.room_first_frame_null));
        }

        this.key = key;
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void getOssKeyFailed(String error) {
        stopUploadTimer();
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(error))
            showShortToast(error);
    }

    @MVP_Itr
    public void uploadPicToOssSuccess(String fileName) {
        mWorksBean.setTaskImage(fileName);
        // The returned OSS file name becomes the task image. The video is then uploaded with the
        // same keys saved in getOssKeySuccess.
        if (videoResult != null)
            mPresenter.uploadVideoToOss(key, videoResult.getFile().getPath());
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadPicToOssFailed(String error) {
        stopUploadTimer();
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(error))
            showShortToast(getString(R.string.room_pic_upload_failed));
    }

    @MVP_Itr
    public void uploadVideoToOssSuccess(String fileName) {
        mWorksBean.setTaskVideo(fileName);
        // At this point the bean holds the student, course, size, image name and video name, and
        // is submitted as one request.
        mPresenter.uploadSubmit(mWorksBean);
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadVideoToOssFailed(String error) {
        stopUploadTimer();
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(error))
            showShortToast(getString(R.string.room_video_upload_failed));
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadSubmitSuccess(WorksReturnBean result) {
        stopUploadTimer();
        // Both buttons are disabled so a finished work cannot be submitted again or re-recorded
        // while the screen closes.
        tvNextPage.setClickable(false);
        tvTakeAgain.setClickable(false);
        LoadingUtils.getInstance().dissmiss();
        RxBus.getDefault().post("refreshMyCourseData", true);
        showShortToast(getString(R.string.room_upload_success));
        // The completion result arrives through onCompleteChapterFailed. The navigation below does
        // not wait for it.
        mClassPlayerPresenter.completedChapter(userId, courseId, paragraphListBean.getId());//章节完成
        skipUploadSuccessActivity();
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadSubmitFailed(String error) {
        stopUploadTimer();
        // A failed submit re-enables both buttons so the user can retry or record again.
        tvNextPage.setClickable(true);
        tvTakeAgain.setClickable(true);
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(error))
            showShortToast(getString(R.string.room_upload_failed));
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onCompleteChapterFailed(String error) {
        // Completion can fail after this screen has already moved on; showShortToast drops the
        // message once the activity is destroyed.
        if (!TextUtils.isEmpty(error))
            showShortToast(error);
    }

    private void startUploadTimer() {
        VideoPreviewActivity activity = VideoPreviewActivity.this;
        // Timeout guard. If no terminating callback disposes it within 180 seconds, it hides the
        // loader and shows a network error toast. It does not cancel the presenter's requests.
        mTimerDisposable = Observable.timer(180, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> {
                    LoadingUtils.getInstance().dissmiss();
                    activity.showShortToast(activity.getString(R.string.room_net_error_upload));
                }, Throwable::printStackTrace);
    }

    private void stopUploadTimer() {
        if (mTimerDisposable != null)
            mTimerDisposable.dispose();
    }

    /**
     * 跳转到上传成功Activity
     */
    private void skipUploadSuccessActivity() {
        Intent intent = new Intent(this, UploadSuccessActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("bean", paragraphListBean);
        startActivity(intent);
        // Removing this screen from the stack means Back from the success screen does not return
        // to the preview.
        ActManager.Instance().popActivity(this);
    }

    private void showShortToast(String text) {
        // Presenter callbacks and the timer can fire after the activity is destroyed, so toasts
        // are skipped then.
        if (!isDestroyed())
            MyToast.getInstance().showShortToast(mContext, text);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoPlayer != null) videoPlayer.runInForeground();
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
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is moved to the background on onStop and back to the foreground on onRestart,
        // so these two always come as a pair.
        if (videoPlayer != null) videoPlayer.runInBackground();
    }

    @Override
    protected void onDestroy() {
        // The timer, loader, player and network subscription are torn down before super.onDestroy,
        // so no callback touches a destroyed screen.
        stopUploadTimer();
        LoadingUtils.getInstance().dissmiss();
        if (videoPlayer != null) videoPlayer.destoryVideo();
        if (mNetChangeDisposable != null) mNetChangeDisposable.dispose();
        super.onDestroy();
    }
}
