/*
 * Finds the work detail screen's views under a given root view and stores them in the activity's
 * fields. Four of those views (the cover image, the voice status icon, the love icon and the share
 * text) get click handlers that pass the clicked view to the activity's onViewClicked. Every
 * lookup is required, so construction fails if any id is absent or has the wrong view type. unbind
 * reverses the work: it nulls the activity's fields, detaches the four listeners and drops the
 * held views, and it may run only once.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.widget.CustomWorkVideoView;

public class WorkDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind clears it and treats a null value as proof that bindings were
     * already released.
     */
    private WorkDetailActivity target;
    /**
     * These four fields keep the clickable views so unbind can still remove their listeners after
     * the activity's fields are nulled. The share view has no activity field, so its field here is
     * its only stored reference.
     */
    private View view7f0c012d;
    private View view7f0c012a;
    private View view7f0c0112;
    private View view7f0c03e1;

    @UiThread
    public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
        this.target = target;

        View view;
        // The assignment inside the argument keeps the raw View for listener wiring while castView
        // checks that it is an ImageView. A missing id or a wrong type throws
        // IllegalStateException, and the description string names the field and method involved.
        target.ivWorksCover = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_works_cover, "field 'ivWorksCover' and method 'onViewClicked'"), R.id.iv_works_cover, "field 'ivWorksCover'", ImageView.class);
        view7f0c012d = view;
        // The debouncing listener drops clicks that arrive right after an accepted one. All four
        // clickable views share onViewClicked, which must tell them apart by the clicked view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener captures the final target, so each listener holds the
                // activity until unbind detaches it.
                target.onViewClicked(clickedView);
            }
        });
        target.tvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tvWorkTitle'", TextView.class);
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
        target.ivVoiceStatus = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_voice_status, "field 'ivVoiceStatus' and method 'onViewClicked'"), R.id.iv_voice_status, "field 'ivVoiceStatus'", ImageView.class);
        view7f0c012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvWorksTitle = Utils.findRequiredViewAsType(source, R.id.tv_works_title, "field 'tvWorksTitle'", TextView.class);
        target.ivLove = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_love, "field 'ivLove' and method 'onViewClicked'"), R.id.iv_love, "field 'ivLove'", ImageView.class);
        view7f0c0112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
        target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.ivTeacerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacer_avatar, "field 'ivTeacerAvatar'", ImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tvOnTheWay = Utils.findRequiredViewAsType(source, R.id.tv_on_the_way, "field 'tvOnTheWay'", TextView.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootView'", RelativeLayout.class);
        target.rlCommentList = Utils.findRequiredViewAsType(source, R.id.rl_comment_list, "field 'rlCommentList'", RelativeLayout.class);
        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", ConstraintLayout.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", ConstraintLayout.class);
        // The view at this id must be the custom video view class; a plain view there fails the
        // type check.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.work_video_view, "field 'videoPlayer'", CustomWorkVideoView.class);
        // Share is bound only for its click, with no matching field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        view7f0c03e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailActivity target = this.target;
        // A second unbind throws instead of repeating the work. target is cleared before any field
        // is touched, so a later call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from keeping references to views that outlive
        // it.
        target.ivWorksCover = null;
        target.tvWorkTitle = null;
        target.ivUserAvatar = null;
        target.tvUserName = null;
        target.tvUserAge = null;
        target.ivVoiceStatus = null;
        target.tvWorksTitle = null;
        target.ivLove = null;
        target.tvCurrentProgress = null;
        target.tvTotalProgress = null;
        target.tvCreateTime = null;
        target.ivTeacerAvatar = null;
        target.tvTeacherName = null;
        target.recycleView = null;
        target.tvTimer = null;
        target.seekBar = null;
        target.tvOnTheWay = null;
        target.rlRootView = null;
        target.rlCommentList = null;
        target.rlImage = null;
        target.rlVideo = null;
        target.videoPlayer = null;

        // Each listener captures the activity, so removing it breaks the link from the view back
        // to the activity before the view reference is dropped.
        view7f0c012d.setOnClickListener(null);
        view7f0c012d = null;
        view7f0c012a.setOnClickListener(null);
        view7f0c012a = null;
        view7f0c0112.setOnClickListener(null);
        view7f0c0112 = null;
        view7f0c03e1.setOnClickListener(null);
        view7f0c03e1 = null;
    }
}
