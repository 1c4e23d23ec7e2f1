/*
 * Binds the views of a PaintingIdeaPlayView. The constructor looks up each required child by id
 * and stores it in the target's fields, and it routes clicks on the voice status icon to
 * target.onClick. Later, unbind sets those fields to null and removes the listener. Binding must
 * happen on the UI thread, and unbind may run only once.
 */
package com.drabero.componentclassroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;

public class PaintingIdeaPlayView_ViewBinding implements Unbinder {
    /**
     * The view being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private PaintingIdeaPlayView target;

    /**
     * Kept only so unbind can remove the click listener from the voice status icon.
     */
    private View view557;

    @UiThread
    public PaintingIdeaPlayView_ViewBinding(PaintingIdeaPlayView target) {
        // Uses the target view itself as the root to search, so its own child views are the ones
        // bound.
        this(target, target);
    }

    @UiThread
    public PaintingIdeaPlayView_ViewBinding(final PaintingIdeaPlayView target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup throws an exception naming the field and method if source
        // has no view with this id. A layout without this view therefore fails at bind time, not
        // later.
        view = Utils.findRequiredView(source, R.id.iv_voice_status, "field 'ivVoiceStatus' and method 'onClick'");
        target.ivVoiceStatus = Utils.castView(view, R.id.iv_voice_status, "field 'ivVoiceStatus'", ImageView.class);
        view557 = view;
        // The debouncing listener drops a click that arrives right after another one, so rapid
        // taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvWorksTitle = Utils.findRequiredViewAsType(source, R.id.tv_works_title, "field 'tvWorksTitle'", TextView.class);
        target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.my_idea_seekbar, "field 'seekbar'", SeekBar.class);
        target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
        target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
        target.rlMyIdea = Utils.findRequiredViewAsType(source, R.id.rl_my_idea, "field 'rlMyIdea'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaintingIdeaPlayView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVoiceStatus = null;
        target.tvWorksTitle = null;
        target.tvCurrentProgress = null;
        target.seekbar = null;
        target.tvTotalProgress = null;
        target.rlVoice = null;
        target.rlMyIdea = null;

        // Removing the listener drops the anonymous class's reference to the target, so the icon
        // no longer keeps it reachable.
        view557.setOnClickListener(null);
        view557 = null;
    }
}
