/*
 * Attaches GetBearCoinHeaderAdapter's annotated fields and its onViewClick handler to the views of
 * the inflated header, and detaches them in unbind. Ten views are stored in fields. Four views get
 * a debounced click listener that forwards to onViewClick. Two of those four, tv_rule and
 * iv_sign_tips, are looked up only for their listener and get no field. Each view with a listener
 * is kept in this object so unbind can remove its listener.
 */
package com.drabero.artaiclass.ui.shop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.widget.CollideAnimationView;
import com.drabero.artaiclass.widget.StepSignView;
import com.drabero.commonlib.widget.BounceAnimationText;

public class GetBearCoinHeaderAdapter_ViewBinding implements Unbinder {
  private GetBearCoinHeaderAdapter target;

  private View tvSignView;

  private View tvGoBearbiDetaillView;

  private View tvRuleView;

  private View ivSignTipsView;

  @UiThread
  public GetBearCoinHeaderAdapter_ViewBinding(GetBearCoinHeaderAdapter target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the header or the view has a
    // different class, so the layout ids and the field types must match.
    target.stepview = Utils.findRequiredViewAsType(source, R.id.stepview, "field 'stepview'", StepSignView.class);
    target.tvBearBiNum = Utils.findRequiredViewAsType(source, R.id.tv_bear_bi_num, "field 'tvBearBiNum'", BounceAnimationText.class);
    target.tvSignTips = Utils.findRequiredViewAsType(source, R.id.tv_sign_tips, "field 'tvSignTips'", TextView.class);
    target.tvSignDaynum = Utils.findRequiredViewAsType(source, R.id.tv_sign_daynum, "field 'tvSignDaynum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    // The debounced listener drops any tap that arrives before the previous tap's reset has been
    // posted to the main thread. A quick double tap on the sign button therefore reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rlBottle = Utils.findRequiredViewAsType(source, R.id.rl_bottle, "field 'rlBottle'", RelativeLayout.class);
    target.caBottleView = Utils.findRequiredViewAsType(source, R.id.ca_bottle_view, "field 'caBottleView'", CollideAnimationView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_bearbi_detaill, "field 'tvGoBearbiDetaill' and method 'onViewClick'");
    target.tvGoBearbiDetaill = Utils.castView(view, R.id.tv_go_bearbi_detaill, "field 'tvGoBearbiDetaill'", TextView.class);
    tvGoBearbiDetaillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llSignTips = Utils.findRequiredViewAsType(source, R.id.ll_sign_tips, "field 'llSignTips'", LinearLayout.class);
    // Only the click matters for tv_rule, so the view is kept here for unbind and written to no
    // field.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClick'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_tips, "method 'onViewClick'");
    ivSignTipsView = view;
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
    GetBearCoinHeaderAdapter target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepview = null;
    target.tvBearBiNum = null;
    target.tvSignTips = null;
    target.tvSignDaynum = null;
    target.tvSign = null;
    target.rlHead = null;
    target.rlBottle = null;
    target.caBottleView = null;
    target.tvGoBearbiDetaill = null;
    target.llSignTips = null;

    // Removing each listener stops the header views from calling into the adapter after its fields
    // have been cleared.
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvGoBearbiDetaillView.setOnClickListener(null);
    tvGoBearbiDetaillView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    ivSignTipsView.setOnClickListener(null);
    ivSignTipsView = null;
  }
}
