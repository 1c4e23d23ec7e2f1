/*
 * Looks up the views of a course detail screen by resource ID inside a root view, stores them into
 * fields of the given CourseDetailActivity, and routes clicks on three of them to the activity's
 * onViewClick. The constructor must run after the layout is in place, because every lookup is
 * required and fails if its ID is missing. unbind undoes the work: it nulls the activity's fields,
 * detaches the three click listeners and can succeed only once per binding.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.commonlib.verticalstepview.VerticalStepView;
import com.drabero.commonlib.widget.CircleProgressBar;
import com.drabero.commonlib.widget.RatingBarView;
import com.drabero.componentclassroom.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private CourseDetailActivity target;

  /**
   * Clickable views are also held here, apart from the activity's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View rlRootViewBinding;

  private View ivDownloadBinding;

  private View tvToolbarRightBinding;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Uses the window's decor view as the search root, so IDs are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each of the three clickable views in turn.
    View view;
    // Throws an IllegalStateException naming the quoted field if the ID is absent under source or
    // the view is of another type.
    target.verticalstepview = Utils.findRequiredViewAsType(source, R.id.verticalstepview, "field 'verticalstepview'", VerticalStepView.class);
    target.rvContentStep = Utils.findRequiredViewAsType(source, R.id.rv_content_step, "field 'rvContentStep'", RecyclerView.class);
    target.ivClassCover = Utils.findRequiredViewAsType(source, R.id.iv_class_cover, "field 'ivClassCover'", ImageView.class);
    target.tvClassDate = Utils.findRequiredViewAsType(source, R.id.tv_class_date, "field 'tvClassDate'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassDesc = Utils.findRequiredViewAsType(source, R.id.tv_class_desc, "field 'tvClassDesc'", TextView.class);
    target.tvClassLevel = Utils.findRequiredViewAsType(source, R.id.tv_class_level, "field 'tvClassLevel'", TextView.class);
    target.ivClassIcon = Utils.findRequiredViewAsType(source, R.id.iv_class_icon, "field 'ivClassIcon'", ImageView.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
    // The field rlTeacherCallView is bound to the view whose ID is rl_rootview, not to an ID
    // matching its own name.
    view = Utils.findRequiredView(source, R.id.rl_rootview, "field 'rlTeacherCallView' and method 'onViewClick'");
    target.rlTeacherCallView = Utils.castView(view, R.id.rl_rootview, "field 'rlTeacherCallView'", RelativeLayout.class);
    rlRootViewBinding = view;
    // Debounced listener: a rapid repeat click is dropped rather than calling onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClick, so the activity must tell the views apart
        // by the passed view.
        target.onViewClick(v);
      }
    });
    target.rbLessonStar = Utils.findRequiredViewAsType(source, R.id.rb_lesson_star, "field 'rbLessonStar'", RatingBarView.class);
    // Bound as a plain View with no type check, since the field needs nothing more specific.
    target.viewLineCall = Utils.findRequiredView(source, R.id.view_line_call, "field 'viewLineCall'");
    target.rlDownloadBg = Utils.findRequiredViewAsType(source, R.id.rl_download_bg, "field 'rlDownloadBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.cpb_progress, "field 'progressView'", CircleProgressBar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onViewClick'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    tvToolbarRightBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Because target was nulled by the first call, a second unbind throws here instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalstepview = null;
    target.rvContentStep = null;
    target.ivClassCover = null;
    target.tvClassDate = null;
    target.tvClassName = null;
    target.tvClassDesc = null;
    target.tvClassLevel = null;
    target.ivClassIcon = null;
    target.tvClassTitle = null;
    target.rlTeacherCallView = null;
    target.rbLessonStar = null;
    target.viewLineCall = null;
    target.rlDownloadBg = null;
    target.ivDownload = null;
    target.progressView = null;
    target.llContent = null;
    target.tvToolbarRight = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    rlRootViewBinding.setOnClickListener(null);
    rlRootViewBinding = null;
    ivDownloadBinding.setOnClickListener(null);
    ivDownloadBinding = null;
    tvToolbarRightBinding.setOnClickListener(null);
    tvToolbarRightBinding = null;
  }
}
