/*
 * Shows one course's detail page: a header with cover, name, level, date, description and star
 * rating, a list of chapters, a separate teacher-call panel, and a download area for the course
 * content. initView creates the detail, download and resource presenter delegates and requests the
 * course detail. onCourseDetailSuccess stores the data and asks for a resource check, and
 * onUnZipResourceBack then builds the page through showCourceDetail. The page either parses local
 * content.json or shows the download panel. The shared downloadState field is written by the
 * download and unzip callbacks and read by the network handler, onRestart, onCourseDetailFail and
 * the teacher-call panel.
 */
package com.drabero.componentclassroom.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.commonlib.verticalstepview.VerticalStepView;
import com.drabero.commonlib.widget.CircleProgressBar;
import com.drabero.commonlib.widget.CommonCenterDialog;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.commonlib.widget.RatingBarView;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.constants.Constans;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.ActManager;
import com.drabero.component.util.DiskLogUtils;
import com.drabero.component.util.FlagUtil;
import com.drabero.component.util.LoggerUtil;
import com.drabero.component.util.NetWorkUtil;
import com.drabero.component.util.SDCardUtils;
import com.drabero.component.util.ThreadUtils;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.enums.CourseraDownloadState;
import com.drabero.componentclassroom.model.bean.CourseDetailBean;
import com.drabero.componentclassroom.model.bean.CoursePlayStepBean;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.drabero.componentclassroom.mvp.manager.CourseDetailMvpManager;
import com.drabero.componentclassroom.mvp.presenter.ICourseDetailPresenter;
import com.drabero.componentclassroom.mvp.presenter.ICourseResourcePresenter;
import com.drabero.componentclassroom.mvp.presenter.IDownloadPresenter;
import com.drabero.componentclassroom.presenter.CourseDetailPresenter;
import com.drabero.componentclassroom.presenter.CourseResourcePresenter;
import com.drabero.componentclassroom.presenter.DownloadPresenter;
import com.drabero.componentclassroom.receiver.NetworkConnectChangedReceiver;
import com.drabero.componentclassroom.ui.adapter.CourseStepMainAdapter;
import com.drabero.componentclassroom.util.RoomRouterUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页
 */
@Route(path = "/room/CourseDetailActivity")
@MVP_V(key = "CourseDetail", packaged = "com.drabero.componentclassroom.mvp", presenters = {
        CourseDetailPresenter.class,
        DownloadPresenter.class,
        CourseResourcePresenter.class
})

