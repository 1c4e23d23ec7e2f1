/*
 * Wires CourseLikeOrNotDialog's view fields and answer clicks from a source view, and undoes this
 * in unbind. The two clickable views are kept so unbind can detach their listeners; unbind nulls
 * every field and may run only once.
 */
package com.drabero.componentclassroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;

public class CourseLikeOrNotDialog_ViewBinding implements Unbinder {
  private CourseLikeOrNotDialog target;

  private View ivFalseView;

  private View ivTrueView;

  @UiThread
  public CourseLikeOrNotDialog_ViewBinding(CourseLikeOrNotDialog target) {
    // Uses the dialog's own decor view; CourseLikeOrNotDialog binds with its inflated layout
    // instead, which reaches the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseLikeOrNotDialog_ViewBinding(final CourseLikeOrNotDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails here.
    target.ivCourseIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'ivCourseIcon'", ImageView.class);
    target.llCourseIcon = Utils.findRequiredViewAsType(source, R.id.ll_course_icon, "field 'llCourseIcon'", RelativeLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_false, "field 'ivFalse' and method 'onViewClick'");
    target.ivFalse = Utils.castView(view, R.id.iv_false, "field 'ivFalse'", ImageView.class);
    ivFalseView = view;
    // Both answers share onViewClick; the debouncing listener drops rapid repeat taps, so a double
    // tap does not answer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_true, "field 'ivTrue' and method 'onViewClick'");
    target.ivTrue = Utils.castView(view, R.id.iv_true, "field 'ivTrue'", ImageView.class);
    ivTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLikeOrNotDialog target = this.target;
    // A second unbind throws IllegalStateException; the dialog unbinds once, after an answer.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseIcon = null;
    target.llCourseIcon = null;
    target.tvCourseName = null;
    target.ivFalse = null;
    target.ivTrue = null;

    ivFalseView.setOnClickListener(null);
    ivFalseView = null;
    ivTrueView.setOnClickListener(null);
    ivTrueView = null;
  }
}
