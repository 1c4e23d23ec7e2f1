/*
 * Plays a course as a chain of scripted steps, indexed by mAudioIndex, that come from the intent
 * or from parsing content.json, and splits them into paragraphs by each paragraph's start and end
 * tags. A step whose tag opens the next paragraph first shows a start page with an opening sound,
 * and the chain resumes when that sound ends. A step matching the current end tag shows the end
 * page, from which the learner replays the paragraph, continues, or, after the last step, is
 * routed to another activity. Each step plays with the audio view enlarged, restored or unchanged,
 * or acts as a retry, hide or like scene. The chain advances from the video or audio completion
 * callback (chosen by mZoomOutIndexByJson), previous/next buttons and dialog answers, while
 * mClassSkipType carries the direction and the presenter receives progress, stars and completions.
 */
package com.drabero.componentclassroom.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.constants.Constans;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.CommonUtil;
import com.drabero.component.util.CoursePlayerUtil;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.LoggerUtil;
import com.drabero.component.util.MediaPlayerManager;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.control.CourseAnimatorControl;
import com.drabero.componentclassroom.control.CourseCommandControl;
import com.drabero.componentclassroom.control.CourseVideoPlayerControl;
import com.drabero.componentclassroom.enums.CourseSkipType;
import com.drabero.componentclassroom.impl.IClassEndListener;
import com.drabero.componentclassroom.impl.ICommandListener;
import com.drabero.componentclassroom.impl.ICourserSurveyListener;
import com.drabero.componentclassroom.impl.IVideoListener;
import com.drabero.componentclassroom.model.bean.CourseDetailBean;
import com.drabero.componentclassroom.model.bean.CoursePlayStepBean;
import com.drabero.componentclassroom.model.bean.LearnedParagraphBean;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.drabero.componentclassroom.mvp.manager.CoursePlayerMvpManager;
import com.drabero.componentclassroom.mvp.presenter.ICoursePlayerPresenter;
import com.drabero.componentclassroom.presenter.CoursePlayerPresenter;
import com.drabero.componentclassroom.presenter.UserPresenter;
import com.drabero.componentclassroom.util.RoomRouterUtil;
import com.drabero.componentclassroom.widget.CourseLikeOrNotDialog;
import com.drabero.componentclassroom.widget.CourseLikeWhatDialog;
import com.drabero.componentclassroom.widget.CoursePlayerEndView;
import com.drabero.componentclassroom.widget.CoursePlayerStartView;
import com.drabero.componentclassroom.widget.CourseRetryDialog;
import com.drabero.componentclassroom.widget.CustomCourseVideoView;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 名词解释： zoom_out 出现放大界面 zoom_in  回到原来的界面
 */
@MVP_V(key = "CoursePlayer", packaged = "com.drabero.componentclassroom.mvp", presenters = {
        CoursePlayerPresenter.class})
