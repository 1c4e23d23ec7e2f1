/*
 * Wires SystemClassManageActivity's view fields and its click handler. The constructor looks up
 * each required view by id under the given root and assigns it to the matching field, and unbind
 * reverses this. Three ids (retry, go-next-page, renew) get debouncing click listeners that
 * forward to onViewClicked. Those views are kept here so unbind can later detach the listeners.
 * The target field also serves as the bound flag, so a second unbind throws.
 */
package com.drabero.artaiclass.ui.mine.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigman.wmzx.customcardview.library.CardView;
import com.drabero.artaiclass.R;

public class SystemClassManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a second call.
   */
  private SystemClassManageActivity target;

  /**
   * Held only so unbind can remove the click listeners; tv_renew has no field in the activity, so
   * this is its only reference.
   */
  private View tvNetEmptyRetryView;
  private View tvNetEmptyGonextpageView;
  private View tvRenewView;

  @UiThread
  public SystemClassManageActivity_ViewBinding(SystemClassManageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must exist
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemClassManageActivity_ViewBinding(final SystemClassManageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has another type, and it
    // quotes the field description in the message.
    target.tvLastSystemClass = Utils.findRequiredViewAsType(source, R.id.tv_last_system_class, "field 'tvLastSystemClass'", TextView.class);
    target.tvStudyTotal = Utils.findRequiredViewAsType(source, R.id.tv_study_total, "field 'tvStudyTotal'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.studyPb = Utils.findRequiredViewAsType(source, R.id.study_pb, "field 'studyPb'", TextView.class);
    target.tvLessonLevel = Utils.findRequiredViewAsType(source, R.id.tv_lesson_level, "field 'tvLessonLevel'", TextView.class);
    target.pbLessonProgress = Utils.findRequiredViewAsType(source, R.id.pb_lesson_progress, "field 'pbLessonProgress'", ProgressBar.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.rlPb = Utils.findRequiredViewAsType(source, R.id.rl_pb, "field 'rlPb'", RelativeLayout.class);
    target.mTvProgressUnit = Utils.findRequiredViewAsType(source, R.id.tv_progress_unit, "field 'mTvProgressUnit'", TextView.class);
    target.mTvUnitInfo = Utils.findRequiredViewAsType(source, R.id.tv_unitinfo, "field 'mTvUnitInfo'", TextView.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
    target.tvNetEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_tips, "field 'tvNetEmptyTips'", TextView.class);
    // Retry needs both a field and a listener, so the view is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry' and method 'onViewClicked'");
    target.tvNetEmptyRetry = Utils.castView(view, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry'", TextView.class);
    tvNetEmptyRetryView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net_empty_gonextpage, "field 'tvNetEmptyGonextpage' and method 'onViewClicked'");
    target.tvNetEmptyGonextpage = Utils.castView(view, R.id.tv_net_empty_gonextpage, "field 'tvNetEmptyGonextpage'", TextView.class);
    tvNetEmptyGonextpageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredView(source, R.id.view_error_view, "field 'mEmptyView'");
    // tv_renew is bound only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_renew, "method 'onViewClicked'");
    tvRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemClassManageActivity target = this.target;
    // Clearing target right after this check makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastSystemClass = null;
    target.tvStudyTotal = null;
    target.tvTask = null;
    target.cardview = null;
    target.studyPb = null;
    target.tvLessonLevel = null;
    target.pbLessonProgress = null;
    target.tvCurrentProgress = null;
    target.rlPb = null;
    target.mTvProgressUnit = null;
    target.mTvUnitInfo = null;
    target.rlNormal = null;
    target.tvNetEmptyTips = null;
    target.tvNetEmptyRetry = null;
    target.tvNetEmptyGonextpage = null;
    target.mEmptyView = null;

    // Detaching the listeners drops the views' references back to the activity through the
    // anonymous classes.
    tvNetEmptyRetryView.setOnClickListener(null);
    tvNetEmptyRetryView = null;
    tvNetEmptyGonextpageView.setOnClickListener(null);
    tvNetEmptyGonextpageView = null;
    tvRenewView.setOnClickListener(null);
    tvRenewView = null;
  }
}
