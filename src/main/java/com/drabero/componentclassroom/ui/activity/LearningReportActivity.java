/*
 * Shows a student's learning report for a course. On open it plays a short sound and asks the
 * report presenter for the latest report. It then fills the stats, course title and avatar from
 * the returned bean, and shows either a task picture or a task video. Once the picture or video
 * frame has loaded and the task has no report image yet, it renders the root layout to a bitmap,
 * saves it, fetches OSS keys, uploads the file and sends the resulting URL back through the
 * presenter. Presenter results arrive through the @MVP_Itr callbacks; the share buttons reuse the
 * cached bitmap, and the moments button also claims the share reward while it is still offered.
 */
package com.drabero.componentclassroom.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.drabero.artaiclass.shareboard.ShareInfo;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.oss.OssKeys;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.ActManager;
import com.drabero.component.util.Base64Object;
import com.drabero.component.util.BitmapUtil;
import com.drabero.component.util.Dimensions;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.MediaPlayerManager;
import com.drabero.component.util.ShareReportUtil;
import com.drabero.component.util.StringToCode;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.control.CourseVideoPlayerControl;
import com.drabero.componentclassroom.model.bean.LearnReportBean;
import com.drabero.componentclassroom.mvp.manager.LearningReportMvpManager;
import com.drabero.componentclassroom.mvp.manager.PicturePreviewMvpManager;
import com.drabero.componentclassroom.mvp.presenter.ILearningReportPresenter;
import com.drabero.componentclassroom.mvp.presenter.IPicturePreviewPresenter;
import com.drabero.componentclassroom.presenter.LearningReportPresenter;
import com.drabero.componentclassroom.presenter.PicturePreviewPresenter;
import com.drabero.componentclassroom.widget.CustomWorkVideoView;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.umeng.analytics.MobclickAgent;

/**
 * 学习报告(带视频)
 * LearningReportActivity
*/

@MVP_V(key = "LearningReport", packaged = "com.drabero.componentclassroom.mvp", presenters = {LearningReportPresenter.class, PicturePreviewPresenter.class})
public class LearningReportActivity extends BaseActivity implements CustomWorkVideoView.LoadVideoImageListener {
    @BindView(R2.id.tv_week_main_title)
    TextView mTvWeekMainTitle;
    @BindView(R2.id.iv_draw)
    ImageView mIvDraw;
    @BindView(R2.id.tv_learn_day)
    TextView mTvLearnDay;
    @BindView(R2.id.tv_interact_num)
    TextView mTvInteractNum;
    @BindView(R2.id.tv_works_num)
    TextView mTvWorksNum;
    @BindView(R2.id.iv_head)
    ImageView mIvHead;
    @BindView(R2.id.tv_task_title)
    TextView mTvTaskTitle;
    @BindView(R2.id.rl_get_bear_coin)
    RelativeLayout rlGetBearCoin;
    @BindView(R2.id.con_root_view)
    ConstraintLayout constraintLayout;
    @BindView(R2.id.iv_circle)
    ImageView mIvCircle;
    @BindView(R2.id.iv_top_border)
    ConstraintLayout mIvTopBorder;
    @BindView(R2.id.cl_video)
    ConstraintLayout mClVideo;
    @BindView(R2.id.iv_code)
    ImageView mIvCode;
    @BindView(R2.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R2.id.rl_wechat_circle)
    RelativeLayout rlWechatCircle;
    @BindView(R2.id.rl_save_image)
    RelativeLayout rlSaveImage;
    @BindView(R2.id.cl_code)
    ConstraintLayout clCode;

    @BindView(R2.id.work_video_view)
    CustomWorkVideoView videoPlayer;

