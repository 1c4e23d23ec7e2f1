/*
 * Connects TaskCenterActivity's annotated fields and its click handler to views in the activity
 * layout, and removes that connection in unbind. The constructor looks up every needed view,
 * stores it in the activity's field, and wires the shop link to onViewClick. unbind clears those
 * fields and the listener, and may run only once per binding.
 */
package com.drabero.artaiclass.ui.shop.activity;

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

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  private View tvGetBearbiView;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is missing or the view has another class. A
    // layout change that drops one of these ids therefore fails at bind time rather than later
    // through a null field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvMyBearbi = Utils.findRequiredViewAsType(source, R.id.tv_my_bearbi, "field 'tvMyBearbi'", TextView.class);
    target.tvBearBiNum = Utils.findRequiredViewAsType(source, R.id.tv_bear_bi_num, "field 'tvBearBiNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_bearbi, "field 'tvGetBearbi' and method 'onViewClick'");
    target.tvGetBearbi = Utils.castView(view, R.id.tv_get_bearbi, "field 'tvGetBearbi'", TextView.class);
    // Keeps the view so unbind can still remove its listener after the activity's field has been
    // cleared.
    tvGetBearbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvMyBearbi = null;
    target.tvBearBiNum = null;
    target.tvGetBearbi = null;
    target.ivArrow = null;

    tvGetBearbiView.setOnClickListener(null);
    tvGetBearbiView = null;
  }
}
