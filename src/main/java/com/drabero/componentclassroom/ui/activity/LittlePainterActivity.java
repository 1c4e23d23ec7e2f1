/*
 * Shows a course-opening card, fades it in and then plays the paragraph's opening sound. When
 * playback completes or fails, it fades the card out, opens CameraActivity with the same course ID
 * and paragraph bean, and removes itself through ActManager. The player is released on pause. On
 * restart, if the card is still visible, the flow jumps straight to the camera step. Analytics
 * resume and pause calls follow the activity lifecycle.
 */
package com.drabero.componentclassroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.drabero.component.base.BaseActivity;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.ActManager;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.MediaPlayerManager;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.control.CourseAnimatorControl;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.drabero.componentclassroom.widget.CoursePlayerStartView;
import com.umeng.analytics.MobclickAgent;

/**
 * 小小画家Activity
 */

public class LittlePainterActivity extends BaseActivity implements MediaPlayerManager.OnPlayListener {

    /**
     * Filled in by the generated binding class; the code still null-checks it before use.
     */
    @BindView(R2.id.view_class_start)
    CoursePlayerStartView viewClassStart;

    /**
     * Created only inside the fade-in callback, so it stays null until that callback runs; onPause
     * checks for that.
     */
    private MediaPlayerManager mPlayerManager;
    private CourseAnimatorControl mAnimatorControl; // 动画
    /**
     * Read from the "bean" extra and dereferenced in initMediaPlayer without a null check, so the
     * caller must supply it.
     */
    private ParagraphListBean mCurrentParagraphListBean;

    private String courseId;//课程ID
    private String currentChapterId;//当前的Chapter ID

    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_little_painter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registers with ActManager so that skipCamerActivity can later pop this activity by
        // class.
        ActManager.Instance().pushActivity(this);
        mAnimatorControl = new CourseAnimatorControl(this);
        courseId = getIntent().getStringExtra("courseId");
        mCurrentParagraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("bean");
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        if (viewClassStart != null) {
            viewClassStart.setVisibility(View.VISIBLE);
            // The course resource directory followed by the paragraph's opening-sound file name.
            final String paperPath = FileUtil.getCourseResourcePath(mContext) + mCurrentParagraphListBean.getOpenSound();
            viewClassStart.setInfo(mCurrentParagraphListBean.getName(), mCurrentParagraphListBean.getOpenImage());
            // The player is built and started only in the callback passed to the fade-in, not
            // before the card animation is requested.
            mAnimatorControl.startAlpha0to1(viewClassStart, () -> {
                mPlayerManager = new MediaPlayerManager();
                mPlayerManager.setOnPlayListener(LittlePainterActivity.this);
                mPlayerManager.play(paperPath);
            });
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onPlayError() {
        // A playback error moves on to the camera exactly like completion, and additionally posts
        // the resource-failure event with true.
        skipCamerActivity();
        RxBus.getDefault().post(RxEvent.COURSERESOURCEFAILEVENT, true);
    }

    @Override
    public void onPlayCompleted() {
        skipCamerActivity();
    }

    private void skipCamerActivity() {
        // Fades the card out first; the course ID and bean are forwarded under the same extra keys
        // this activity read them from.
        mAnimatorControl.startAlpha1to0(viewClassStart, () -> {
            Intent intent = new Intent(LittlePainterActivity.this, CameraActivity.class);
            intent.putExtra("courseId", courseId);
            intent.putExtra("bean", mCurrentParagraphListBean);
            startActivity(intent);
            ActManager.Instance().popActivity(LittlePainterActivity.class);
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning while the card is still visible means the flow never moved on, and onPause
        // already released the player, so this skips directly to the camera step.
        if (viewClassStart != null && viewClassStart.getVisibility() == View.VISIBLE && mAnimatorControl != null) {
            skipCamerActivity();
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
        // The player is null if a pause happens before the fade-in callback ran.
        if (null != mPlayerManager) {
            mPlayerManager.release();
        }
    }
}
