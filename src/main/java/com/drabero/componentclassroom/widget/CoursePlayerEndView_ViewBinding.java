/*
 * Connects CoursePlayerEndView's annotated fields to the views inside a source view, and sends
 * clicks on the close icon and the two button containers to its onClick. Construction looks up
 * every view by id and fails if one is missing or has the wrong type. It keeps the three clickable
 * views so that unbind can detach their listeners. unbind clears the target's fields and those
 * listeners, and may be called only once.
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

public class CoursePlayerEndView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks a binding that has already been cleared.
   */
  private CoursePlayerEndView target;

  /**
   * The clickable views are kept apart from the target's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View ivClosePageClickView;

  private View rlClassendGoonClickView;

  private View rlClassendResetClickView;

  @UiThread
  public CoursePlayerEndView_ViewBinding(CoursePlayerEndView target) {
    // The one-argument form uses the target itself as the source of the views.
    this(target, target);
  }

  @UiThread
  public CoursePlayerEndView_ViewBinding(final CoursePlayerEndView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_close_page, "field 'ivClosePage' and method 'onClick'");
    target.ivClosePage = Utils.castView(view, R.id.iv_close_page, "field 'ivClosePage'", ImageView.class);
    ivClosePageClickView = view;
    // DebouncingOnClickListener filters out clicks that follow too soon after another, then passes
    // the clicked view to target.onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvClassendGoon = Utils.findRequiredViewAsType(source, R.id.tv_classend_goon, "field 'tvClassendGoon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_classend_goon, "field 'rlClassendGoon' and method 'onClick'");
    target.rlClassendGoon = Utils.castView(view, R.id.rl_classend_goon, "field 'rlClassendGoon'", RelativeLayout.class);
    rlClassendGoonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClassendReset = Utils.findRequiredViewAsType(source, R.id.tv_classend_reset, "field 'tvClassendReset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_classend_reset, "field 'rlClassendReset' and method 'onClick'");
    target.rlClassendReset = Utils.castView(view, R.id.rl_classend_reset, "field 'rlClassendReset'", RelativeLayout.class);
    rlClassendResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayerEndView target = this.target;
    // Clearing this.target first means a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClosePage = null;
    target.ivIcon = null;
    target.tvClassendGoon = null;
    target.rlClassendGoon = null;
    target.tvClassendReset = null;
    target.rlClassendReset = null;
    target.tvTimer = null;

    // Removing the listeners drops their references to the target view.
    ivClosePageClickView.setOnClickListener(null);
    ivClosePageClickView = null;
    rlClassendGoonClickView.setOnClickListener(null);
    rlClassendGoonClickView = null;
    rlClassendResetClickView.setOnClickListener(null);
    rlClassendResetClickView = null;
  }
}
