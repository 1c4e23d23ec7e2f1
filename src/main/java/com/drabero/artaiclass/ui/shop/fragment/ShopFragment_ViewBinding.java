/*
 * Connects ShopFragment's view fields to views in the inflated layout and routes clicks on the
 * coin text and the retry button to onViewClick. The constructor looks up each required view by
 * id, casts where a type is needed, and keeps the two clickable views so unbind can remove their
 * listeners. unbind clears all fields and listeners once; a second call throws
 * IllegalStateException.
 */
package com.drabero.artaiclass.ui.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.drabero.artaiclass.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Clickable view kept only so unbind can remove its listener.
   */
  private View view2131297451;

  private View view2131297484;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gold_coin, "field 'tvGoldCoin' and method 'onViewClick'");
    target.tvGoldCoin = Utils.castView(view, R.id.tv_gold_coin, "field 'tvGoldCoin'", TextView.class);
    view2131297451 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, then forwards the clicked view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // Bound as a plain View because the field's type is View, so no cast is needed.
    target.viewErrorView = Utils.findRequiredView(source, R.id.view_error_view, "field 'viewErrorView'");
    view = Utils.findRequiredView(source, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry' and method 'onViewClick'");
    target.tvNetEmptyRetry = Utils.castView(view, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry'", TextView.class);
    view2131297484 = view;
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
    ShopFragment target = this.target;
    // Rejects a second unbind; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvTitle = null;
    target.tvGoldCoin = null;
    target.appBarLayout = null;
    target.viewErrorView = null;
    target.tvNetEmptyRetry = null;

    // Removing the listeners stops the views from holding the fragment through the click
    // callbacks.
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297484.setOnClickListener(null);
    view2131297484 = null;
  }
}
