/*
 * Connects BearCoinDetailFragment's view fields to views in the inflated layout and routes clicks
 * on the two panel buttons to onViewClick. The constructor looks up each required view by id,
 * casts it to the field's type, and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears every field and listener once; a second call throws
 * IllegalStateException.
 */
package com.drabero.artaiclass.ui.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BearCoinDetailFragment_ViewBinding implements Unbinder {
  private BearCoinDetailFragment target;

  /**
   * Clickable view kept only so unbind can remove its listener.
   */
  private View view2131297483;

  private View view2131297484;

  @UiThread
  public BearCoinDetailFragment_ViewBinding(final BearCoinDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the requested type, naming
    // the field in the message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNetEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_tips, "field 'tvNetEmptyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_net_empty_gonextpage, "field 'tvNetEmptyGonextpage' and method 'onViewClick'");
    target.tvNetEmptyGonextpage = Utils.castView(view, R.id.tv_net_empty_gonextpage, "field 'tvNetEmptyGonextpage'", TextView.class);
    view2131297483 = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one is handled. It then passes the clicked view to onViewClick, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.svNeterrEmptyRootview = Utils.findRequiredViewAsType(source, R.id.sv_neterr_empty_rootview, "field 'svNeterrEmptyRootview'", NestedScrollView.class);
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
    BearCoinDetailFragment target = this.target;
    // Guards against unbinding twice; target is cleared first so later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.refreshLayout = null;
    target.tvNetEmptyTips = null;
    target.tvNetEmptyGonextpage = null;
    target.svNeterrEmptyRootview = null;
    target.tvNetEmptyRetry = null;

    // Detaching the listeners stops the views from holding the fragment through the click
    // callbacks.
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297484.setOnClickListener(null);
    view2131297484 = null;
  }
}
