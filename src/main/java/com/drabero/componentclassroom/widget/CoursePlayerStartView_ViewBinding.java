/*
 * Fills CoursePlayerStartView's title and background fields from a source view by id, throwing if
 * either is missing or has the wrong type. unbind clears them again and throws if the binding was
 * already cleared.
 */
package com.drabero.componentclassroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;

public class CoursePlayerStartView_ViewBinding implements Unbinder {
  private CoursePlayerStartView target;

  @UiThread
  public CoursePlayerStartView_ViewBinding(CoursePlayerStartView target) {
    // The target serves as its own source of views.
    this(target, target);
  }

  @UiThread
  public CoursePlayerStartView_ViewBinding(CoursePlayerStartView target, View source) {
    this.target = target;

    target.tvClassStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_start_title, "field 'tvClassStartTitle'", TextView.class);
    target.ivClassStartBg = Utils.findRequiredViewAsType(source, R.id.iv_class_start_bg, "field 'ivClassStartBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayerStartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above.
    this.target = null;

    target.tvClassStartTitle = null;
    target.ivClassStartBg = null;
  }
}