    // Cached screenshot of the report layout; xmlToImage builds it at most once and both the
    // upload and every share button reuse it.
    private Bitmap mScrollViewBitmap;//生成的bitmap图
    private ILearningReportPresenter mPresenter;//presenter
    private IPicturePreviewPresenter mPicturePresenter;//图片presenter
    private String courseId;
    private String chapterId;
    private String studentId;
    // Last report received; loadImageSuccess needs it because the video frame may finish loading
    // after showData has returned.
    private LearnReportBean payloadBean;
    // Task link; createQRcode and createQRcodeFaild also draw it as a local QR code when no usable
    // image comes from the presenter.
    private String mTaskUrl;
    // Task id from the report; both the reward claim in onClick and the final upload step are
    // skipped while it is empty.
    private String mShareAndSendTaskId;
    private String mCourseName;
    private String mHead;
    private String mTaskVideo;//视频url
    private CourseVideoPlayerControl playerControl;
    private MediaPlayerManager mediaPlayer;
    // Gallery path returned when the screenshot is saved; getOssKeySuccess uploads this file and
    // does nothing while it is empty.
    private String mBitmap;
    // Share value treated as already shared: isShare hides the reward layout when the task's share
    // flag equals it.
    private int sharedOrSend = 1;
    // Passed unchanged as the last argument of shareReport.
    private String currency = "3";


    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_learning_report_image_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        playerControl = new CourseVideoPlayerControl(mContext);

        courseId = getIntent().getStringExtra("courseId");
        chapterId = getIntent().getStringExtra("nextChapterId");
        // The logged-in user's id is used for the report query, the OSS key request and the reward
        // claim.
        studentId = UserManager.getInstance().getUserEntity().getId();

        // Both presenters must exist before initData, which issues the report request right away.
        mPresenter = LearningReportMvpManager.createLearningReportPresenterDelegate(this);
        mPicturePresenter = PicturePreviewMvpManager.createPicturePreviewPresenterDelegate(this);

