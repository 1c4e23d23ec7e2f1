/*
 * Binds the splash image and skip button into SplashActivity and sends clicks on either to
 * onViewClicked, failing at construction if a view is missing or of the wrong type. It keeps its
 * own references to both views so unbind can detach their click listeners after the activity's
 * fields are cleared.
 */
package com.drabero.artaiclass.ui.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivAdvView;

  private View mJumpNextView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_adv, "field 'ivAdv' and method 'onViewClicked'");
    target.ivAdv = Utils.castView(view, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    ivAdvView = view;
    // Debouncing listeners filter rapid repeat taps, helping keep a double tap from opening the
    // next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'mJumpNext' and method 'onViewClicked'");
    target.mJumpNext = Utils.castView(view, R.id.btn_jump, "field 'mJumpNext'", TextView.class);
    mJumpNextView = view;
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
    SplashActivity target = this.target;
    // Calling unbind a second time throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdv = null;
    target.mJumpNext = null;

    // Removing the listeners drops their references to the activity.
    ivAdvView.setOnClickListener(null);
    ivAdvView = null;
    mJumpNextView.setOnClickListener(null);
    mJumpNextView = null;
  }
}
