/*
 * Connects the activity's annotated view fields and its click handler to views found under a
 * source view, and later disconnects them. The constructor looks up each id, casts the view to the
 * field's type and assigns it. The title and arrow views also get debounced click listeners that
 * forward to the activity's onClick. unbind clears the fields and listeners and may run only once
 * per binding.
 */
package com.drabero.artaiclass.ui.mycourse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabero.artaiclass.R;

public class MyCourseListActivity_ViewBinding implements Unbinder {
  private MyCourseListActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these two views.
   */
  private View toolbarTitleView;
  private View ivArrowDownView;

  @UiThread
  public MyCourseListActivity_ViewBinding(MyCourseListActivity target) {
    // With only the activity given, the window's decor view is the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseListActivity_ViewBinding(final MyCourseListActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown if the id is not found.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    toolbarTitleView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap on either
    // view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown' and method 'onClick'");
    target.ivArrowDown = Utils.castView(view, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    ivArrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseListActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tablayout = null;
    target.ivArrowDown = null;
    target.viewpager = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
    ivArrowDownView.setOnClickListener(null);
    ivArrowDownView = null;
  }
}
