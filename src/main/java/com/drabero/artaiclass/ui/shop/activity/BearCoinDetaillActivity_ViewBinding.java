/*
 * Finds each view field of BearCoinDetaillActivity by id under a root view and assigns it, failing
 * if a view is missing or of the wrong type. The get-coins text also gets a debounced click
 * listener that calls onViewClick. unbind reverses this: it nulls the fields and removes that
 * listener, and it may be called only once.
 */
package com.drabero.artaiclass.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabero.artaiclass.R;

public class BearCoinDetaillActivity_ViewBinding implements Unbinder {
  private BearCoinDetaillActivity target;

  /**
   * Holds the clickable view so unbind can still detach its listener after the activity's field
   * has been nulled.
   */
  private View view7f0904a7;

  @UiThread
  public BearCoinDetaillActivity_ViewBinding(BearCoinDetaillActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BearCoinDetaillActivity_ViewBinding(final BearCoinDetaillActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvMyBearbi = Utils.findRequiredViewAsType(source, R.id.tv_my_bearbi, "field 'tvMyBearbi'", TextView.class);
    target.tvBearBiNum = Utils.findRequiredViewAsType(source, R.id.tv_bear_bi_num, "field 'tvBearBiNum'", TextView.class);
    // Fetched as a plain View first because the same object is needed both for the typed field and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_bearbi, "field 'tvGetBearbi' and method 'onViewClick'");
    target.tvGetBearbi = Utils.castView(view, R.id.tv_get_bearbi, "field 'tvGetBearbi'", TextView.class);
    view7f0904a7 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap does
    // not open ShopActivity twice.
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
    BearCoinDetaillActivity target = this.target;
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.tvMyBearbi = null;
    target.tvBearBiNum = null;
    target.tvGetBearbi = null;
    target.ivArrow = null;

    // Clearing the listener drops the anonymous class that still references the activity.
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
  }
}
