/*
 * Connects a TeacherCallActivity's view fields to their views in a given root and sends taps on
 * the call button to onGoTeacherCallPlayerPage; unbind clears those fields and the button's
 * listener. Only the call button gets a listener, so it is the only view kept in this class.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.drabero.componentclassroom.R;
import com.otaliastudios.cameraview.CameraView;

public class TeacherCallActivity_ViewBinding implements Unbinder {
  private TeacherCallActivity target;

  private View ivCallOrFinishView;

  @UiThread
  public TeacherCallActivity_ViewBinding(TeacherCallActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCallActivity_ViewBinding(final TeacherCallActivity target, View source) {
    this.target = target;

    View view;
    // Every id is required: a missing id or a wrong type raises an error naming the field here, so
    // the activity's @BindView fields must match these ids and types.
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.flVideoPlayer = Utils.findRequiredViewAsType(source, R.id.fl_video_player, "field 'flVideoPlayer'", FrameLayout.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview'", RelativeLayout.class);
    // This view is both assigned to ivCallOrFinish and given the debounced click listener, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_call_or_finish, "field 'ivCallOrFinish' and method 'onGoTeacherCallPlayerPage'");
    target.ivCallOrFinish = Utils.castView(view, R.id.iv_call_or_finish, "field 'ivCallOrFinish'", ImageView.class);
    ivCallOrFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoTeacherCallPlayerPage();
      }
    });
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCallActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeacherName = null;
    target.lottieAnimationView = null;
    target.flVideoPlayer = null;
    target.camera = null;
    target.rlRootview = null;
    target.ivCallOrFinish = null;
    target.tvConnect = null;
    target.ivIcon = null;

    // The listener captured the activity, so it is detached through the stored view after the
    // fields are nulled.
    ivCallOrFinishView.setOnClickListener(null);
    ivCallOrFinishView = null;
  }
}