public class CourseDetailActivity extends BaseActivity {

    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.progress_view)
    CircleProgressBar progressView;
    @BindView(R2.id.iv_course_icon)
    ImageView ivClassCover;
    @BindView(R2.id.tv_class_name)
    TextView tvClassName;
    @BindView(R2.id.tv_class_level)
    TextView tvClassLevel;
    @BindView(R2.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R2.id.tv_class_desc)
    TextView tvClassDesc;
    @BindView(R2.id.rv_detail_steg_list)
    RecyclerView rvContentStep;
    @BindView(R2.id.rb_lesson_star)
    RatingBarView rbLessonStar;
    @BindView(R2.id.rl_download_view)
    RelativeLayout rlDownloadBg;
    @BindView(R2.id.view_line_call)
    View viewLineCall;
    @BindView(R2.id.rl_rootview)
    RelativeLayout rlTeacherCallView;
    @BindView(R2.id.tv_class_title)
    TextView tvClassTitle;
    @BindView(R2.id.iv_class_icon)
    ImageView ivClassIcon;
    @BindView(R2.id.iv_download)
    ImageView ivDownload;
    @BindView(R2.id.tv_toolbar_right)
    TextView tvToolbarRight;
    // Step indicator beside the chapter list, configured in initVerticalstepView once the open
    // chapter count and colors are known.
    @BindView(R2.id.verticalstepview)
    VerticalStepView verticalstepview;
    private ICourseDetailPresenter mPresenter;
    private IDownloadPresenter mDownloadPresenter;
    private List<ParagraphListBean> mParagraphList;//所有的章节内容
    private ICourseResourcePresenter mCourseResourcePresenter;
    private CourseStepMainAdapter mAdapter;
    // Created at most once by registerReceiver and unregistered in onDestroy.
    private NetworkConnectChangedReceiver receiver;
    // Subscriptions to the RxBus events made in initEvent, disposed in onDestroy so the lambdas
    // stop touching this activity.
    private Disposable mNetChangeDisposable;
    // Background color string for the teacher-call panel when its chapter is not open; it must
    // stay a format Color.parseColor accepts.
    public static final String NOOPENITEMCOLOR = "#E6E6E6";
    private String mTeacherCallIcon;
    // The chapter pulled out of mParagraphList by showCourceDetail (the last one with a non-zero
    // group), shown in its own panel instead of the list.
    private ParagraphListBean mTeacherCallParagraphBean;
    // True only when the teacher-call chapter is open; onViewClick reads it to choose between
    // opening the page and showing the closed-chapter toast.
    private boolean mIsSkipTeacherCall;
    private ArrayList<String> mColorList;//已开放和未开放的颜色
    private CoursePlayStepBean mClassPlayStepBean;//课程播放页要用到的数据
    private CourseDetailBean mCourseDetailBean;//课程的详细数据
    private String classFileSavePath;//文件的本地根路径
    private String mCourseId;
    private String mClassStartTime;
    private String mClassLevel;
    private String uId;
    protected CommonCenterDialog mDialog;
    // Null until the first download or unzip event; reaches DOWNLOADSTART on a download click,
    // DOWNLOADSUCCESS or UNZIPSUCCESS/UNZIPFAIL from callbacks, and UNZIPSUCCESS directly when
    // local content is found.
    private CourseraDownloadState downloadState;
    private Disposable mCourseResourceDisposable;
    // Star count from the course detail, returned to the caller in onBackPressed; stays 0 if the
    // detail never loaded.
    private int mStarNum;
    private int mOpenItemNum;//开放的章节数量
    // Local course folder handed in by onCourseDetailSuccess; an empty value means the content has
    // to be downloaded.
    private String mFilePath;

    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_classdetaill_step;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the display on for as long as this window is shown, which also covers long
        // downloads and unzips.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initView(savedInstanceState);
        ActManager.Instance().pushActivity(this);
        // The presenters must exist before initRecycleView and iniData, because iniData calls
        // mPresenter right away and the click listener uses it.
        mPresenter = CourseDetailMvpManager.createCourseDetailPresenterDelegate(this);
        mDownloadPresenter = CourseDetailMvpManager.createDownloadPresenterDelegate(this);
        mCourseResourcePresenter = CourseDetailMvpManager.createCourseResourcePresenterDelegate(this);
        initRecycleView();
        iniData();
    }

    // Shows the loading indicator and requests the course detail; the indicator is dismissed later
    // in onCourseDetailFail or onUnZipResourceBack.
    @SuppressLint("CheckResult")
    private void iniData() {
        LoadingUtils.getInstance().showLoading(mContext);
        mCourseId = getIntent().getStringExtra("courseId");
        mClassLevel = getIntent().getStringExtra("type");
        mClassStartTime = getIntent().getStringExtra("date");
        // Kept in a field because openCourse and the onRestart refresh reuse the same user id.
        uId = UserManager.getInstance().getLoginBean().getId();
        mPresenter.getCourseDetail(mContext, mCourseId, uId);
        tvToolbarRight.setVisibility(View.VISIBLE);

    }

    private void initRecycleView() {
        mAdapter = new CourseStepMainAdapter(this, R.layout.room_item_class_steplist);
        rvContentStep.setFocusableInTouchMode(false);
        rvContentStep.setLayoutManager(new LinearLayoutManager(this));
        rvContentStep.setHasFixedSize(true);
        rvContentStep.setAdapter(mAdapter);
        // With nested scrolling off, the list scrolls together with its outer container instead of
        // on its own.
        rvContentStep.setNestedScrollingEnabled(false);
        // Position indexes mParagraphList, the same list object given to the adapter in
        // showCourceDetail, so positions still line up after the teacher-call chapter is removed.
        // Closed chapters (isStudy 0) only show a toast; open ones dispatch on their chapter type.
        mAdapter.setOnItemClickListener((view, holder, item, position) -> {
            ParagraphListBean itemBean = mParagraphList.get(position);
            if (itemBean != null) {
                String paragraphId = itemBean.getId();
                if (itemBean.getIsStudy() == 0) {
                    showShortToast(mContext.getString(R.string.room_click_close_class_tip));
                } else {
                    switch (itemBean.getChapterType()) {
                        case COURSE_PLAY_TYPE:
                            // classFileSavePath and mClassPlayStepBean are set only after the
                            // content is unzipped and content.json is parsed, so before that the
                            // presenter receives null values.
                            mPresenter.skipCoursePlayPage(mContext, position, classFileSavePath, mCourseDetailBean, mClassPlayStepBean);
                            break;
                        case UPLOAD_TYPE:
                            ParagraphListBean littlePainterBean = mParagraphList.get(position);
                            if (littlePainterBean != null) {
                                String paragraphDetailId = littlePainterBean.getId();
                                RoomRouterUtil.skipLittlePainterActivity(CourseDetailActivity.this,
                                        mCourseId,
                                        paragraphDetailId,
                                        littlePainterBean);
                            }
                            break;
                        case SHARE_REPORT:
                            mPresenter.skipStudyReport(mContext, mCourseId, paragraphId);
                            break;
                        // Chapter type 3 does nothing from the list; the teacher-call page is
                        // opened from the separate rl_rootview panel in onViewClick.
                        case TEACHER_CALL:

                            break;
                    }
                }
            }
        });
    }


    // Values compared with ParagraphListBean.getChapterType() in the item click switch; 0 opens
    // the course play page.
    private static final int COURSE_PLAY_TYPE = 0;
    /**
     * 亲子绘画类型
     */
    private static final int UPLOAD_TYPE = 1;
    /**
     * 查看学习报告类型
     */
    private static final int SHARE_REPORT = 2;

    private static final int TEACHER_CALL = 3;

    // Draws the indicator up to mOpenItemNum as completed, with line point drawables that the
    // presenter builds from mColorList. The view null check lets the method return quietly when
    // the binding is absent.
    private void initVerticalstepView() {
        if (verticalstepview == null) {
            return;
        }
        verticalstepview
                .setStepsViewIndicatorComplectingPosition(mOpenItemNum)
                .reverseDraw(false)
                .setDefaultIcon(mPresenter.getDefaultDrawalbe())
                .setLinePaddingProportion(2.4f)
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.colorCCCCCC))
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.public_c_ff9c00))
                .setLinePointList(mPresenter.getDrawableList(mColorList));
    }


    @Override
    public void initEvent() {
        super.initEvent();
        registerReceiver();
        // Acts only while a user-started download is still unfinished: a true (connected) event
        // hides the download button and resumes the download, and a false event stops it. Events
        // in any other state are only logged.
        mNetChangeDisposable = RxBus.getDefault().register(Constans.NETCONNECTED, Boolean.class).subscribe(aBoolean -> {
            DiskLogUtils.writeLogByFileName(mDownloadPresenter.getCourseName(), "网络状态" + String.valueOf(aBoolean));
            LoggerUtil.e("downloadState===" + downloadState);
            if (downloadState != null && downloadState == CourseraDownloadState.DOWNLOADSTART) {
                if (!mDownloadPresenter.getDownloadSuccess()) {
                    if (aBoolean) {
                        if (ivDownload != null) {
                            ivDownload.setVisibility(View.GONE);
                        }
                        mDownloadPresenter.downLoad();
                    } else {
                        stopDownload();
                    }
                }
            }
        });
        // When the course image or voice resources fail, re-runs the resource check on the
        // template URL with the second argument set to true instead of the false used on first
        // load.
        mCourseResourceDisposable = RxBus.getDefault().register(RxEvent.COURSERESOURCEFAILEVENT, Boolean.class).subscribe(aBoolean -> {
            if (aBoolean) {
                LoggerUtil.e("课程图片 语音资源失败，重新下载====");
                String contentUrl = mCourseDetailBean != null ? mCourseDetailBean.getMasterplateUrl() : null;
                mCourseResourcePresenter.checkResourceExist(contentUrl, true);
            }
        });
    }

    @MVP_Itr
    public void onCourseDetailSuccess(CourseDetailBean courseDetailBean, ArrayList<String> colorList, int openItemNum, String filePath) {
        mOpenItemNum = openItemNum;
        mColorList = colorList;
        mCourseDetailBean = courseDetailBean;
        //更新头部信息
        mStarNum = mCourseDetailBean.getStar();
        setTopClassInfo(courseDetailBean);
        mFilePath = filePath;
        String jsonPath = courseDetailBean != null ? courseDetailBean.getMasterplateUrl() : null;
        mCourseResourcePresenter.checkResourceExist(jsonPath, false);
    }

    // Chooses between local content and the download panel, then fills the chapter list, step
    // indicator and teacher-call panel.
    private void showCourceDetail() {
        // The file name is appended straight onto the folder, so mFilePath must end with a
        // separator; for example "/data/course/" is parsed as "/data/course/content.json".
        if (!TextUtils.isEmpty(mFilePath)) {
            classFileSavePath = mFilePath;
            mPresenter.parseJson(classFileSavePath + "content.json");
            llContent.setVisibility(View.VISIBLE);
            rlDownloadBg.setVisibility(View.GONE);
            // Marking the state as unzipped here lets onCourseDetailFail keep the page and lets
            // setTeacherCallPhone below enable the panel.
            downloadState = CourseraDownloadState.UNZIPSUCCESS;
        } else {
            // No local content: the content area is hidden, the download button is shown, and the
            // course is opened on the server side through the presenter.
            resetDownloadState();
            mPresenter.openCourse(uId, mCourseId);
        }
        if (mCourseDetailBean != null) {
            mParagraphList = mCourseDetailBean.getParagraphList();
        }
        if (mParagraphList != null && mParagraphList.size() > 0) {
            // Scans from the end and stops at the first item with a non-zero group. Only that one
            // item is removed, and the break also stops the loop from running on after the list
            // has changed. Example: [A(g0), B(g0), C(g1)] leaves [A, B] in the list and C in
            // mTeacherCallParagraphBean.
            for (int i = mParagraphList.size() - 1; i >= 0; i--) {
                ParagraphListBean itemBean = mParagraphList.get(i);
                if (itemBean != null) {
                    if (itemBean.getGroup() != 0) {
                        //讲师召集令
                        mTeacherCallParagraphBean = itemBean;
                        mParagraphList.remove(itemBean);//从集合中移除讲师召集令，单独处理
                        break;
                    }
                }
            }
        }
        mAdapter.setNewData(mParagraphList);
        initVerticalstepView();
        // Runs after downloadState is set above, so the panel's enabled state matches whether the
        // content is already unzipped.
        setTeacherCallPhone();
    }

    @MVP_Itr
    public void onCourseDetailFail() {
        LoadingUtils.getInstance().dissmiss();
        if (downloadState != CourseraDownloadState.UNZIPSUCCESS) {
            resetDownloadState();
            showShortToast(getString(R.string.room_get_course_fail));
        }
    }

    @MVP_Itr
    public void onUnZipResourceBack() {
        // The callback can arrive after the activity is destroyed; in that case the views are not
        // touched.
        if (!isDestroyed()) {
            LoadingUtils.getInstance().dissmiss();
            showCourceDetail();
        }
    }


    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onParseJson(CoursePlayStepBean classPlayStepBean) {
        if (classPlayStepBean != null) {
            mClassPlayStepBean = classPlayStepBean;
        }
    }

    @MVP_Itr
    public void onStartDownloadFail() {
        resetDownloadState();
        showShortToast(getString(R.string.room_download_fail));
    }

    @MVP_Itr
    public void onDownloadProress(float progress) {
        if (!mForeground) {
            return;
        }
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(progress);
        }
    }

    @MVP_Itr
    public void onDownloadScuccess() {
        downloadState = CourseraDownloadState.DOWNLOADSUCCESS;
    }

    @MVP_Itr
    public void onDownloadFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            showShortToast(getString(R.string.room_net_error_download));
            showMemoryEnoughDialog();
        }
        resetDownloadState();
    }

    @MVP_Itr
    public void onUnZipProgress(float progress) {
        LoggerUtil.e("解压进度回调===" + progress);
        // Makes the ring visible again if a reset hid it between download and unzip.
        if (progressView != null && mForeground) {
            if (progressView.getVisibility() == View.GONE) {
                progressView.setVisibility(View.VISIBLE);
            }
            progressView.setProgress(progress);
        }
    }

    @MVP_Itr
    public void onUnZipSuccess(String path) {
        downloadState = CourseraDownloadState.UNZIPSUCCESS;
        LoggerUtil.e("解压成功===" + path + "content.json");
        if (rlDownloadBg != null) {
            rlDownloadBg.setVisibility(View.GONE);
        }
        if (llContent != null) {
            llContent.setVisibility(View.VISIBLE);
        }
        if (rlTeacherCallView != null) {
            rlTeacherCallView.setEnabled(true);
        }
        if (mPresenter != null) {
            mPresenter.parseJson(path + "content.json");
        }
        classFileSavePath = path;
    }


    @MVP_Itr
    public void onUnZipFail() {
        downloadState = CourseraDownloadState.UNZIPFAIL;
        resetDownloadState();
        startDownload();
    }


    // Switches the UI back to the download panel (content hidden, button shown, ring hidden)
    // without changing downloadState.
    private void resetDownloadState() {
        if (llContent != null) {
            llContent.setVisibility(View.GONE);
        }
        if (rlDownloadBg != null) {
            rlDownloadBg.setVisibility(View.VISIBLE);
        }
        if (ivDownload != null) {
            ivDownload.setVisibility(View.VISIBLE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }


    // Open chapter: uses its own colour and icon, and the panel opens the teacher-call page.
    // Closed chapter: uses NOOPENITEMCOLOR and the disabled icon, and the panel shows a toast.
    // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
    private void setTeacherCallPhone() {
        if (mTeacherCallParagraphBean == null) {
            return;
        }
        viewLineCall.setVisibility(View.VISIBLE);
        rlTeacherCallView.setVisibility(View.VISIBLE);
        // The same radius rounds both the panel background and the icon, so their corners match.
        float cornerRadius = mContext.getResources().getDimensionPixelSize(R.dimen.dp_8);
        String backgroundColor;
        if (mTeacherCallParagraphBean.getIsStudy() != 0) {
            mIsSkipTeacherCall = true;
            backgroundColor = mTeacherCallParagraphBean.getColour();
            mTeacherCallIcon = mTeacherCallParagraphBean.getIcon();
        } else {
            mIsSkipTeacherCall = false;
            backgroundColor = NOOPENITEMCOLOR;
            mTeacherCallIcon = mTeacherCallParagraphBean.getDisableIcon();
        }
        tvClassTitle.setText(mTeacherCallParagraphBean.getName());
        RoundedCorners decorationRoundedCorners = new RoundedCorners((int) cornerRadius);
        GradientDrawable mRootViewDrawable = new GradientDrawable();
        mRootViewDrawable.setColor(Color.parseColor(backgroundColor));
        mRootViewDrawable.setCornerRadius(cornerRadius);
        rlTeacherCallView.setBackground(mRootViewDrawable);
        Glide.with(mContext).load(mTeacherCallIcon).apply(RequestOptions.bitmapTransform(decorationRoundedCorners)).into(ivClassIcon);
        // Clicks are only accepted once the course content is unzipped.
        rlTeacherCallView.setEnabled(downloadState == CourseraDownloadState.UNZIPSUCCESS);
    }

    private void setTopClassInfo(CourseDetailBean courseDetailBean) {
        tvClassName.setText(courseDetailBean.getCourseName());
        // The level label is made visible only when the "type" extra is non-empty; otherwise it
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(mClassLevel)) {
            tvClassLevel.setVisibility(View.VISIBLE);
            tvClassLevel.setText(mClassLevel);
        }
        tvClassDate.setText(mClassStartTime);
        tvClassDesc.setText(courseDetailBean.getDesc());
        int decorationAvatarWidth = getResources().getDimensionPixelSize(R.dimen.dp_8);
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(courseDetailBean.getCoverImage());
        // The image is center-cropped first and then rounded, so the corners are cut on the
        // cropped image that fills the view.
        requestBuilder.transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(decorationAvatarWidth))).into(ivClassCover);
        rbLessonStar.setStar(courseDetailBean.getStar());
    }


    @OnClick({R2.id.tv_toolbar_right, R2.id.iv_download, R2.id.rl_rootview})
    public void onViewClick(View view) {
        if (view.getId() == R.id.rl_rootview) {
            if (mIsSkipTeacherCall) {
                mPresenter.skipTeacherCallPage(this, mClassPlayStepBean, mCourseDetailBean, classFileSavePath, mTeacherCallParagraphBean);
            } else {
                showShortToast(mContext.getString(R.string.room_click_close_class_tip));
            }
        } else if (view.getId() == R.id.iv_download) {
            if (NetWorkUtil.isNetworkAvailable()) {
                // The state is set before permissions are asked, so the network handler and
                // onRestart already treat the download as started even if permission is then
                // denied.
                downloadState = CourseraDownloadState.DOWNLOADSTART;
                downloadCourse();
            } else {
                showShortToast(getString(R.string.public_no_netconnect));
            }
        } else if (view.getId() == R.id.tv_toolbar_right) {
            mPresenter.skipWorksWall(mContext, mCourseId);
        }
    }

    @SuppressLint("CheckResult")
    private void downloadCourse() {
        // requestEachCombined emits one combined result, granted only when both storage
        // permissions are granted.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        startDownload();
                    } else {
                        showShortToast(getString(R.string.public_no_sd_permission));
                    }
                });
    }


    // Refuses to start without a detail bean, a bound download button or a content URL. It then
    // checks free space and requests a private STS token for the content URL through the download
    // presenter. The button is hidden and the ring shown at 0 right away.
    private void startDownload() {
        if (mCourseDetailBean == null || ivDownload == null || TextUtils.isEmpty(mCourseDetailBean.getContentUrl())) {
            showShortToast(getString(R.string.room_download_fail));
            return;
        }
        long freeDiskSize = SDCardUtils.getInstance().getFreeDisk();
        // Free space at or below 600, in whatever unit getFreeDisk returns, shows the storage
        // dialog instead of starting.
        if (freeDiskSize <= 600) {
            showMemoryEnoughDialog();
            return;
        }
        String contentUrl = mCourseDetailBean.getContentUrl();
        mDownloadPresenter.getStsPrivateToken(mContext, contentUrl);
        ivDownload.setVisibility(View.GONE);
        onDownloadProress(0);
    }


    private void stopDownload() {
        if (mDownloadPresenter != null) {
            mDownloadPresenter.stopDownload();
        }
    }


    private void showShortToast(String text) {
        if (!isDestroyed()) {
            MyToast.getInstance().showShortToast(mContext, text);
        }
    }

    // A new dialog is built only when none is showing, so repeated failures do not stack dialogs.
    protected void showMemoryEnoughDialog() {
        if (mDialog == null || !mDialog.isShowing()) {
            CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
            builder.setTitle(getString(R.string.public_tips)).setDescription(getString(R.string.room_not_enough_sdcard_tips));
            builder.setSingleButton().setSingleText(getString(R.string.public_i_know));
            mDialog = builder.build();
            mDialog.showDialog();
        }
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    // Returns early when already registered, so calling it twice does not register the receiver
    // twice.
    private void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (downloadState == CourseraDownloadState.UNZIPSUCCESS) {
            if (!FlagUtil.getReDownload()) {
                mPresenter.getCourseDetail(mContext, mCourseId, uId);
            }
        }
        if (downloadState == CourseraDownloadState.DOWNLOADSTART) {
            if (!mDownloadPresenter.getDownloadSuccess()) {
                mDownloadPresenter.downLoad();
            }
        }
        if (FlagUtil.getReDownload()) {//如果值为true 删除文件夹下所有的文件
            resetDownloadState();
            // The folder is deleted on an IO thread so the file work does not block the main
            // thread.
            ThreadUtils.doOnIOThread(() -> SDCardUtils.getInstance().deleteDirectory(classFileSavePath));
            FlagUtil.setReDownload(false);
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
    }


    @Override
    protected void onDestroy() {
        // The download is stopped and the receiver and subscriptions released before
        // super.onDestroy, so no callback reaches this activity afterwards.
        stopDownload();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mNetChangeDisposable != null) {
            mNetChangeDisposable.dispose();
        }
        if (mCourseResourceDisposable != null) {
            mCourseResourceDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //返回星星数
        Intent data = new Intent();
        // Returns the course star count to the caller under "STAR_COUNT" with RESULT_OK.
        data.putExtra("STAR_COUNT", mStarNum);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
