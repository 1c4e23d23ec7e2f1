/*
 * Camera screen that takes a photo, records a short video or picks an image from the gallery. The
 * result goes to a preview screen together with the course id and paragraph bean from the launch
 * intent. Photos, whether shot or picked, first go through the cropper, and its result comes back
 * through onActivityResult, which passes on the cropped file and crop size. Recording is a video
 * snapshot that starts and stops on the shutter button, with a countdown near the end of the
 * allowed length. The tabs switch the CameraView between picture and video mode, and the lifecycle
 * methods open, close and finally destroy the camera.
 */
package com.drabero.componentclassroom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.util.ActManager;
import com.drabero.component.util.BitmapUtil;
import com.drabero.component.util.Dimensions;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.ImagePathUtil;
import com.drabero.component.util.MediaPlayerManager;
import com.drabero.component.util.StatusBarUtil;
import com.drabero.component.util.ThreadUtils;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * des:相机页面
 */
public class CameraActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener {
    @BindView(R2.id.camera)
    CameraView camera;
    @BindView(R2.id.tablayout)
    TabLayout tablayout;
    @BindView(R2.id.tv_open_album)
    TextView openAlbum;
    @BindView(R2.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R2.id.turn_camera)
    TextView turnCamera;
    /**
     * 定时器文本
     */
    @BindView(R2.id.tv_timer)
    TextView tvTimer;
    @BindView(R2.id.constrain_camera)
    ConstraintLayout constrainCamera;
    @BindView(R2.id.iv_close_camera)
    ImageView ivCloseCamera;
    @BindView(R2.id.iv_flashlight)
    ImageView ivFlash;
    @BindView(R2.id.rl_camera_view)
    ConstraintLayout rlCameraView;
    @BindView(R2.id.rl_tab)
    RelativeLayout rlTab;

    // 拍照
    private static final int TAB_ZERO = 0;
    // 拍摄
    private static final int TAB_ONE = 1;
    /**
     * Plays a bundled audio clip when the screen opens; it is paused on the video tab and released
     * in onPause.
     */
    private MediaPlayerManager mediaPlayer;
    //请求相册码
    private static final int CHOOSE_PHOTO = 201;

