/*
 * Assigns each of ShopActivity's view fields from a root view by id, and every lookup throws if
 * the view is missing or of the wrong type. Five views also get debounced click listeners that
 * forward to the activity's handlers. Both the balance label and the arrow lead to
 * onMyBearBiClick. unbind nulls every field and detaches the five listeners, and it may be called
 * only once.
 */
package com.drabero.artaiclass.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means bindings are already released.
   */
  private ShopActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove each listener.
   */
  private View view7f0904a7;
  private View view7f090129;
  private View view7f0904cc;
  private View view7f0904ec;
  private View view7f0904c8;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.tvShopRectask = Utils.findRequiredViewAsType(source, R.id.tv_shop_rectask, "field 'tvShopRectask'", TextView.class);
    target.rlTitleView = Utils.findRequiredViewAsType(source, R.id.rl_title_view, "field 'rlTitleView'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvShowAlltask = Utils.findRequiredViewAsType(source, R.id.tv_show_alltask, "field 'tvShowAlltask'", TextView.class);
    // The arrow and the balance label below both call onMyBearBiClick, so either tap opens the
    // balance detail.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onMyBearBiClick'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view7f090129 = view;
    // Debounced so a quick double tap starts the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyBearBiClick();
      }
    });
    target.llShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
    // Calls onConprizeClick, which opens the coin detail screen on its second tab.
    view = Utils.findRequiredView(source, R.id.tv_shop_conprize, "field 'tvShopConprize' and method 'onConprizeClick'");
    target.tvShopConprize = Utils.castView(view, R.id.tv_shop_conprize, "field 'tvShopConprize'", TextView.class);
    view7f0904ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConprizeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_bearbi, "field 'tvMyBearbi' and method 'onMyBearBiClick'");
    target.tvMyBearbi = Utils.castView(view, R.id.tv_my_bearbi, "field 'tvMyBearbi'", TextView.class);
    view7f0904c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyBearBiClick();
      }
    });
    target.tvBearBiNum = Utils.findRequiredViewAsType(source, R.id.tv_bear_bi_num, "field 'tvBearBiNum'", TextView.class);
    // Calls onGetBearBiClick, which goes to the task centre.
    view = Utils.findRequiredView(source, R.id.tv_get_bearbi, "field 'tvGetBearbi' and method 'onGetBearBiClick'");
    target.tvGetBearbi = Utils.castView(view, R.id.tv_get_bearbi, "field 'tvGetBearbi'", TextView.class);
    view7f0904a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetBearBiClick();
      }
    });
    // The refresh layout and the error root need no listeners; the activity only toggles their
    // visibility.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.svNeterrEmptyRootview = Utils.findRequiredViewAsType(source, R.id.sv_neterr_empty_rootview, "field 'svNeterrEmptyRootview'", NestedScrollView.class);
    // The retry view is passed on to onViewClick to match that handler's parameter.
    view = Utils.findRequiredView(source, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry' and method 'onViewClick'");
    target.tvNetEmptyRetry = Utils.castView(view, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry'", TextView.class);
    view7f0904cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNetEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_tips, "field 'tvNetEmptyTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // Throws on a second call, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, callbacks arriving late see null fields; requestNetworkFaild checks
    // mRefreshLayout and svNeterrEmptyRootview for null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvShopTitle = null;
    target.tvShopRectask = null;
    target.rlTitleView = null;
    target.rvContent = null;
    target.tvShowAlltask = null;
    target.ivArrow = null;
    target.llShowMore = null;
    target.tvShopConprize = null;
    target.tvMyBearbi = null;
    target.tvBearBiNum = null;
    target.tvGetBearbi = null;
    target.mRefreshLayout = null;
    target.svNeterrEmptyRootview = null;
    target.tvNetEmptyRetry = null;
    target.tvNetEmptyTips = null;

    // Each listener references the activity, so all five are removed before their views are
    // dropped.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f0904ec.setOnClickListener(null);
    view7f0904ec = null;
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
  }
}
