/*
 * Shows the end-of-chapter screen after a work upload succeeds. It reads the course id and chapter
 * bean from the launching intent, fills the end view's header image and both button labels, and
 * plays the chapter's transition sound. The end view calls back through IClassEndListener.
 * Continue opens the learning report for this chapter, reset reopens the painting flow for the
 * same chapter, and Back returns to the course detail screen. Sound is paused in onPause and
 * released in onDestroy.
 */
package com.drabero.componentclassroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.drabero.component.base.BaseActivity;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.ActManager;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.MediaPlayerManager;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.impl.IClassEndListener;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.drabero.componentclassroom.util.RoomRouterUtil;
import com.drabero.componentclassroom.widget.CoursePlayerEndView;
import com.umeng.analytics.MobclickAgent;

public class UploadSuccessActivity extends BaseActivity implements IClassEndListener {

    @BindView(R2.id.view_class_end)
    CoursePlayerEndView viewClassEnd;

    private MediaPlayerManager mediaPlayer;

    private String transitionSound;//过场音频文件路径
    /**
     * Course resource directory prefix. The transition sound path is this string with the bean's
     * file name appended directly.
     */
    private String mPath;
    private ParagraphListBean paragraphListBean;
    /**
     * currentChapterId is the chapter just finished. It is forwarded to the learning report under
     * the key "nextChapterId".
     */
    private String courseId, currentChapterId;

    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_upload_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Registered with ActManager so that popActivity and backToActivity can later close or
        // skip past this screen.
        ActManager.Instance().pushActivity(this);

        courseId = getIntent().getStringExtra("courseId");
        paragraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("bean");

        mPath = FileUtil.getCourseResourcePath(mContext);

        // Without a bean the header image and chapter id are never set, and transitionSound stays
        // null, yet it is still handed to play below.
        if (paragraphListBean != null) {
            currentChapterId = paragraphListBean.getId();
            viewClassEnd.setHeaderImage(paragraphListBean.getTransitionImage(), CoursePlayerEndView.Type.DEFAULT);
            transitionSound = mPath + paragraphListBean.getTransitionSound();
        }

        viewClassEnd.setGoonText(getString(R.string.room_check_study_report));
        viewClassEnd.setResetText(getString(R.string.room_upload_again));

        initMediaPlayer();

        // The listener is attached last, after labels and player are ready, so a button press
        // always finds the player created.
        viewClassEnd.setClassEndListener(this);
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.setOnPlayListener(new MediaPlayerManager.OnPlayListener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void onPlayCompleted() {
            }

            @Override
            public void onPlayError() {
                // Only a playback failure is reported, as COURSERESOURCEFAILEVENT with true on the
                // shared RxBus; prepare and completion are ignored.
                RxBus.getDefault().post(RxEvent.COURSERESOURCEFAILEVENT, true);
            }
        });
        mediaPlayer.play(transitionSound);
    }

    /**
     * 跳转到学习报告页面
     */
    private void skipToLearningReportActivity() {
        Intent intent = new Intent(this, LearningReportActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("nextChapterId", currentChapterId);
        startActivity(intent);
    }

    @Override
    public void onChapterNext() {
        // Sound is paused before the foreground check, so it stops even when the press is ignored
        // because the screen is no longer in front.
        if (mediaPlayer != null) mediaPlayer.pause();
        if (!mForeground) return;
        skipToLearningReportActivity();
        ActManager.Instance().popActivity(this);
    }

    @Override
    public void onChapterRest() {
        // Reopens the painting flow with an empty third argument and the same chapter bean, then
        // removes this screen from the ActManager stack.
        RoomRouterUtil.skipLittlePainterActivity(UploadSuccessActivity.this, courseId, "", paragraphListBean);
        ActManager.Instance().popActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen, stops the end view's timer and unwinds to CourseDetailActivity
        // before the default back handling runs.
        backToCourseDetail();
        super.onBackPressed();
    }

    private void backToCourseDetail() {
        finish();
        if (viewClassEnd != null)
            viewClassEnd.stopTimer();
        ActManager.Instance().backToActivity(CourseDetailActivity.class);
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
        // Pausing here keeps the transition sound from playing behind another screen; the player
        // itself is released only in onDestroy.
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) mediaPlayer.release();
        if (viewClassEnd != null) viewClassEnd.onDestory();
    }
}
