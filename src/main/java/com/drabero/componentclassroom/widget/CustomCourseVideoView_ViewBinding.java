/*
 * Looks up the views of CustomCourseVideoView by resource id, writes them into its fields, and
 * wires four of them to its onViewClick. Utils helpers throw when a required view is missing or of
 * the wrong type, and the message names the field. The four clickable views are kept so unbind can
 * remove their listeners after it nulls every bound field.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.commonlib.widget.BounceAnimationText;
import com.drabero.componentclassroom.R;

public class CustomCourseVideoView_ViewBinding implements Unbinder {
  private CustomCourseVideoView target;

  private View viewTvTitle;

  private View viewIvPlayState;

  private View viewBuPrevious;

  private View viewBuNext;

  @UiThread
  public CustomCourseVideoView_ViewBinding(CustomCourseVideoView target) {
    // Uses the target view itself as the root to search for child views.
    this(target, target);
  }

  @UiThread
  public CustomCourseVideoView_ViewBinding(final CustomCourseVideoView target, View source) {
    this.target = target;

    View view;
    target.flAudioPlayer = Utils.findRequiredViewAsType(source, R.id.fl_audio_player, "field 'flAudioPlayer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, then forwards the view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_gold_coin, "field 'tvGoldCoin'", BounceAnimationText.class);
    target.rlTitleView = Utils.findRequiredViewAsType(source, R.id.rl_title_view, "field 'rlTitleView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_state, "field 'ivPlayState' and method 'onViewClick'");
    target.ivPlayState = Utils.castView(view, R.id.iv_play_state, "field 'ivPlayState'", ImageView.class);
    viewIvPlayState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    target.flVideoPlayer = Utils.findRequiredViewAsType(source, R.id.fl_video_player, "field 'flVideoPlayer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bu_previous, "field 'buPrevious' and method 'onViewClick'");
    target.buPrevious = Utils.castView(view, R.id.bu_previous, "field 'buPrevious'", ImageView.class);
    viewBuPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_next, "field 'buNext' and method 'onViewClick'");
    target.buNext = Utils.castView(view, R.id.bu_next, "field 'buNext'", ImageView.class);
    viewBuNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    target.tvCurrentDuration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'tvCurrentDuration'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.rlFunctionView = Utils.findRequiredViewAsType(source, R.id.rl_function_view, "field 'rlFunctionView'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCourseVideoView target = this.target;
    // A second unbind call throws IllegalStateException, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the view.
    this.target = null;

    target.flAudioPlayer = null;
    target.tvTitle = null;
    target.tvGoldCoin = null;
    target.rlTitleView = null;
    target.ivPlayState = null;
    target.rlView = null;
    target.flVideoPlayer = null;
    target.buPrevious = null;
    target.buNext = null;
    target.videoSeekbar = null;
    target.tvCurrentDuration = null;
    target.tvTotalDuration = null;
    target.rlFunctionView = null;
    target.ivLogo = null;

    // Listeners are removed so the clickable views stop referencing the target through their
    // anonymous listeners.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIvPlayState.setOnClickListener(null);
    viewIvPlayState = null;
    viewBuPrevious.setOnClickListener(null);
    viewBuPrevious = null;
    viewBuNext.setOnClickListener(null);
    viewBuNext = null;
  }
}