        initData();
        videoPlayer.setVideoControl(playerControl);
        videoPlayer.setLoadVideoImageListener(this);

    }

    private void initData() {
        // The loading dialog stays up until the picture loads or fails, the video frame reports
        // back, or a request fails.
        LoadingUtils.getInstance().showLoading(mContext);
        initMediaPlayer();
        mPresenter.checkLastReport(studentId, courseId, chapterId);
    }

    /**
     * 声音
     */
    private void initMediaPlayer() {
        // The path is FileUtil's raw-resource base path followed by the numeric resource id of
        // share1.
        String mp3 = FileUtil.getRawPath(mContext) + R.raw.share1;
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.play(mp3);
    }

    @MVP_Itr
    public void checkReport(LearnReportBean dataBean) {
        showData(dataBean);
    }

    //错误回调
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void requestNetworkFailed(String e) {
        // Also closes the loading dialog opened in initData; an empty message shows no toast.
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(e))
            MyToast.getInstance().showShortToast(this, e);
    }

    //Base64转bitmap
    @MVP_Itr
    public void createQRcode(String tempBase64) {
        // Presenter callback carrying a Base64 image, possibly prefixed like a data URI.
        Bitmap bitmap = null;
        try {
            // Everything up to and including the first comma is dropped, so "prefix,payload"
            // decodes "payload"; with no comma indexOf gives -1 and the whole string is decoded.
            bitmap = Base64Object.base64ToBitmap(tempBase64.substring(tempBase64.indexOf(",") + 1));
            // A null decode result falls back to a QR code of mTaskUrl drawn locally, skipped when
            // the URL is empty; any exception while decoding takes the same fallback without that
            // check.
            if (bitmap == null && mIvCode != null) {
                if (!TextUtils.isEmpty(mTaskUrl)) {
                    bitmap = StringToCode.createQRImage(mTaskUrl, mIvCode);
                }
            }
        } catch (Exception e) {
            bitmap = StringToCode.createQRImage(mTaskUrl, mIvCode);
        }
        // The view is checked because unbind sets it to null.
        if (mIvCode != null) {
            mIvCode.setImageBitmap(bitmap);
        }
    }

    @MVP_Itr
    public void createQRcodeFaild() {
        // Same local QR fallback, used when the presenter could not supply an image at all.
        if (mIvCode != null) {
            Bitmap bitmap = StringToCode.createQRImage(mTaskUrl, mIvCode);
            mIvCode.setImageBitmap(bitmap);
        }
    }

    //分享学习报告成功回调
    @MVP_Itr
    public void shareReportSuccess() {
        // A successful claim hides the reward layout, so later moments shares skip the claim, and
        // re-enables the button that onClick disabled.
        LoadingUtils.getInstance().dissmiss();
        rlGetBearCoin.setVisibility(View.GONE);
        rlWechatCircle.setEnabled(true);

    }

    @MVP_Itr
    public void shareReportFailed() {
        // On failure the reward layout stays visible, so the next moments share tries the claim
        // again.
        LoadingUtils.getInstance().dissmiss();
        rlWechatCircle.setEnabled(true);
    }

    //获取token接口返回
    @MVP_Itr
    public void getOssKeySuccess(OssKeys ossKeys) {
        // Second step of the upload chain started in upLoadReport: the keys are used only once a
        // saved screenshot path exists.
        if (!TextUtils.isEmpty(mBitmap)) {
            mPicturePresenter.uploadPicToOss(ossKeys, mBitmap);
        }
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void getOssKeyFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) MyToast.getInstance().showShortToast(this, msg);
    }

    @MVP_Itr
    public void uploadPicToOssSuccess(String url) {
        // Last step: the uploaded URL is attached to the task, and nothing is sent unless both the
        // task id and the URL are present.
        if (!TextUtils.isEmpty(mShareAndSendTaskId) && !TextUtils.isEmpty(url))
            mPresenter.getUpLoadReport(mShareAndSendTaskId, url);
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadPicToOssFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            MyToast.getInstance().showShortToast(this, msg);
        }
    }

    /**
     * 获取数据进行UI相关设置
     *
     * @param dataBean
     */
    private void showData(LearnReportBean dataBean) {
        if (dataBean == null) return;
        payloadBean = dataBean;
        // mTaskUrl is needed here by the QR fallbacks in createQRcode and createQRcodeFaild.
        mTaskUrl = payloadBean.getTaskUrl();
        //课程天数，作品数量，互动数量
        mTvLearnDay.setText(getString(R.string.room_learn_daynum, Integer.valueOf(payloadBean.getStudyDay())));//第一部分文字+变化部分文字
        mTvInteractNum.setText(getString(R.string.room_interact_num, Integer.valueOf(payloadBean.getInteractNumber())));//第一部分文字+变化部分文字
        mTvWorksNum.setText(getString(R.string.room_works_num, Integer.valueOf(payloadBean.getTaskNumber())));//第一部分文字+变化部分文字
        setTextSpannable(mTvLearnDay, mTvInteractNum, mTvWorksNum);
        //课程名称
        mCourseName = payloadBean.getCourseName();
        if (!TextUtils.isEmpty(mCourseName)) {
            // A name that already contains both 《 and 》 is shown as is; any other name, for
            // example X, becomes room_book_open + X + room_book_close.
            if (mCourseName.contains("《") && mCourseName.contains("》")) {
                mTvWeekMainTitle.setText(mCourseName);
            } else {
                mTvWeekMainTitle.setText(getResources().getString(R.string.room_book_open) + mCourseName + getResources().getString(R.string.room_book_close));
            }
        }
        //任务提交标题
        if (payloadBean.getStudent() != null) {
            String username = payloadBean.getStudent().getUsername();
            mHead = payloadBean.getStudent().getHead();
            // The title is room_my_family + user name + room_show_task; a null user name appears
            // as "null" through string concatenation.
            mTvTaskTitle.setText(getResources().getString(R.string.room_my_family) + username + getResources().getString(R.string.room_show_task));
            loadHead(payloadBean);
        }
        if (payloadBean.getTask() != null) {
            //分享状态
            int share = payloadBean.getTask().getShare();
            isShare(share);
            //任务id
            mShareAndSendTaskId = payloadBean.getTask().getId();
            //学习视频
            mTaskVideo = payloadBean.getTask().getTaskVideo();
            // Without a video the picture layout is shown and the upload starts from getImage's
            // success callback. With a video the frame image and player are shown, and the upload
            // starts from loadImageSuccess.
            if (TextUtils.isEmpty(mTaskVideo)) {
                //无视频隐藏
                mIvTopBorder.setVisibility(View.VISIBLE);
                mIvCircle.setVisibility(View.VISIBLE);
                mClVideo.setVisibility(View.GONE);
                //学习报告图片
                if (mIvDraw != null) {
                    getImage(mIvDraw, dataBean);
                }
            } else {
                //有视频显示
                mIvTopBorder.setVisibility(View.GONE);
                mIvCircle.setVisibility(View.GONE);
                mClVideo.setVisibility(View.VISIBLE);
                //视频

                String imWidth = dataBean.getTask().getTaskImageWidth();
                String imHeight = dataBean.getTask().getTaskImageHeight();
                // The frame image URL and its size strings go to the video view, which answers
                // through loadImageSuccess or loadImageFailed.
                videoPlayer.setFrameImagePath(dataBean.getTask().getTaskImage(),imWidth,imHeight);
                videoPlayer.startPlayVideoPlayer(mTaskVideo);
            }
        }
    }

    /**
     * 获取学习报告图
     *
     * @param imageView
     * @param dataBean
     */
    private void getImage(ImageView imageView, LearnReportBean dataBean) {
        // The image is loaded at its original size unless both sizes are present. Integer.parseInt
        // throws on any non-numeric value.
        String taskImageWidth = dataBean.getTask().getTaskImageWidth();
        String taskImageHeight = dataBean.getTask().getTaskImageHeight();
        int width = Target.SIZE_ORIGINAL;
        int height = Target.SIZE_ORIGINAL;
        if (!TextUtils.isEmpty(taskImageWidth) && !TextUtils.isEmpty(taskImageHeight)) {
            width = Dimensions.px2dip(Integer.parseInt(taskImageWidth));
            height = Dimensions.px2dip(Integer.parseInt(taskImageHeight));
        }
        Glide.with(this).load(dataBean.getTask().getTaskImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on with its normal failure handling for the
                // target.
                LoadingUtils.getInstance().dissmiss();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false also lets into() set the drawable. The report upload starts only
                // after this success.
                imageView.setImageDrawable(resource);
                LoadingUtils.getInstance().dissmiss();
                upLoadReport(dataBean);
                return false;
            }
        }).override(width, height).into(imageView);
    }

    /**
     * 加载头像
     *
     * @param dataBean
     */
    private void loadHead(LearnReportBean dataBean) {
        // The avatar is circle-cropped, and the default avatar shows while loading and on error.
        Glide.with(this).load(mHead)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.placeholderOf(R.mipmap.public_icon_default_avatar))
                .error(R.mipmap.public_icon_default_avatar).into(mIvHead);
    }

    /**
     * 生成新图片并上传
     *
     * @param dataBean
     */
    private void upLoadReport(LearnReportBean dataBean) {
        // Runs only when the task has no report image yet. The key request goes out first; the
        // screenshot is then taken and saved. getOssKeySuccess uploads the saved path, so it
        // relies on mBitmap being set by the time the keys arrive.
        if (TextUtils.isEmpty(dataBean.getTask().getTaskReportImage())) {
            mPicturePresenter.getOssKey(studentId);
            xmlToImage();
            if (mScrollViewBitmap != null) {
                mBitmap = BitmapUtil.saveImageToGallery(this, mScrollViewBitmap);
            }
        }
    }

    /**
     * 设置发送
     *
     * @param share
     */
    private void isShare(int share) {
        // A share flag equal to sharedOrSend (1) hides the reward layout; any other value, for
        // example 0, shows it.
        if (share == sharedOrSend) {
            rlGetBearCoin.setVisibility(View.GONE);
        } else {
            rlGetBearCoin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * xml转bitmap
     */
    private void xmlToImage() {
        // Built only once. clCode is made visible just for the capture, so the QR block is in the
        // image but stays hidden on screen. The size is the root's measured size, so a layout pass
        // must have happened first.
        if (mScrollViewBitmap == null) {
            clCode.setVisibility(View.VISIBLE);
            mScrollViewBitmap = BitmapUtil.convertViewToBitmap(constraintLayout, constraintLayout.getMeasuredWidth(), constraintLayout.getMeasuredHeight());
            clCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.rl_wechat, R2.id.rl_wechat_circle, R2.id.rl_save_image})
    public void onClick(View view) {
        ShareInfo shareInfo = new ShareInfo();
        // Each button pauses the video and ensures the screenshot exists; if it still cannot be
        // built, shareInfo carries no bitmap.
        videoPlayer.pausePlayer();
        xmlToImage();
        if (mScrollViewBitmap != null) shareInfo.bitmap = mScrollViewBitmap;
        int i = view.getId();
        if (i == R.id.rl_wechat_circle) {
            // The reward is claimed only while its layout is visible and a task id is known. The
            // button stays disabled until shareReportSuccess or shareReportFailed enables it
            // again, and the share itself goes ahead either way.
            if (rlGetBearCoin.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mShareAndSendTaskId)) {
                LoadingUtils.getInstance().showLoading(this);
                mPresenter.shareReport(studentId, courseId, mShareAndSendTaskId, currency);
                rlWechatCircle.setEnabled(false);
            }
            ShareReportUtil.shareWechatCircle(this, shareInfo, rlWechatCircle);

        } else if (i == R.id.rl_wechat) {
            ShareReportUtil.shareWechat(this, shareInfo, rlWechat);

        } else if (i == R.id.rl_save_image) {
            ShareReportUtil.saveImage(this, shareInfo, rlSaveImage);

        }
    }

    /**
     * 放大显示数字
     */
    private void setTextSpannable(TextView... textViews) {
        // Every character but the last is enlarged 1.7 times, and the last is set to 12dp in the
        // public_color_FF6E00 color. For "12天", indices 0 and 1 grow and index 2 is small and
        // colored. An empty text would give an end of -1, which setSpan rejects with an exception.
        for (TextView textView : textViews) {
            SpannableString strTemp = new SpannableString(textView.getText());
            strTemp.setSpan(new RelativeSizeSpan(1.7f), 0, textView.getText().length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            strTemp.setSpan(new AbsoluteSizeSpan(12, true), textView.getText().length() - 1, textView.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            strTemp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.public_color_FF6E00)), textView.getText().length() - 1, textView.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(strTemp);
        }
    }

    /**
     * 返回课程详情页
     */
    @Override
    public void onBackPressed() {
        // After the default back handling, ActManager returns to CourseDetailActivity.
        super.onBackPressed();
        ActManager.Instance().backToActivity(CourseDetailActivity.class);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Pairs with runInBackground in onStop, so the video view is told when the screen comes
        // back.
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
        // Both the opening sound and the video pause whenever the screen leaves the foreground.
        if (mediaPlayer != null) mediaPlayer.pause();
        if (videoPlayer != null) videoPlayer.pausePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null) videoPlayer.runInBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sound player and tears down the video view when the screen is destroyed.
        if (mediaPlayer != null) mediaPlayer.release();
        if (videoPlayer != null) videoPlayer.destoryVideo();
    }

    private void setWH(ImageView imageView, LearnReportBean dataBean) {
    }

    @Override
    public void loadImageSuccess() {
        // The video frame image loaded: this is the same follow-up as getImage's success, using
        // the stored bean.
        LoadingUtils.getInstance().dissmiss();
        if (payloadBean != null )upLoadReport(payloadBean);
    }

    @Override
    public void loadImageFailed() {
        LoadingUtils.getInstance().dissmiss();
    }

}