public class CoursePlayerActivity extends BaseCoursePlayerActivity
        implements MediaPlayerManager.OnPlayListener, IClassEndListener, CourseRetryDialog.OnDialogListener,
        ICourserSurveyListener, IVideoListener, ICommandListener {

    // Full star count for a step; onClassNext subtracts the retries used, so 0 retries give 3
    // stars, 1 gives 2 and 3 give 0.
    private static final int STARTNUM = 3;
    // Used with IMAGE_PATH: the rating's Lottie JSON path has JSON_NAME replaced by IMAGE_PATH to
    // find its image folder, e.g. "a/data.json" becomes "a/images/".
    private static final String JSON_NAME = "data.json";
    private static final String IMAGE_PATH = "images/";
    @BindView(R2.id.playerView)
    CustomCourseVideoView playerView;
    @BindView(R2.id.view_class_start)
    CoursePlayerStartView viewClassStart;
    @BindView(R2.id.view_classend)
    CoursePlayerEndView viewClassEnd;
    @BindView(R2.id.fl_lottie_bg)
    FrameLayout flLottieBg;
    @BindView(R2.id.mLottieAnimationView)
    LottieAnimationView mLottieAnimationView;
    @BindView(R2.id.rl_classend_goon)
    RelativeLayout rlClassendGoon;
    // Used as a raw prefix by plain string concatenation (content.json, Lottie files, dialog and
    // star sounds), so it has to end with a path separator.
    private String classFileSavePath; // 课程资源文件解压缩路径
    private CourseAnimatorControl mAnimatorControl;
    private String mCourseResourceFilePath; // 课程资源文件路径
    // Tells onPlayCompleted and onPlayError which sound mPlayerManager was playing; only
    // STARTSOUND makes them move the chain on.
    private MediaPlayType mediaPlayType;
    private boolean mIsRetry; // 是否重新练习
    // Retries of the current step, cleared by resetRetryNum. While it is non-zero,
    // setParagraphIndex does not advance the counter in normal play and uploadParagraphLearned
    // uploads nothing.
    private int mRetryedNum; // 重复次数
    private CoursePlayStepBean.StepsBean mCurrentScriptsBean; // 课程脚本信息类
    private String mVideoUrl; // 视频URL
    private String mAudioUrl; // 音频URL
    private String tag; // 当前脚本标签
    // mZoomOutIndex and mZoomInIndex hold the step index at which the audio view was last enlarged
    // or restored; chainByIndex compares them with mAudioIndex to pick the layout when moving
    // between those steps.
    private int mZoomOutIndex; // 记录放大时的下标
    private CourseVideoPlayerControl mPlayControl;
    private String transitionImage; // 段落主题的过渡页背景图片
    // Set when the end page appears on the last step; nextChapter then routes away instead of
    // continuing the chain.
    private boolean mClassFinish;
    private int currentStar; // 当前得星数
    private MediaPlayerManager mPlayerManager;
    // Furthest step already learned in the current chapter; mParagraphIndex is the current step
    // counter, and next stays enabled only while the counter does not exceed this value.
    private int maxParagraphIndex;
    // Index into mParagraphListList of the paragraph whose start tag is awaited;
    // classStartRotatePage increments it each time a start page is shown.
    private int mCurrentPosition;
    private ICoursePlayerPresenter mPresenter;
    private UserPresenter mUserPresenter;
    private int mBalance;
    private String mScene;
    private CourseDetailBean mCourseDetailBean;
    private List<ParagraphListBean> mParagraphListList;
    private List<LearnedParagraphBean> mLearnedParagraphList;
    // mParagraphStartValue and mParagraphEndValue are the tags of the current paragraph's first
    // and last steps: reaching the end tag shows the end page, and a replay restarts from the
    // start tag.
    private String mParagraphStartValue;
    private String mParagraphEndValue;
    private boolean mLearned;
    private int mParagraphIndex;
    private String mCurrentChapterId;
    // Sentinel no chapter id is expected to equal, so the next setParagraphIndex treats
    // mCurrentChapterId as a new chapter; onChapterRest restores it to force that reload.
    private String mLastChapterId = "mLastChapterId";
    // Supplied by onResetTagResult. When negative, onVideoCompletion drives the chain; when zero
    // or more, onAudioCompletion does, and playVideo may enlarge the audio view.
    private int mZoomOutIndexByJson;
    // Direction of the last navigation; setParagraphIndex and classEndRotatePage put it back to
    // DEFAUL, so it lasts for one step.
    private CourseSkipType mClassSkipType;
    // Once-only flags taken from the course detail; each is cleared after its dialog is shown, so
    // later like scenes are skipped.
    private boolean mShowLikeOrNot;
    private boolean mShowLikeWhat;
    private CourseRetryDialog mRetryDialog;
    private String courseId;
    private String studentId;
    // Retries allowed by the current step, read in chainByIndex; showRetry offers a retry only
    // while it is non-zero and above mRetryedNum.
    private int retry_count = -1;
    private CourseCommandControl mCommandControl;
    private ParagraphListBean mCurrentParagraphListBean;
    private int mZoomInIndex;
    private CoursePlayStepBean mClassPlayStepBean;
    private List<CoursePlayStepBean.StepsBean> mClassScriptsList;
    // Index of the current step in mClassScriptsList; checkSecurity clamps it into range before
    // each step.
    private int mAudioIndex = 0;
    private Disposable mNetChangeDisposable;

    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_classplayer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mPresenter = CoursePlayerMvpManager.createCoursePlayerPresenterDelegate(this);
        mUserPresenter = new UserPresenter();
        mPlayControl = new CourseVideoPlayerControl(mContext);
        mAnimatorControl = new CourseAnimatorControl(mContext);
        // The command control is given this activity, which implements ICommandListener through
        // onResetTagResult and onPlayAudio.
        mCommandControl = new CourseCommandControl(this);
        playerView.SetVideoControl(mPlayControl);
        playerView.setOnVideoListener(this); // 视频播放回调监听
        // Reads the intent and starts loading, so the controls and listeners above have to exist
        // first.
        getPreviousPageData();
    }

    private void getPreviousPageData() {
        // Defaults to -1 when absent; the value indexes mParagraphListList directly, so callers
        // have to pass a valid paragraph position.
        mCurrentPosition = getIntent().getIntExtra("check_index", -1);
        courseId = getIntent().getStringExtra("courseId");
        classFileSavePath = getIntent().getStringExtra("path"); // 课程资源文件解压后路径
        studentId = getIntent().getStringExtra("studentId");
        // When this step bean is supplied, startChain1 uses it and no JSON is parsed.
        mClassPlayStepBean = (CoursePlayStepBean) getIntent().getSerializableExtra("url");
        mCourseDetailBean = (CourseDetailBean) getIntent().getSerializableExtra("data");
        if (mCourseDetailBean != null) {
            mParagraphListList = mCourseDetailBean.getParagraphList();
            mLearnedParagraphList = mCourseDetailBean.getLearnedParagraphList();
            mLearned = mCourseDetailBean.getLearned();
            mShowLikeOrNot = mCourseDetailBean.getFeedback();
            mShowLikeWhat = mCourseDetailBean.getSuggest();
            if (mParagraphListList != null) {
                // The chosen paragraph's start tag becomes the step where playback begins, via
                // resetByTag.
                ParagraphListBean paragraphListBean1 = mParagraphListList.get(mCurrentPosition);
                if (paragraphListBean1 != null) {
                    mParagraphStartValue = paragraphListBean1.getParagraphStartValue();
                }
            }

        }
        initData();
    }

    private void initData() {
        mCourseResourceFilePath = FileUtil.getCourseResourcePath(mContext);
        CoursePlayerUtil.setPath(classFileSavePath); //课程资源文件解压后路径
        playerView.setPath(classFileSavePath);
        // The balance arrives asynchronously and is shown on the player; onPostStarSuccess later
        // adds earned stars to it.
        mUserPresenter.setOnUserPresenterListener(accountBean -> {
            mBalance = accountBean.getBalance();
            playerView.setBalance(mBalance);
        });
        mUserPresenter.getAccount();
        // Reset before the chain starts so the first steps count forward.
        mClassSkipType=CourseSkipType.DEFAUL;
        startChain1();
        viewClassEnd.setClassEndListener(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Warns only when the posted connectivity flag is false; the subscription is disposed in
        // onDestroy.
        mNetChangeDisposable = RxBus.getDefault().register(Constans.NETCONNECTED, Boolean.class).subscribe(aBoolean -> {
            if (!aBoolean) {
                MyToast.getInstance().showLongToast(mContext, getString(R.string.public_net_error_tips));
            }
        });
    }

    /**
     * 加载JSON数据
     */
    private void startChain1() {
        // Without a step bean the presenter parses the course JSON, and onParseJsonSuccess or
        // onParseJsonFail continues from there.
        if (mClassPlayStepBean == null) {
            String jsonPath = classFileSavePath + "content.json";
            mPresenter.parseJson(jsonPath);
        } else {
            mClassScriptsList = mClassPlayStepBean.getSteps();
            resetByTag(mParagraphStartValue);
        }
    }

    private void resetByTag(String tag) {
        if (mCommandControl == null) {
            return;
        }
        // Looks up the step for the given tag; onResetTagResult is the callback that then sets
        // mAudioIndex and mZoomOutIndexByJson and starts chainByIndex.
        mCommandControl.chainByTag(mClassScriptsList, tag);
    }


    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onParseJsonSuccess(CoursePlayStepBean mClassPlayStepBean) {
        // Runs on the main thread as the ExecuteOn annotation requests; a null result is handled
        // as a playback failure, not through onParseJsonFail.
        if (mClassPlayStepBean != null) {
            this.mClassPlayStepBean = mClassPlayStepBean;
            mClassScriptsList = mClassPlayStepBean.getSteps();
            resetByTag(mParagraphStartValue);
        } else {
            showPlayFailDialog();
        }
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onParseJsonFail() {
        MyToast.getInstance().showShortToast(mContext, getString(R.string.room_course_play_fail));
    }

    /**
     * 初始化媒体播放
     */
    private void initMediaPlayer() {
        if (viewClassStart != null && mParagraphListList != null) {
            // Called from classStartRotatePage before mCurrentPosition is incremented, so this is
            // the paragraph whose start tag was just reached; the bean and transitionImage kept
            // here are used later by star posting and the end page.
            mCurrentParagraphListBean = mParagraphListList.get(mCurrentPosition);
            viewClassStart.setVisibility(View.VISIBLE);
            playerView.setTitle(mCurrentParagraphListBean != null ? mCurrentParagraphListBean.getName() : getString(R.string.app_name));
            viewClassStart.setInfo(mCurrentParagraphListBean.getName(), mCurrentParagraphListBean.getOpenImage());
            final String soundPath = mCourseResourceFilePath + mCurrentParagraphListBean.getOpenSound();
            transitionImage = mCurrentParagraphListBean.getTransitionImage(); // 获取背景图片的URL
            // The opening sound starts only after the start page has faded in, and the chapter is
            // reported opened at that point; its end or its error resumes the chain through
            // onPlayCompleted or onPlayError.
            mAnimatorControl.startAlpha0to1(viewClassStart, () -> {
                mediaPlayType = MediaPlayType.STARTSOUND;
                startMediaPlayer(soundPath);
                mCurrentChapterId = mCurrentParagraphListBean.getId();
                mPresenter.openChapter(studentId, courseId, mCurrentChapterId);
            });
        }
    }

    private void startMediaPlayer(String soundPath) {
        // Created lazily and reused for opening, dialog and star sounds, all reporting to this
        // activity's OnPlayListener methods.
        if (mPlayerManager == null) {
            mPlayerManager = new MediaPlayerManager();
            mPlayerManager.setOnPlayListener(this);
        }
        mPlayerManager.play(soundPath);
    }

    /**
     * 按照顺序编号播放课程
     */
    private void chainByIndex() {
        // checkSecurity stops the player and clamps mAudioIndex; it returns false when there are
        // no steps, the activity is destroyed, or the end page was shown.
        if (!checkSecurity())
            return;
        // 获取课程类型脚本
        mCurrentScriptsBean = mClassScriptsList.get(mAudioIndex);
        if (mCurrentScriptsBean != null) {

            mScene = mCurrentScriptsBean.getScene();

            mAudioUrl = mCurrentScriptsBean.getAudio();

            mVideoUrl = mCurrentScriptsBean.getVideo();

            String scale = mCurrentScriptsBean.getScale();

            tag = mCurrentScriptsBean.getTag();

            retry_count = mCurrentScriptsBean.getRetry_count();

            LoggerUtil.e("tag====" + mCurrentScriptsBean.getTag());

            // A step that opens the next paragraph hands over to the start page and is played by a
            // second chainByIndex after the opening sound. E.g. with mCurrentPosition 0 and the
            // tag equal to paragraph 0's start tag, the start page shows and the position becomes
            // 1; the rerun compares against paragraph 1 and plays the step.
            if (classStartRotatePage())
                return;

            if (!TextUtils.isEmpty(mScene) && !mScene.equals("basic")) {
                sceneBranch(mScene);
            } else if (!TextUtils.isEmpty(scale) && scale.equals("zoom_out") || mZoomInIndex > mAudioIndex && mAudioIndex != 0) {
                zoomOutAudioPlayer(mVideoUrl, mAudioUrl);
                setParagraphIndex();
            } else if (!TextUtils.isEmpty(scale) && scale.equals("zoom_in") || mZoomOutIndex - mAudioIndex == 1 || mAudioIndex == 0) {
                zoomInAudioPlayer();
                setParagraphIndex();
            } else {
                playVideo();
                setParagraphIndex();
            }
        } else {
            // A null step is skipped in the current direction.
            chainByIndexBySkipType();
        }

    }

    /**
     * scene的形态播放
     */
    private void sceneBranch(String scene) {
        // Only these four scenes act; any other non-basic scene starts nothing here.
        switch (scene) {
            case "retry":
                showRetry();
                break;
            case "hide":
                playerView.stopPlayAudioPlayerAndGone();
                break;
            case "like_or_not":
                showLikeOrNotDialog();
                break;
            case "like_what":
                showLikeWhatDialog();
                break;
            default:
                break;
        }
    }


    /**
     * 放视频
     */
    private void playVideo() {
        // The audio view is enlarged once the JSON zoom index is set and reached, a start tag is
        // known and a paragraph has been passed; otherwise the step plays in its current layout.
        if (mZoomOutIndexByJson >= 0 && mZoomOutIndexByJson <= mAudioIndex
                && !TextUtils.isEmpty(mParagraphStartValue)
                && mCurrentPosition > 0) {
            zoomOutAudioPlayer(mVideoUrl, mAudioUrl);
        } else {
            playerView.playAll(mAudioUrl, mVideoUrl);
        }

    }

    /**
     * 视频播放完成
     */
    private void videoPlayCompletion() {
        // A retry jumps by the step's retry_steps instead of the normal advance, e.g. from index
        // 10 with retry_steps -3 to step 7; checkSecurity clamps any result outside the list.
        if (mIsRetry) {
            mIsRetry = false;
            int retry_steps = mCurrentScriptsBean.getRetry_steps();
            mAudioIndex = mAudioIndex + retry_steps;
            chainByIndex();
        } else {
            checkCourseEndOrChain();
        }
    }

    /**
     * 触摸下来缩小音频按钮
     */
    @Override
    protected void onDownAudioView() {
        super.onDownAudioView();
        // Touch handling only applies while the audio view is zoomed in.
        if (mAnimatorControl.isZoomIn() && null != playerView) {
            playerView.setViewTouch();
        }
    }

    /**
     * 显示重新练习的弹框
     */
    private void showRetry() {
        // Retries are offered only in normal play; next or previous navigation passes straight
        // through a retry step.
        if (mClassSkipType==CourseSkipType.DEFAUL){
            // E.g. with retry_count 2 the dialog shows at mRetryedNum 0 and 1, and at 2 the chain
            // continues; a zero or negative count never shows it.
            if (retry_count != 0 && retry_count > mRetryedNum) {
                if (mRetryDialog == null) {
                    // Created once and reused; onStop and onDestroy stop and destroy it.
                    mRetryDialog = new CourseRetryDialog(this);
                }
                mRetryDialog.setOnDialogListener(this);
                goneFunctionView();
                mRetryDialog.showDialog();
            } else {
                checkCourseEndOrChain();
            }
        }else {
            checkCourseEndOrChain();
        }

    }

    /**
     * 检查课程段结尾和链式播放之间的切换
     */
    private void checkCourseEndOrChain() {
        // Only a step whose tag equals the paragraph's end tag shows the end page; any other step
        // moves on in mClassSkipType's direction.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(mParagraphEndValue) && tag.equals(mParagraphEndValue)) {
            playerView.resetPlayer();
            classEndRotatePage();
        } else {
            chainByIndexBySkipType();
        }
    }

    private void chainByIndexBySkipType() {
        if (mClassSkipType == CourseSkipType.PREVIOUS) {
            mAudioIndex--;
        } else {
            mAudioIndex++;
        }
        chainByIndex();
    }

    /**
     * 重置练习次数
     */
    private void resetRetryNum() {
        mIsRetry = false;
        mRetryedNum = 0;
    }

    /**
     * 过渡界面
     */
    private boolean classStartRotatePage() {
        // Past the last paragraph this returns false so steps play normally; function views are
        // hidden for every step that gets past this check.
        if (mParagraphListList == null || (mCurrentPosition >= mParagraphListList.size())) {
            return false;
        }
        goneFunctionView();
        ParagraphListBean paragraphListBean = mParagraphListList.get(mCurrentPosition);
        // 判断是否为打开场景
        if (TextUtils.isEmpty(tag) || paragraphListBean == null || !paragraphListBean.getParagraphStartValue().equals(tag)) {
            return false;
        }
        // Adopting this paragraph's tags makes checkCourseEndOrChain look for its end and a replay
        // return to its start.
        mParagraphEndValue = paragraphListBean.getParagraphEndValue();
        mParagraphStartValue=paragraphListBean.getParagraphStartValue();
        LoggerUtil.e("mParagraphStartValue==="+mParagraphStartValue+"==+mParagraphEndValue===="+mParagraphEndValue);
        initMediaPlayer();
        // After the increment, the rerun of this step no longer matches here and plays.
        mCurrentPosition++;
        return true;
    }

    /**
     * 段落结束界面
     */
    private void classEndRotatePage() {
        goneFunctionView();
        visibleView(viewClassEnd);
        viewClassEnd.setHeaderImage(transitionImage, CoursePlayerEndView.Type.COURSEPLAY);
        mClassSkipType=CourseSkipType.DEFAUL;
        mPresenter.completedChapter(studentId, courseId, mCurrentChapterId);
        mAnimatorControl.startAlpha0to1(viewClassEnd, null);
        // When the end tag sits on the last step, or checkSecurity clamped mAudioIndex to the last
        // step, size equals mAudioIndex + 1 and the course is reported complete.
        if (mClassScriptsList != null && mClassScriptsList.size() == mAudioIndex + 1) {
            mClassFinish = true;
            mPresenter.completedCourse(studentId, courseId);
        }
    }

    /**
     * 放大现象
     *
     * @param videoUrl
     * @param audioUrl
     */
    private void zoomOutAudioPlayer(String videoUrl, String audioUrl) {
        // The animation and mZoomOutIndex change only when the step has audio; playback starts
        // either way.
        setTouchListener(playerView.getAudioPlayerView());
        if (!TextUtils.isEmpty(audioUrl)) {
            mAnimatorControl.zoomInToZoomOut(playerView.getAudioPlayerView());
            mZoomOutIndex = mAudioIndex;
        }
        if (playerView != null) {
            playerView.playAll(audioUrl, videoUrl);
        }
    }

    /**
     * 回到原来的位置
     */
    private void zoomInAudioPlayer() {
        // As with enlarging, mZoomInIndex is recorded only for steps with audio.
        if (!TextUtils.isEmpty(mAudioUrl)) {
            mAnimatorControl.zoomOutToZoomIn(playerView.getAudioPlayerView());
            mZoomInIndex = mAudioIndex;
        }
        if (playerView != null) {
            playerView.playAll(mAudioUrl, mVideoUrl);
        }
    }

    /**
     * 更新段落序号和上一步、下一步按钮状态
     */
    private void setParagraphIndex() {

        // For a learned course navigation is open, except that previous is disabled on the
        // paragraph's first step.
        if (mLearned) {
            playerView.setPreviousButton(!tag.equals(mParagraphStartValue));
            playerView.setNextButton(true);
        } else {
            // Entering a new chapter restarts the counter at 1 and reads how far this chapter was
            // learned.
            if (!TextUtils.isEmpty(mCurrentChapterId) && !mCurrentChapterId.equals(mLastChapterId)) {
                maxParagraphIndex = mPresenter.getMaxParagraphIndexByChapterId(mLearnedParagraphList, mCurrentChapterId);
                mParagraphIndex = 1;
                mLastChapterId = mCurrentChapterId;
            } else {
                // In normal play a retried step is not counted again.
                if (mClassSkipType==CourseSkipType.DEFAUL){
                    if (mRetryedNum == 0) {
                        mParagraphIndex++;
                    }
                } else if (mClassSkipType==CourseSkipType.PREVIOUS) {
                    mParagraphIndex--;
                } else {
                    mParagraphIndex++;
                }
            }

            playerView.setPreviousButton(!tag.equals(mParagraphStartValue));
            // E.g. max 3 and counter 4 disable next until uploadParagraphLearned raises the max to
            // 4.
            playerView.setNextButton(maxParagraphIndex < mParagraphIndex ? false : true);
            LoggerUtil.e("maxParagraphIndex===" + maxParagraphIndex + "==mParagraphIndex===" + mParagraphIndex);
        }
        mClassSkipType = CourseSkipType.DEFAUL;
    }

    @OnClick(R2.id.iv_close_page)
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_close_page) {
            finish();
        }
    }


    private void nextChapter() {
        resetRetryNum();
        // Sounds are paused first; when the activity is not in the foreground nothing else
        // happens.
        if (mPlayerManager != null)
            mPlayerManager.pause();
        if (!mForeground)
            return;
        if (!mClassFinish) {
            // 隐藏段落结束界面，继续播放
            mAnimatorControl.startAlpha1to0(viewClassEnd, () -> {
                if (viewClassEnd != null)
                    viewClassEnd.setVisibility(View.GONE);
            });
            // Continues with the step after the end tag.
            mAudioIndex++;
            chainByIndex();
        } else {//跳转到小画家
            // Needs a paragraph after mCurrentPosition; the one at mCurrentPosition and the id of
            // the following one go to the next activity, and that chapter is reported opened.
            if (mParagraphListList != null && mParagraphListList.size() > mCurrentPosition + 1) {
                ParagraphListBean paragraphListBean = mParagraphListList.get(mCurrentPosition);
                ParagraphListBean paragraphListBean1 = mParagraphListList.get(mCurrentPosition + 1);
                mCurrentChapterId = paragraphListBean.getId();
                RoomRouterUtil.skipLittlePainterActivity(this, courseId, paragraphListBean1 != null ? paragraphListBean1.getId() : "", paragraphListBean);
                mPresenter.openChapter(studentId, courseId, mCurrentChapterId);
            } else {
                MyToast.getInstance().showShortToast(mContext, "暂无后续课程");
            }
        }
    }

    /**
     * 从指定位置开始播放
     *
     * @param mAudioIndex
     * @param mZoomOutIndexByJson
     */
    @Override
    public void onResetTagResult(int mAudioIndex, int mZoomOutIndexByJson) {
        // Sets the start step and zoom mode from the command control's lookup, then plays from
        // there.
        this.mAudioIndex = mAudioIndex;
        this.mZoomOutIndexByJson = mZoomOutIndexByJson;
        chainByIndex();
    }

    /**
     * 播放音频
     *
     * @param audioUrl
     */
    @Override
    public void onPlayAudio(String audioUrl) {
        if (playerView != null) {
            playerView.playAll(audioUrl, null);
        }
    }

    /**
     * 播放完视频回调
     */
    @Override
    public void onVideoCompletion() {
        LoggerUtil.e("onVideoCompletion====" + mZoomOutIndexByJson);
        // A negative mZoomOutIndexByJson means steps advance when the video completes. Otherwise
        // onAudioCompletion drives the chain, so only one of the two callbacks calls
        // videoPlayCompletion. Progress is uploaded first, while the indexes are still the
        // finished step's.
        uploadParagraphLearned();
        if (mZoomOutIndexByJson < 0) {
            videoPlayCompletion();
        }
    }

    private void uploadParagraphLearned() {
        // Only first-time progress in normal play is uploaded: e.g. max 2 and counter 3 upload 3
        // and raise the max to 3, so the step is not uploaded twice and next opens up.
        if (mRetryedNum == 0 && !mLearned && mClassSkipType==CourseSkipType.DEFAUL && maxParagraphIndex < mParagraphIndex) {
            mPresenter.uploadParagraphLearned(studentId, courseId, mCurrentChapterId, mParagraphIndex);
            maxParagraphIndex = mParagraphIndex;
        }
    }

    /**
     * 音频播放完成回调
     */
    @Override
    public void onAudioCompletion() {
        // This is the counterpart of onVideoCompletion: audio completion advances only when
        // mZoomOutIndexByJson is non-negative. Progress is uploaded here only for steps with no
        // video that are not a retry scene, before the chain moves on to the next step.
        if (mZoomOutIndexByJson >= 0) {
            if (TextUtils.isEmpty(mVideoUrl) && (TextUtils.isEmpty(mScene) || (!TextUtils.isEmpty(mScene) && !mScene.equals("retry")))) {
                uploadParagraphLearned();
            }
            videoPlayCompletion();
        }
    }

    /**
     * 播放异常
     */
    @Override
    public void onVideoOrAudioPlayError() {
        showPlayFailDialog();

    }

    @Override
    public void onVideoPlayNext() {
        // NEXT makes setParagraphIndex count up and declined scenes skip forward; at the end tag
        // the end page opens instead.
        resetRetryNum();
        mClassSkipType = CourseSkipType.NEXT;
        checkCourseEndOrChain();
    }

    @Override
    public void onVideoPlayPrevious() {
        resetRetryNum();
        // Ignored until the zoom-in animation has ended; with PREVIOUS set, skipped steps pass
        // backwards, and an index of -1 becomes 0 in checkSecurity.
        if (mAnimatorControl.getZoomInEnd()) {
            mClassSkipType = CourseSkipType.PREVIOUS;
            mAudioIndex--;
            chainByIndex();
        }
    }

    /**
     * 重新练习
     */
    @Override
    public void onClassRetry() {
        mIsRetry = true;
        mRetryedNum++;
        // With a JSON zoom index above zero the command control handles the wrong answer;
        // otherwise videoPlayCompletion applies retry_steps because mIsRetry is now set.
        if (mZoomOutIndexByJson > 0 && mCommandControl != null && playerView != null) {
            mCommandControl.clickFalse(playerView.getAudioPlayer(), mCurrentScriptsBean, mClassPlayStepBean);
        } else {
            videoPlayCompletion();
        }
    }

    /**
     * 下一步
     */
    @Override
    public void onClassNext() {
        // The correct answer goes to the command control under the same condition as in
        // onClassRetry.
        if (mZoomOutIndexByJson > 0 && mCommandControl != null && playerView != null) {
            mCommandControl.clickTrue(playerView.getAudioPlayer(), mCurrentScriptsBean, mClassPlayStepBean);
        }
        // Computed before resetRetryNum clears the count; resetting first would always give 3
        // stars.
        currentStar = STARTNUM - mRetryedNum;
        playLottieAnimator(currentStar);
        // mCurrentParagraphListBean was set when this paragraph's start page was shown.
        mPresenter.postStar(studentId, courseId, mCurrentChapterId, mCurrentParagraphListBean.getId(), currentStar);
        resetRetryNum();
    }

    @Override
    public void onChapterNext() {
        nextChapter();
    }

    @Override
    public void onChapterRest() {
        if (mPlayerManager != null)
            mPlayerManager.pause();
        resetRetryNum();
        // For an unlearned course the sentinel makes setParagraphIndex reload this chapter's max
        // from the list the presenter rebuilds for the replay.
        if (!mLearned) {
            mLastChapterId = "mLastChapterId";
            mLearnedParagraphList = mPresenter.resetParagraphIndexList(mLearnedParagraphList, mCurrentChapterId, mParagraphIndex);
        }
        mAnimatorControl.startAlpha1to0(viewClassEnd, () -> {
            if (viewClassEnd != null)
                viewClassEnd.setVisibility(View.GONE);
            LoggerUtil.e("reset===" + mParagraphStartValue);
            // The replay starts only after the end page has faded out.
            resetByTag(mParagraphStartValue);
        });

    }


    /**
     * 播放得到的星级
     *
     * @param currentStar
     */
    private void playLottieAnimator(int currentStar) {
        goneFunctionView();
        // Ratings are indexed by star count minus one, so 3 stars use the third entry; zero stars
        // play no animation.
        List<CoursePlayStepBean.RatingsBean> ratingsBeans = mClassPlayStepBean.getRatings();
        if (ratingsBeans != null && ratingsBeans.size() > 0) {
            if (currentStar > 0) {
                CoursePlayStepBean.RatingsBean ratingsBean = ratingsBeans.get(currentStar - 1);
                String jsonName = ratingsBean.getLottie();
                String imagePath=jsonName.replace(JSON_NAME,IMAGE_PATH);
                try {
                    // STARSOUND keeps star sounds out of the opening-sound handling in
                    // onPlayCompleted and onPlayError.
                    mediaPlayType = MediaPlayType.STARSOUND;
                    mAnimatorControl.showLottieEffects(mLottieAnimationView, classFileSavePath + jsonName, classFileSavePath+imagePath, new CourseAnimatorControl.OnLottieAnimatorListener() {
                        @Override
                        public void onAnimationStart() {
                            flLottieBg.setVisibility(View.VISIBLE);
                            List<String> sounds = ratingsBean.getSounds();
                            if (sounds != null && sounds.size() > 0) {
                                // One of the rating's sounds is chosen at random for each
                                // animation.
                                int randomNum = CommonUtil.getRandomNum(sounds.size());
                                mPlayerManager.play(classFileSavePath + sounds.get(randomNum));
                            }
                        }

                        @Override
                        public void onAnimationEnd() {
                            onLottieAnimationEnd();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the animation cannot start, the chain still continues as if it had ended.
                    onLottieAnimationEnd();
                }

            }
        }
    }

    @MVP_Itr
    public void onPostStarSuccess() {
        // The local balance grows by the stars just posted instead of re-reading the account.
        mBalance = mBalance + currentStar;
        playerView.setBalance(mBalance);
        playerView.startTimer();
    }

    /**
     * 播放开场音乐之类的异常
     */
    @Override
    public void onPlayError() {
        // Only a failed opening sound acts: the start page hides at once, a resource-failure event
        // is posted, and the step plays anyway.
        if (mediaPlayType == MediaPlayType.STARTSOUND) {
            if (viewClassStart != null) {
                viewClassStart.setVisibility(View.GONE);
            }
            RxBus.getDefault().post(RxEvent.COURSERESOURCEFAILEVENT, true);
            chainByIndex();
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlayCompleted() {
        // chainByIndex runs at once while the start page fades; the timer starts only after the
        // fade.
        if (mediaPlayType == MediaPlayType.STARTSOUND && viewClassStart != null && mAnimatorControl != null) {
            mAnimatorControl.startAlpha1to0(viewClassStart, () -> {
                if (viewClassStart != null)
                    viewClassStart.setVisibility(View.GONE);
                if (playerView != null)
                    playerView.startTimer();

            });
            chainByIndex();
        }

    }

    /**
     * 喜欢与否回调
     *
     * @param isLike
     */
    @Override
    public void onCourseLikeOrNotReslut(boolean isLike) {
        if (mPlayerManager != null)
            mPlayerManager.pause();
        // Answers always advance one step forward whatever mClassSkipType is, and the answer is
        // uploaded afterwards.
        mAudioIndex += 1;
        chainByIndex();
        mPresenter.uploadLikeOrNotData(studentId, courseId, isLike);
    }

    /**
     * 喜欢与什么的回调
     *
     * @param content
     */
    @Override
    public void onCourseLikeWhatReslut(String content) {
        if (mPlayerManager != null)
            mPlayerManager.pause();
        mAudioIndex += 1;
        chainByIndex();
        mPresenter.uploadLikeMore(content);
    }

    /**
     * 显示是否喜欢的dialog
     */
    private void showLikeOrNotDialog() {
        // Shown at most once per activity and only when feedback is enabled; otherwise the scene
        // is skipped in the current direction.
        if (mShowLikeOrNot && mCurrentScriptsBean != null) {
            CourseLikeOrNotDialog likeOrNotDialog = new CourseLikeOrNotDialog(this);
            likeOrNotDialog.setData(mCurrentScriptsBean);
            likeOrNotDialog.setOnCourseLikeOrNotListener(this);
            likeOrNotDialog.showDialog();
            String soundPath = classFileSavePath + mCurrentScriptsBean.getSound();
            startMediaPlayer(soundPath);
            // DEFAULT keeps the prompt sound's completion from moving the chain; only the dialog
            // answer does.
            mediaPlayType = MediaPlayType.DEFAULT;
            mShowLikeOrNot = false;
        } else {
            chainByIndexBySkipType();
        }
    }

    /**
     * 显示喜欢什么的dialog
     */
    private void showLikeWhatDialog() {
        // Only item lists of exactly 4 or 6 are shown, and only once per activity.
        if (mShowLikeWhat && mCurrentScriptsBean.getItems() != null && mCurrentScriptsBean.getItems().size() > 0 &&
                (mCurrentScriptsBean.getItems().size() == 4 || mCurrentScriptsBean.getItems().size() == 6)) {
            CourseLikeWhatDialog likeWhatDialog = new CourseLikeWhatDialog(this);
            likeWhatDialog.setData(mCurrentScriptsBean.getItems(), studentId, courseId);
            likeWhatDialog.setOnCourseLikeWhatListener(this);
            likeWhatDialog.showDialog();
            String soundPath = classFileSavePath + mCurrentScriptsBean.getSound();
            mediaPlayType = MediaPlayType.DEFAULT;
            startMediaPlayer(soundPath);
            mShowLikeWhat = false;
        } else {
            chainByIndexBySkipType();
        }
    }

    // STARTSOUND marks the paragraph opening sound, STARSOUND a rating sound and DEFAULT a dialog
    // prompt.
    private enum MediaPlayType {DEFAULT, STARTSOUND, STARSOUND}

    private void onLottieAnimationEnd() {
        if (flLottieBg != null)
            flLottieBg.setVisibility(View.GONE);
        // With a non-negative JSON zoom index the chain does not continue from here.
        if (mZoomOutIndexByJson < 0) {
            checkCourseEndOrChain();
        }
    }

    private void goneFunctionView() {
        if (playerView != null) {
            playerView.goneFunctionView();
        }
    }

    private boolean checkSecurity() {
        if (playerView != null) {
            // Every step begins by resetting the player.
            playerView.resetPlayer();
        }
        if (mClassScriptsList == null || isDestroyed()) {
            return false;
        }
        // Running past the end clamps to the last step, so classEndRotatePage sees size equal to
        // mAudioIndex + 1 and reports the course complete.
        if (mAudioIndex >= mClassScriptsList.size()) {
            mAudioIndex = mClassScriptsList.size() - 1;
            classEndRotatePage();
            return false;
        }
        if (mAudioIndex < 0) {
            mAudioIndex = 0;
        }
        return true;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        if (playerView != null) {
            playerView.runInForeground();
            // The player restarts only if it was playing when the activity stopped.
            if (playerView.isPalying()) {
                playerView.startPlayer();
            }
        }
        // onStop paused the opening sound and nothing here resumes it, so a start page still
        // showing is faded out and the chain continued directly.
        if (viewClassStart != null && viewClassStart.getVisibility() == View.VISIBLE && mAnimatorControl != null) {
            mAnimatorControl.startAlpha1to0(viewClassStart, () -> {
                viewClassStart.setVisibility(View.GONE);
                chainByIndex();
                playerView.startTimer();
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired between onResume and onPause.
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
        // Moving to the background pauses video, sounds and the retry dialog.
        if (playerView != null) {
            playerView.runInBackground();
        }
        if (mPlayerManager != null)
            mPlayerManager.pause();
        if (mRetryDialog != null) {
            mRetryDialog.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Players, views and the dialog are released before super.onDestroy; disposing the network
        // subscription stops further warnings.
        if (playerView != null) {
            playerView.destoryVideo();
        }
        if (mPlayerManager != null)
            mPlayerManager.release();
        if (viewClassEnd != null) {
            viewClassEnd.onDestory();
        }
        if (viewClassStart != null) {
            viewClassStart.onDestory();
        }
        if (mRetryDialog != null) {
            mRetryDialog.destory();
        }
        if (mNetChangeDisposable != null) {
            mNetChangeDisposable.dispose();
        }
        super.onDestroy();
    }


}
