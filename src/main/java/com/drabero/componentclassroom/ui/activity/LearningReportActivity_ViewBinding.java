/*
 * Connects LearningReportActivity's view fields to views found by id under a root view, and routes
 * clicks on the three share buttons to the activity's onClick. The one-argument constructor uses
 * the activity window's decor view as the root. Each lookup throws if the id is missing or the
 * view has the wrong type, and the message names the field. unbind reverses the work in one pass
 * and may be called only once.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.widget.CustomWorkVideoView;

public class LearningReportActivity_ViewBinding implements Unbinder {
    private LearningReportActivity target;
    private View rlWechatView;
    private View rlWechatCircleView;
    private View rlSaveImageView;

    @UiThread
    public LearningReportActivity_ViewBinding(LearningReportActivity target) {
        // Binding against the decor view requires the activity's content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LearningReportActivity_ViewBinding(final LearningReportActivity target, View source) {
        this.target = target;

        // Holds each clickable view between its lookup and the listener setup.
        View view;
        target.mTvWeekMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_week_main_title, "field 'mTvWeekMainTitle'", TextView.class);
        target.mIvDraw = Utils.findRequiredViewAsType(source, R.id.iv_draw, "field 'mIvDraw'", ImageView.class);
        target.mTvLearnDay = Utils.findRequiredViewAsType(source, R.id.tv_learn_day, "field 'mTvLearnDay'", TextView.class);
        target.mTvInteractNum = Utils.findRequiredViewAsType(source, R.id.tv_interact_num, "field 'mTvInteractNum'", TextView.class);
        target.mTvWorksNum = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'mTvWorksNum'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
        target.rlGetBearCoin = Utils.findRequiredViewAsType(source, R.id.rl_get_bear_coin, "field 'rlGetBearCoin'", RelativeLayout.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.con_root_view, "field 'constraintLayout'", ConstraintLayout.class);
        target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
        target.mIvTopBorder = Utils.findRequiredViewAsType(source, R.id.iv_top_border, "field 'mIvTopBorder'", ConstraintLayout.class);
        target.mClVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'mClVideo'", ConstraintLayout.class);
        target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
        // The view is found untyped first, so the same view gets both the cast field and the click
        // listener; the error message names both.
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onClick'");
        target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        // The view is kept so unbind can detach its listener after the activity field has been
        // nulled.
        rlWechatView = view;
        // DebouncingOnClickListener filters clicks that come in quick succession before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat_circle, "field 'rlWechatCircle' and method 'onClick'");
        target.rlWechatCircle = Utils.castView(view, R.id.rl_wechat_circle, "field 'rlWechatCircle'", RelativeLayout.class);
        rlWechatCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_save_image, "field 'rlSaveImage' and method 'onClick'");
        target.rlSaveImage = Utils.castView(view, R.id.rl_save_image, "field 'rlSaveImage'", RelativeLayout.class);
        rlSaveImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clCode = Utils.findRequiredViewAsType(source, R.id.cl_code, "field 'clCode'", ConstraintLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.work_video_view, "field 'videoPlayer'", CustomWorkVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LearningReportActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity checks some of these fields before use, for example mIvCode in
        // createQRcode, because they are null after this.
        target.mTvWeekMainTitle = null;
        target.mIvDraw = null;
        target.mTvLearnDay = null;
        target.mTvInteractNum = null;
        target.mTvWorksNum = null;
        target.mIvHead = null;
        target.mTvTaskTitle = null;
        target.rlGetBearCoin = null;
        target.constraintLayout = null;
        target.mIvCircle = null;
        target.mIvTopBorder = null;
        target.mClVideo = null;
        target.mIvCode = null;
        target.rlWechat = null;
        target.rlWechatCircle = null;
        target.rlSaveImage = null;
        target.clCode = null;
        target.videoPlayer = null;

        // Listeners are removed through the kept views, since the activity fields are already null
        // at this point.
        rlWechatView.setOnClickListener(null);
        rlWechatView = null;
        rlWechatCircleView.setOnClickListener(null);
        rlWechatCircleView = null;
        rlSaveImageView.setOnClickListener(null);
        rlSaveImageView = null;
    }
}
