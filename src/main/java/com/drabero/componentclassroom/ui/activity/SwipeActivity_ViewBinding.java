package com.drabero.componentclassroom.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;
import com.sobot.chat.widget.photoview.HackyViewPager;

/**
 * Binds the image pager and the toolbar. The annotations name R2 ids; the lookups use the R ids
 * of the same names, as the other bindings do.
 */
public class SwipeActivity_ViewBinding implements Unbinder {
  private SwipeActivity target;

  @UiThread
  public SwipeActivity_ViewBinding(SwipeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwipeActivity_ViewBinding(final SwipeActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", HackyViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
  }
}
