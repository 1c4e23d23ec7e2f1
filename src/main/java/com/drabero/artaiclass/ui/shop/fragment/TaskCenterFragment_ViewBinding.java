/*
 * Binds TaskCenterFragment's views by id and routes clicks on the retry text to its onViewClick,
 * then clears all of it on unbind. The constructor needs the fragment's inflated layout as source,
 * because each lookup is required and fails when the id is absent.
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

public class TaskCenterFragment_ViewBinding implements Unbinder {
    private TaskCenterFragment target;

    /**
     * Kept so unbind can detach the click listener attached below.
     */
    private View view7f0904cc;

    @UiThread
    public TaskCenterFragment_ViewBinding(final TaskCenterFragment target, View source) {
        this.target = target;

        View view;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvNetEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_tips, "field 'tvNetEmptyTips'", TextView.class);
        target.tvNetEmptyGonextpage = Utils.findRequiredViewAsType(source, R.id.tv_net_empty_gonextpage, "field 'tvNetEmptyGonextpage'", TextView.class);
        target.svNeterrEmptyRootview = Utils.findRequiredViewAsType(source, R.id.sv_neterr_empty_rootview, "field 'svNeterrEmptyRootview'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry' and method 'onViewClick'");
        target.tvNetEmptyRetry = Utils.castView(view, R.id.tv_net_empty_retry, "field 'tvNetEmptyRetry'", TextView.class);
        view7f0904cc = view;
        // Butter Knife's debouncing listener drops a second click posted before the first is
        // handled, so rapid taps trigger one retry.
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
        TaskCenterFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled views let the fragment's null checks see that it is no longer bound.
        target.rvContent = null;
        target.refreshLayout = null;
        target.tvNetEmptyTips = null;
        target.tvNetEmptyGonextpage = null;
        target.svNeterrEmptyRootview = null;
        target.tvNetEmptyRetry = null;

        view7f0904cc.setOnClickListener(null);
        view7f0904cc = null;
    }
}
