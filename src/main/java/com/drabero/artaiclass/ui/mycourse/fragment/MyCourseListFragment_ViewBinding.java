/*
 * Connects the course list fragment's RecyclerView and SmartRefreshLayout fields to the views
 * under its root, with no click handling; unbind nulls both and may run only once.
 */
package com.drabero.artaiclass.ui.mycourse.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the course table's list and its refresh layout.
 */
public class MyCourseListFragment_ViewBinding implements Unbinder {
  private MyCourseListFragment target;

  @UiThread
  public MyCourseListFragment_ViewBinding(final MyCourseListFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if rv_content or refreshLayout is missing from source or is not
    // the named class.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of silently passing.
    MyCourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
  }
}