    private String courseId;
    /**
     * Set once in initView, so every recording made during one visit is written to the same file
     * path.
     */
    private String fileName;
    //作业段落
    private ParagraphListBean paragraphListBean;
    /**
     * Holds either the countdown subscription or the short delay before the picture preview;
     * stopTimer disposes whichever was stored last.
     */
    private Disposable mTimerDisposable;

    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_camera_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ActManager.Instance().pushActivity(this);
        setStatusBar(null);
        // Binding to this activity lets CameraView follow the activity lifecycle; the explicit
        // open covers a camera that is not open yet.
        camera.setLifecycleOwner(this);
        if (!camera.isOpened()) {
            camera.open();
        }
        setPreviewStreamSize();
        initMediaPlayer();
        courseId = getIntent().getStringExtra("courseId");
        paragraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("bean");
        fileName = new SimpleDateFormat(getString(R.string.room_file_name), Locale.CHINA).format(new Date());
        // Tab order must match TAB_ZERO and TAB_ONE: photo first, video second.
        tablayout.addTab(tablayout.newTab().setText(R.string.room_take_photo));
        tablayout.addTab(tablayout.newTab().setText(R.string.room_take_video));
        tablayout.setOnTabSelectedListener(this);
        camera.addCameraListener(new Listener());
        turnCamera.setClickable(true);
    }

    private void setPreviewStreamSize() {
        // The selector receives the supported preview sizes and returns the same list, so no size
        // is filtered out here.
        camera.setPreviewStreamSize(parameters -> {
            int cameraPreviewWidth = parameters.get(0).getWidth();
            int cameraPreviewHeight = parameters.get(0).getHeight();
            int width = Dimensions.getWidth(mContext);
            int height = Dimensions.getHeight(mContext);
            int statusBarHeight = Dimensions.getStatusHeight(mContext);
            int tabheight = rlTab.getMeasuredHeight();
            return parameters;
        });
    }

    @Override
    public void setStatusBar(View view) {
        super.setStatusBar(view);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    }


    @OnClick({R2.id.iv_close_camera, R2.id.iv_flashlight, R2.id.tv_open_album, R2.id.iv_take_photo, R2.id.turn_camera})
    public void onViewClicked(View view) {
        // Ids are compared against R; the R2 ids are only for the ButterKnife annotations.
        if (view.getId() == R.id.iv_close_camera) {
            // The camera is released on a background thread before the activity is removed.
            setCameraDestroy();
            ActManager.Instance().popActivity(this);
        } else if (view.getId() == R.id.tv_open_album) {
            openAlbum();
        } else if (view.getId() == R.id.iv_take_photo) {
            // What the shutter does depends on the camera mode, so switching tabs changes what
            // this button does.
            switch (camera.getMode()) {
                case PICTURE:
                    capturePicture();
                    break;
                case VIDEO:
                    captureVideoSnapshot();
                    break;
            }
        } else if (view.getId() == R.id.iv_flashlight) {
            // Each tap steps the flash OFF to ON to AUTO and back to OFF, and updates the icon to
            // match.
            switch (camera.getFlash()) {
                case OFF:
                    camera.setFlash(Flash.ON);
                    ivFlash.setImageResource(R.mipmap.room_icon_flash_open);
                    break;
                case ON:
                    camera.setFlash(Flash.AUTO);
                    ivFlash.setImageResource(R.mipmap.room_icon_flash_auto);
                    break;
                case AUTO:
                    camera.setFlash(Flash.OFF);
                    ivFlash.setImageResource(R.mipmap.room_icon_flash_close);
                    break;
            }
        } else if (view.getId() == R.id.turn_camera) {
            // This button is made unclickable during a recording, so facing cannot change
            // mid-capture.
            camera.toggleFacing();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case TAB_ZERO:
                // Leaving video mode stops any recording in progress before switching to picture
                // mode; the gallery button shows only on the photo tab.
                if (camera.isTakingVideo() || camera.getMode() == Mode.VIDEO) {
                    camera.stopVideo();
                    camera.setMode(Mode.PICTURE);
                }
                openAlbum.setVisibility(View.VISIBLE);
                ivTakePhoto.setImageResource(R.mipmap.room_takephoto);
                break;
            case TAB_ONE:
                // The clip is paused before video mode is set.
                if (mediaPlayer != null) mediaPlayer.pause();
                if (camera.getMode() == Mode.PICTURE) {
                    camera.setMode(Mode.VIDEO);
                }
                openAlbum.setVisibility(View.GONE);
                ivTakePhoto.setImageResource(R.mipmap.room_take_video);
                setVideoParameters();
                break;
        }
    }

    private void setVideoParameters() {
        // Recording uses H.264 with audio at 64000 bit/s and video at 5000000 bit/s, up to
        // 100000000 bytes or 90000 ms, that is 90 seconds.
        camera.setVideoCodec(VideoCodec.H_264);
        camera.setAudio(Audio.ON);
        camera.setAudioBitRate(64000);
        camera.setVideoMaxSize(100000000);
        camera.setVideoMaxDuration(90000);
        camera.setVideoBitRate(5000000);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    //拍照
    private void capturePicture() {
        // Ignored in video mode and while a picture is still being taken, so a quick double tap
        // yields one photo.
        if (camera.getMode() == Mode.VIDEO) return;
        if (camera.isTakingPicture()) return;
        camera.takePicture();
    }

    //拍摄
    private void captureVideoSnapshot() {
        // Video snapshots need the GL surface preview; with any other preview the button does
        // nothing.
        if (camera.getPreview() != Preview.GL_SURFACE) return;
        // A second tap stops the recording; onVideoTaken then opens the preview.
        if (camera.isTakingVideo()) {
            camera.stopVideo();
            stopTimer();
            ivTakePhoto.setImageResource(R.mipmap.room_take_video);
            turnCamera.setClickable(true);
        } else {//开始拍摄
            // Camera flip stays disabled for the whole recording and is enabled again on stop or
            // when the video arrives.
            turnCamera.setClickable(false);
            ivTakePhoto.setImageResource(R.mipmap.room_video_starting);
            camera.takeVideoSnapshot(new File(FileUtil.getVideoPath(mContext), fileName + ".mp4"));
            timerRecord();
        }
    }

    private void initMediaPlayer() {
        String basePath = FileUtil.getRawPath(mContext);
        String natePath = basePath + R.raw.uploadwork1;
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.play(natePath);
    }

    private void onVideoPreview(VideoResult result) {
        // The result is handed over through a static setter, not the intent; only the ids and the
        // bean travel as extras.
        VideoPreviewActivity.setVideoResult(result);
        Intent it = new Intent(this, VideoPreviewActivity.class);
        it.putExtra("courseId", courseId);
        it.putExtra("bean", paragraphListBean);
        startActivity(it);
    }

    //打开相册
    private void openAlbum() {
        Intent intent = new Intent();
        // The picker is limited to openable images; its result returns to onActivityResult under
        // CHOOSE_PHOTO.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //照片的类型
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.getData() != null) {
                        // A picked image goes straight to the cropper; a cancelled or empty pick
                        // is ignored.
                        CropImage.activity(data.getData())  //图片来源，可以传入uri或bitmap，也可以设置rescourseid
                                .setGuidelines(CropImageView.Guidelines.ON)//是否启动网格指导线
                                .setInitialCropWindowPaddingRatio(0f)//设置填充窗口的空间与图像，更小的值可以进行更大的空间裁剪
                                .setOutputCompressQuality(80)//设置图片压缩级别 如果输入格式是jpeg的话
                                .start(this);//启动裁剪   对应的页面也可以是fragment  对应的是 .start(getContext(),fragment)
                    }
                }

            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Crop results arrive here both from the gallery path and from onPictureTaken.
            CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = cropResult.getUri();
                File file = new File(ImagePathUtil.getImageAbsolutePath(this, resultUri));
                // Opening the preview is delayed 10 ms and run on the main thread. It reuses
                // mTimerDisposable, so stopTimer in onDestroy also cancels a pending jump.
                mTimerDisposable = Observable.timer(10, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> skipPicturePreviewActivity(file,
                                        cropResult.getCropRect().width(),
                                        cropResult.getCropRect().height()),
                                Throwable::printStackTrace);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                cropResult.getError().printStackTrace();
            }
        }
    }

    private void skipPicturePreviewActivity(File file, int width, int height) {
        // The image goes through a static setter, and the crop rectangle's width and height go as
        // extras; then this screen is popped from the activity stack.
        PicturePreviewActivity.setImage(file);
        Intent it = new Intent(this, PicturePreviewActivity.class);
        it.putExtra("courseId", courseId);
        it.putExtra("imageWidth", width);
        it.putExtra("imageHeight", height);
        it.putExtra("bean", paragraphListBean);
        startActivity(it);
        ActManager.Instance().popActivity(this);
    }

    /**
     * 开始计时
     */
    public void timerRecord() {
        // First tick comes after 80 s, then one each second, for 10 ticks, each mapped to 10 - n -
        // 1. So it shows 9 at 80 s down to 0 at 89 s, just before the 90 s limit in
        // setVideoParameters.
        mTimerDisposable = Observable.interval(80, 1L, TimeUnit.SECONDS)
                .take(10)
                .map(aLong -> Math.abs(10 - aLong - 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setText(getString(R.string.room_remaining_time, aLong));
                }, Throwable::printStackTrace);
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        // Both steps are null-checked, so this can be called even when no timer was started.
        if (tvTimer != null) {
            tvTimer.setVisibility(View.GONE);
        }
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reopens the camera on return from another screen, since onStop closed it.
        if (camera != null && !camera.isOpened()) {
            camera.open();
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
        // The clip is released rather than paused; it is only started in initView, so it does not
        // play again on return.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (camera != null) {
            camera.close();
        }
    }

    @Override
    protected void onDestroy() {
        setCameraDestroy();
        stopTimer();
        super.onDestroy();
    }

    private void setCameraDestroy() {
        // Close and destroy run off the main thread; this can run twice, from the close button and
        // again from onDestroy.
        ThreadUtils.doOnIOThread(() -> {
            if (camera != null) {
                camera.close();
                camera.destroy();
            }
        });
    }


    private class Listener extends CameraListener {
        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            super.onVideoTaken(result);
            // A recording ended by a tap or by a size or time limit hides the countdown, enables
            // flip again and opens the preview.
            stopTimer();
            turnCamera.setClickable(true);
            if (camera.getMode() == Mode.VIDEO) {
                ivTakePhoto.setImageResource(R.mipmap.room_take_video);
            }
            onVideoPreview(result);
        }

        @Override
        public void onPictureTaken(@NonNull PictureResult result) {
            super.onPictureTaken(result);
            // A picture result that arrives during recording is dropped.
            if (camera.isTakingVideo()) {
                return;
            }
            String filePath = FileUtil.getPhotoSavePath(mContext);
            // The full-size bitmap is saved to the album path and the saved image is sent to the
            // cropper; the crop result returns to onActivityResult.
            result.toBitmap(result.getSize().getWidth(), result.getSize().getHeight(), bitmap -> CropImage.activity(BitmapUtil.saveBitmap2Album(CameraActivity.this, bitmap, filePath))
                    .setGuidelines(CropImageView.Guidelines.ON)//是否启动网格指导线
                    .setInitialCropWindowPaddingRatio(0f)//设置填充窗口的空间与图像，更小的值可以进行更大的空间裁剪
                    .setOutputCompressQuality(80)//设置图片压缩级别 如果输入格式是jpeg的话
                    .start(CameraActivity.this));
        }
    }
}
