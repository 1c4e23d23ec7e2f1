/*
 * Connects the Mine tab fragment to its inflated layout through ButterKnife. The constructor takes
 * the root view, finds each required view by id and assigns it, cast to its widget type, into a
 * field of the fragment; for the avatar, name, settings, prompt text and every entry row it also
 * installs a debouncing listener that passes the tapped view to the fragment's onViewClicked.
 * Those clickable views are kept here as well, so unbind, which may run only once, can null the
 * fragment's fields and detach every listener.
 */
package com.drabero.artaiclass.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;

/**
 * Binds the Mine tab's views and sends each entry's click to onViewClicked; unbind clears them
 * again.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set by the constructor and cleared by unbind, so a second unbind throws.
   */
  private MineFragment target;

  /**
   * Views that got a click listener, held only so unbind can detach them; several entry rows, such
   * as ll_remain_courses, are referenced nowhere else in this code.
   */
  private View ivAvatarView;

  private View tvUserNameView;

  private View llRemainCoursesView;

  private View llBearView;

  private View llGemstoneView;

  private View tvSettingView;

  private View ordersLayoutView;

  private View inviteGiftLayoutView;

  private View onlineLayoutView;

  private View couponLayoutView;

  private View inviteCourtesyLayoutView;

  private View worksLayoutView;

  private View shoppingLayoutView;

  private View tvNotDetailInfoView;

  private View invitePrizeLayoutView;

  /**
   * There is no single-argument form: source must be the fragment's inflated root, and every id
   * below must lie inside it, or construction stops with IllegalStateException naming the field's
   * description.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // One local carries the found view so it can be both stored in a field and given a listener; a
    // wrong widget type in the layout fails here at castView rather than later when the field is
    // used.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debounce ignores repeat clicks until the listener's re-enable post runs, so a fast
    // double tap on the avatar calls onViewClicked once; p0 is the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Gender icon and age are display-only: no listener and no ...View field, so unbind only nulls
    // them on the fragment.
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // Settings is both a fragment field and a click target, so it appears in both halves of
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A long run of display-only views follows: the counters and the icons, arrows, titles and
    // descriptions of the entry rows. Each is found and cast in one call, so the layout's view
    // must be of the class named here or binding fails.
    target.tvRemainCourses = Utils.findRequiredViewAsType(source, R.id.tv_remain_courses, "field 'tvRemainCourses'", TextView.class);
    target.tvBearBi = Utils.findRequiredViewAsType(source, R.id.tv_bear_bi, "field 'tvBearBi'", TextView.class);
    target.tvGemstone = Utils.findRequiredViewAsType(source, R.id.tv_gemstone, "field 'tvGemstone'", TextView.class);
    target.ivShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.ivTuijian = Utils.findRequiredViewAsType(source, R.id.iv_tuijian, "field 'ivTuijian'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.ivArrowInviteCourtesy = Utils.findRequiredViewAsType(source, R.id.iv_arrow_invite_courtesy, "field 'ivArrowInviteCourtesy'", ImageView.class);
    target.tvInviteCourtesy = Utils.findRequiredViewAsType(source, R.id.tv_invite_courtesy, "field 'tvInviteCourtesy'", TextView.class);
    target.ivInviteCourtesy = Utils.findRequiredViewAsType(source, R.id.iv_invite_courtesy, "field 'ivInviteCourtesy'", ImageView.class);
    // ll_detail_info and tv_not_detail_info are bound under names unlike their ids; the
    // description strings use the field names, so error messages point at mDetailInfoLayout and
    // mNotLoginOrNoDetailInfo.
    target.mDetailInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_info, "field 'mDetailInfoLayout'", LinearLayout.class);
    // This text view is a field and a click target, unlike the detail layout bound just before it.
    view = Utils.findRequiredView(source, R.id.tv_not_detail_info, "field 'mNotLoginOrNoDetailInfo' and method 'onViewClicked'");
    target.mNotLoginOrNoDetailInfo = Utils.castView(view, R.id.tv_not_detail_info, "field 'mNotLoginOrNoDetailInfo'", TextView.class);
    tvNotDetailInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVerticalLine, mInviteRedDot and mRecommendRedDot are bound as plain View with no cast, so
    // any widget type in the layout is accepted for them.
    target.mVerticalLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVerticalLine'");
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    target.redotInviteCourtesy = Utils.findRequiredViewAsType(source, R.id.redot_invite_courtesy, "field 'redotInviteCourtesy'", ImageView.class);
    target.inviteCourtesyDesc = Utils.findRequiredViewAsType(source, R.id.invite_courtesy_desc, "field 'inviteCourtesyDesc'", TextView.class);
    target.couponArrow = Utils.findRequiredViewAsType(source, R.id.coupon_arrow, "field 'couponArrow'", ImageView.class);
    target.couponDesc = Utils.findRequiredViewAsType(source, R.id.coupon_desc, "field 'couponDesc'", TextView.class);
    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", TextView.class);
    target.orderArrow = Utils.findRequiredViewAsType(source, R.id.order_arrow, "field 'orderArrow'", ImageView.class);
    target.orderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'orderDesc'", TextView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.tuijianArrow = Utils.findRequiredViewAsType(source, R.id.tuijian_arrow, "field 'tuijianArrow'", ImageView.class);
    target.tuijianDesc = Utils.findRequiredViewAsType(source, R.id.tuijian_desc, "field 'tuijianDesc'", TextView.class);
    target.tuijianTitle = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'tuijianTitle'", TextView.class);
    target.shoppingArrow = Utils.findRequiredViewAsType(source, R.id.shopping_arrow, "field 'shoppingArrow'", ImageView.class);
    target.shoppingDesc = Utils.findRequiredViewAsType(source, R.id.shopping_desc, "field 'shoppingDesc'", TextView.class);
    target.shoppingTitle = Utils.findRequiredViewAsType(source, R.id.shopping_title, "field 'shoppingTitle'", TextView.class);
    target.onlineArrow = Utils.findRequiredViewAsType(source, R.id.online_arrow, "field 'onlineArrow'", ImageView.class);
    target.onlineDesc = Utils.findRequiredViewAsType(source, R.id.online_desc, "field 'onlineDesc'", TextView.class);
    target.onlineTitle = Utils.findRequiredViewAsType(source, R.id.online_title, "field 'onlineTitle'", TextView.class);
    // The scroll view gets a field but no listener.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mInviteRedDot = Utils.findRequiredView(source, R.id.iv_invite_red_dot, "field 'mInviteRedDot'");
    target.mRecommendRedDot = Utils.findRequiredView(source, R.id.tuijian_redot, "field 'mRecommendRedDot'");
    // The remaining entry rows are bound for the click method alone: the fragment has no field for
    // them, so these listeners and the ...View fields are the only references held.
    view = Utils.findRequiredView(source, R.id.ll_remain_courses, "method 'onViewClicked'");
    llRemainCoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bear, "method 'onViewClicked'");
    llBearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gemstone, "method 'onViewClicked'");
    llGemstoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row's listener, like the others, only forwards the row view, so onViewClicked must tell
    // rows apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.orders_layout, "method 'onViewClicked'");
    ordersLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_gift_layout, "method 'onViewClicked'");
    inviteGiftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_layout, "method 'onViewClicked'");
    onlineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_layout, "method 'onViewClicked'");
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_courtesy_layout, "method 'onViewClicked'");
    inviteCourtesyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.works_layout, "method 'onViewClicked'");
    worksLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_layout, "method 'onViewClicked'");
    shoppingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A new clickable id needs three matching edits: a ...View field, a block like this one, and a
    // detaching pair in unbind, or its listener outlives the binding.
    view = Utils.findRequiredView(source, R.id.invite_prize_layout, "method 'onViewClicked'");
    invitePrizeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before anything else makes a second call
    // fail fast with IllegalStateException.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's references keeps a fragment that outlives its view from holding on to
    // the old view tree.
    target.ivAvatar = null;
    target.ivGender = null;
    target.tvUserName = null;
    target.tvAge = null;
    target.tvSetting = null;
    target.tvRemainCourses = null;
    target.tvBearBi = null;
    target.tvGemstone = null;
    target.ivShopping = null;
    target.tvItem = null;
    target.ivArrow = null;
    target.tvItemDesc = null;
    target.ivOrder = null;
    target.ivTuijian = null;
    target.ivIcon = null;
    target.ivCoupon = null;
    target.ivArrowInviteCourtesy = null;
    target.tvInviteCourtesy = null;
    target.ivInviteCourtesy = null;
    target.mDetailInfoLayout = null;
    target.mNotLoginOrNoDetailInfo = null;
    target.mVerticalLine = null;
    target.ivOnline = null;
    target.redotInviteCourtesy = null;
    target.inviteCourtesyDesc = null;
    target.couponArrow = null;
    target.couponDesc = null;
    target.couponTitle = null;
    target.orderArrow = null;
    target.orderDesc = null;
    target.orderTitle = null;
    target.tuijianArrow = null;
    target.tuijianDesc = null;
    target.tuijianTitle = null;
    target.shoppingArrow = null;
    target.shoppingDesc = null;
    target.shoppingTitle = null;
    target.onlineArrow = null;
    target.onlineDesc = null;
    target.onlineTitle = null;
    target.mScrollView = null;
    target.mInviteRedDot = null;
    target.mRecommendRedDot = null;

    // Each anonymous listener captures the fragment, so removing it from its view breaks the
    // view-to-fragment link; the ...View fields are nulled after, leaving this binding holding
    // nothing.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    llRemainCoursesView.setOnClickListener(null);
    llRemainCoursesView = null;
    llBearView.setOnClickListener(null);
    llBearView = null;
    llGemstoneView.setOnClickListener(null);
    llGemstoneView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    ordersLayoutView.setOnClickListener(null);
    ordersLayoutView = null;
    inviteGiftLayoutView.setOnClickListener(null);
    inviteGiftLayoutView = null;
    onlineLayoutView.setOnClickListener(null);
    onlineLayoutView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    inviteCourtesyLayoutView.setOnClickListener(null);
    inviteCourtesyLayoutView = null;
    worksLayoutView.setOnClickListener(null);
    worksLayoutView = null;
    shoppingLayoutView.setOnClickListener(null);
    shoppingLayoutView = null;
    tvNotDetailInfoView.setOnClickListener(null);
    tvNotDetailInfoView = null;
    invitePrizeLayoutView.setOnClickListener(null);
    invitePrizeLayoutView = null;
  }
}
