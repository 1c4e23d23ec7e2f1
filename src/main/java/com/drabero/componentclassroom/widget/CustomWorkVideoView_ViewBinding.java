/*
 * Binds CustomWorkVideoView's views: the constructor finds each required view by id in the source,
 * casts it into the target's field and routes clicks on the play button to onViewClick. unbind
 * clears every field and the click listener, and may run only once.
 */
package com.drabero.componentclassroom.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;

public class CustomWorkVideoView_ViewBinding implements Unbinder {
  private CustomWorkVideoView target;

  private View view;

  @UiThread
  public CustomWorkVideoView_ViewBinding(CustomWorkVideoView target) {
    // The view itself is used as the search root for its ids.
    this(target, target);
  }

  @UiThread
  public CustomWorkVideoView_ViewBinding(final CustomWorkVideoView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_play_state, "field 'ivPlayState' and method 'onViewClick'");
    target.ivPlayState = Utils.castView(view, R.id.iv_play_state, "field 'ivPlayState'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    this.view = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.clVideoView = Utils.findRequiredViewAsType(source, R.id.cl_video_view, "field 'clVideoView'", ConstraintLayout.class);
    target.flVideoPlayer = Utils.findRequiredViewAsType(source, R.id.fl_video_player, "field 'flVideoPlayer'", FrameLayout.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'videoProgress'", TextView.class);
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    target.videoTotalProgress = Utils.findRequiredViewAsType(source, R.id.video_total_progress, "field 'videoTotalProgress'", TextView.class);
    target.rlVideoProgress = Utils.findRequiredViewAsType(source, R.id.rl_video_progress, "field 'rlVideoProgress'", RelativeLayout.class);
    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'ivVideoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomWorkVideoView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayState = null;
    target.ivLoading = null;
    target.clVideoView = null;
    target.flVideoPlayer = null;
    target.videoProgress = null;
    target.videoSeekbar = null;
    target.videoTotalProgress = null;
    target.rlVideoProgress = null;
    target.ivVideoImage = null;

    // Removing the listener drops its reference to the target view.
    view.setOnClickListener(null);
    view = null;
  }
}
