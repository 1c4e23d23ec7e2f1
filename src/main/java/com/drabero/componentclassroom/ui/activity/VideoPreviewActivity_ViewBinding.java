/*
 * Looks up four views under a root view, which is the window's decor view by default, and assigns
 * them to the activity's fields. Clicks on the retake and next buttons are sent to onViewClicked
 * through debouncing listeners. unbind clears the fields and removes those listeners.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.widget.CustomWorkVideoView;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
    private VideoPreviewActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View view2131493860;
    private View view2131493848;

    @UiThread
    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_take_again, "field 'tvTakeAgain' and method 'onViewClicked'");
        target.tvTakeAgain = Utils.castView(view, R.id.tv_take_again, "field 'tvTakeAgain'", TextView.class);
        view2131493860 = view;
        // A DebouncingOnClickListener drops rapid repeat taps, so each tap calls onViewClicked at
        // most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next button shares onViewClicked with the retake button. The method tells them apart
        // by view id.
        view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tvNextPage' and method 'onViewClicked'");
        target.tvNextPage = Utils.castView(view, R.id.tv_next_page, "field 'tvNextPage'", TextView.class);
        view2131493848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.work_video_view, "field 'videoPlayer'", CustomWorkVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPreviewActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTakeAgain = null;
        target.tvNextPage = null;
        target.rlVideoView = null;
        target.videoPlayer = null;

        // The listeners are removed so the views no longer hold references that call back into the
        // unbound activity.
        view2131493860.setOnClickListener(null);
        view2131493860 = null;
        view2131493848.setOnClickListener(null);
        view2131493848 = null;
    }
}
