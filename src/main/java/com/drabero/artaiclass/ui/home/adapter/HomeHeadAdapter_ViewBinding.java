/*
 * Looks up each of the seven header views in the given source view by id and assigns it to the
 * matching HomeHeadAdapter field. A lookup fails with a message naming the field if the view is
 * missing or has the wrong type. unbind clears those fields and the target reference, and only one
 * call is allowed.
 */
package com.drabero.artaiclass.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;
import com.stx.xhb.xbanner.XBanner;

public class HomeHeadAdapter_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private HomeHeadAdapter target;

    @UiThread
    public HomeHeadAdapter_ViewBinding(HomeHeadAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or mistyped, so head_home must
        // contain every one of these ids with these view types.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOnlineService = Utils.findRequiredViewAsType(source, R.id.tv_online_service, "field 'tvOnlineService'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.button_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
        target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
        target.mInviteLayout = Utils.findRequiredViewAsType(source, R.id.rl_invite_entry, "field 'mInviteLayout'", RelativeLayout.class);
        target.ivInviteGo = Utils.findRequiredViewAsType(source, R.id.iv_invite_go, "field 'ivInviteGo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHeadAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        // Nulling the fields makes the null checks in startInviteGoAnim, cannelInviteGoAnim,
        // onResume and onPause skip their work afterwards.
        target.tvTitle = null;
        target.tvOnlineService = null;
        target.banner = null;
        target.mLinearLayout = null;
        target.tvScan = null;
        target.mInviteLayout = null;
        target.ivInviteGo = null;
    }
}
