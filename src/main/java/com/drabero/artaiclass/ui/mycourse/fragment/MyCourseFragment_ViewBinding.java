/*
 * Connects MyCourseFragment's annotated fields to the views found by id under the given root. It
 * wires the login/buy text and the retry text to the fragment's onViewClicked through debounced
 * listeners. unbind nulls every field and detaches both listeners, and calling it a second time
 * throws.
 */
package com.drabero.artaiclass.ui.mycourse.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.drabero.artaiclass.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MyCourseFragment target;

  /**
   * Kept so unbind can detach the tv_not_login click listener; view7f0904cc plays the same role
   * for the retry view.
   */
  private View view7f0904d0;

  private View view7f0904cc;

  @UiThread
  public MyCourseFragment_ViewBinding(final MyCourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_not_login, "field 'tvNotLogin' and method 'onViewClicked'");
    target.tvNotLogin = Utils.castView(view, R.id.tv_not_login, "field 'tvNotLogin'", TextView.class);
    view7f0904d0 = view;
    // The debouncing listener drops rapid repeat clicks. Both clickable views route to the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDefaultImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mDefaultImageView'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recycleView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mCourseIcon = Utils.findRequiredViewAsType(source, R.id.tv_my_course_tip, "field 'mCourseIcon'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvLoginDesc = Utils.findRequiredViewAsType(source, R.id.tv_login_desc, "field 'tvLoginDesc'", TextView.class);
    target.mCouseDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_my_couse_default, "field 'mCouseDefaultLayout'", LinearLayout.class);
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'mNormalView'", RelativeLayout.class);
    target.tvNetEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_tips, "field 'tvNetEmptyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry' and method 'onViewClicked'");
    target.tvNetEmptyRetry = Utils.castView(view, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry'", TextView.class);
    view7f0904cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNetEmptyGonextpage = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_gonextpage, "field 'tvNetEmptyGonextpage'", TextView.class);
    // Bound as a plain View with no cast, matching the field's type.
    target.mEmptyView = Utils.findRequiredView(source, R.id.view_error_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotLogin = null;
    target.mDefaultImageView = null;
    target.recycleView = null;
    target.mSmartRefreshLayout = null;
    target.tvTitle = null;
    target.mCourseIcon = null;
    target.appBarLayout = null;
    target.tvLoginDesc = null;
    target.mCouseDefaultLayout = null;
    target.mNormalView = null;
    target.tvNetEmptyTips = null;
    target.tvNetEmptyRetry = null;
    target.tvNetEmptyGonextpage = null;
    target.mEmptyView = null;

    // Detaching the listeners drops their reference to the fragment held by the views.
    view7f0904d0.setOnClickListener(null);
    view7f0904d0 = null;
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
  }
}
