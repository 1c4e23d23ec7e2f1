/*
 * Binds the course player screen's views by resource ID into fields of a CoursePlayerActivity and
 * sends clicks on the close button to its onViewClick. unbind reverses this once: it nulls the
 * bound fields and detaches the close button's listener.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.widget.CoursePlayerEndView;
import com.drabero.componentclassroom.widget.CoursePlayerStartView;
import com.drabero.componentclassroom.widget.CustomCourseVideoView;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  private CoursePlayerActivity target;

  /**
   * The close button has no field on the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View ivClosePageBinding;

  @UiThread
  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target) {
    // Searches the whole window's decor view, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayerActivity_ViewBinding(final CoursePlayerActivity target, View source) {
    this.target = target;

    View view;
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.viewClassStart = Utils.findRequiredViewAsType(source, R.id.view_class_start, "field 'viewClassStart'", CoursePlayerStartView.class);
    target.viewClassEnd = Utils.findRequiredViewAsType(source, R.id.view_class_end, "field 'viewClassEnd'", CoursePlayerEndView.class);
    target.rlClassendGoon = Utils.findRequiredViewAsType(source, R.id.rl_classend_goon, "field 'rlClassendGoon'", RelativeLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'playerView'", CustomCourseVideoView.class);
    target.flLottieBg = Utils.findRequiredViewAsType(source, R.id.fl_lottie_bg, "field 'flLottieBg'", FrameLayout.class);
    // Looked up only for its click handler; the description names just the method, which appears
    // in the error if the ID is missing.
    view = Utils.findRequiredView(source, R.id.iv_close_page, "method 'onViewClick'");
    ivClosePageBinding = view;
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
    CoursePlayerActivity target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieAnimationView = null;
    target.viewClassStart = null;
    target.viewClassEnd = null;
    target.rlClassendGoon = null;
    target.playerView = null;
    target.flLottieBg = null;

    ivClosePageBinding.setOnClickListener(null);
    ivClosePageBinding = null;
  }
}
