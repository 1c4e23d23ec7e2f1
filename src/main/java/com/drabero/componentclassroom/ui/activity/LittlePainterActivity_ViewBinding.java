/*
 * Binds the layout's view_class_start to the activity's viewClassStart field and clears it on
 * unbind; the one-argument constructor searches the window's decor view.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.widget.CoursePlayerStartView;

public class LittlePainterActivity_ViewBinding implements Unbinder {
  private LittlePainterActivity target;

  @UiThread
  public LittlePainterActivity_ViewBinding(LittlePainterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittlePainterActivity_ViewBinding(LittlePainterActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not a CoursePlayerStartView.
    target.viewClassStart = Utils.findRequiredViewAsType(source, R.id.view_class_start, "field 'viewClassStart'", CoursePlayerStartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LittlePainterActivity target = this.target;
    // Only one unbind is allowed; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClassStart = null;
  }
}
