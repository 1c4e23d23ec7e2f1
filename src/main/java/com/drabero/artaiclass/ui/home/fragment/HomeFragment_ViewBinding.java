/*
 * Binds the home layout's views into HomeFragment's fields by id and wires three of them to
 * onViewClicked; unbind undoes both. The constructor looks up each view in source, failing with
 * the given description if one is missing or of the wrong type, and keeps the three clickable
 * views so unbind can clear their listeners. unbind may run only once.
 */
package com.drabero.artaiclass.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.drabero.artaiclass.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect a second call.
   */
  private HomeFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View tvOnlineServiceView;

  private View tvNetEmptyRetryView;

  private View tvScanView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    View view;
    // The description names both the field and the method, since this view feeds both.
    view = Utils.findRequiredView(source, R.id.tv_online_service, "field 'tvOnlineService' and method 'onViewClicked'");
    target.tvOnlineService = Utils.castView(view, R.id.tv_online_service, "field 'tvOnlineService'", TextView.class);
    tvOnlineServiceView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'rlNormal'", LinearLayout.class);
    target.tvNetEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_tips, "field 'tvNetEmptyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry' and method 'onViewClicked'");
    target.tvNetEmptyRetry = Utils.castView(view, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry'", TextView.class);
    tvNetEmptyRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNetEmptyGonextpage = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_gonextpage, "field 'tvNetEmptyGonextpage'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.sv_neterr_empty_rootview, "field 'mEmptyView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and the field nulled before clearing, so a second unbind throws instead of
    // clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvOnlineService = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.rlNormal = null;
    target.tvNetEmptyTips = null;
    target.tvNetEmptyRetry = null;
    target.tvNetEmptyGonextpage = null;
    target.mEmptyView = null;
    target.tvScan = null;

    // Removing listeners drops the references their anonymous classes hold to target.
    tvOnlineServiceView.setOnClickListener(null);
    tvOnlineServiceView = null;
    tvNetEmptyRetryView.setOnClickListener(null);
    tvNetEmptyRetryView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
  }
}
