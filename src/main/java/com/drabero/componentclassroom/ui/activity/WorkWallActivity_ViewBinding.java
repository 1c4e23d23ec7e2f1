/*
 * Binds WorkWallActivity's six view fields from a root view and connects the retry view's click to
 * onViewClick through a debouncing listener. unbind clears those fields and that listener, and a
 * second call to it throws IllegalStateException.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkWallActivity_ViewBinding implements Unbinder {
  private WorkWallActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View tvNetEmptyRetryView;

  @UiThread
  public WorkWallActivity_ViewBinding(WorkWallActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkWallActivity_ViewBinding(final WorkWallActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNetEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_tips, "field 'tvNetEmptyTips'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry' and method 'onViewClick'");
    target.tvNetEmptyRetry = Utils.castView(view, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry'", TextView.class);
    tvNetEmptyRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNetEmptyGonextpage = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_gonextpage, "field 'tvNetEmptyGonextpage'", TextView.class);
    target.svNeterrEmptyRootview = Utils.findRequiredViewAsType(source, R.id.sv_neterr_empty_rootview, "field 'svNeterrEmptyRootview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkWallActivity target = this.target;
    // target is nulled right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.tvNetEmptyTips = null;
    target.tvNetEmptyRetry = null;
    target.tvNetEmptyGonextpage = null;
    target.svNeterrEmptyRootview = null;

    tvNetEmptyRetryView.setOnClickListener(null);
    tvNetEmptyRetryView = null;
  }
}
