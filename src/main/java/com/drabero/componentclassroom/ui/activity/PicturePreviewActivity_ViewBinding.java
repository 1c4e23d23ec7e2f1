/*
 * Wires the preview screen's views into the fields of a PicturePreviewActivity, sends taps on five
 * of them to its onViewClicked method, and undoes all of that in unbind. The constructor finds
 * each view by id in the given root, casts it to the field's type and stores it on the target. The
 * five clickable views are also kept in this class so that unbind can remove their listeners.
 * unbind may run only once; afterwards the target's view fields are null and this object no longer
 * refers to the activity.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.widget.PaintingIdeaPlayView;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  private View ivStartRecordView;
  private View tvSkipRecordView;
  private View ivStopRecordView;
  private View ivRefreshView;
  private View ivUploadView;

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    // With no explicit root, the activity window's decor view is searched, so every id below must
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    // Every lookup is required: the description string only feeds the error raised when an id is
    // absent or the view has the wrong type, so a layout missing any of these ids fails here
    // instead of leaving a null field for later.
    this.target = target;

    // One local variable is reused for each clickable view, so the same instance can be cast into
    // the field, kept for unbind and given a listener.
    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_start_record, "field 'ivStartRecord' and method 'onViewClicked'");
    target.ivStartRecord = Utils.castView(view, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    ivStartRecordView = view;
    // All five listeners pass the tapped view to the same onViewClicked, which has to tell them
    // apart by that view; the debouncing base class drops repeated taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_record, "field 'tvSkipRecord' and method 'onViewClicked'");
    target.tvSkipRecord = Utils.castView(view, R.id.tv_skip_record, "field 'tvSkipRecord'", TextView.class);
    tvSkipRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop_record, "field 'ivStopRecord' and method 'onViewClicked'");
    target.ivStopRecord = Utils.castView(view, R.id.iv_stop_record, "field 'ivStopRecord'", ImageView.class);
    ivStopRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constrainAudio = Utils.findRequiredViewAsType(source, R.id.constrain_audio, "field 'constrainAudio'", ConstraintLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    // The ids iv_refresh and iv_upload are cast to RelativeLayout, so the layout must declare them
    // as that type or a subclass, or the cast fails here.
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", RelativeLayout.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", RelativeLayout.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constrainUploadCourse = Utils.findRequiredViewAsType(source, R.id.constrain_upload_course, "field 'constrainUploadCourse'", ConstraintLayout.class);
    target.gifLeft = Utils.findRequiredViewAsType(source, R.id.gif_left, "field 'gifLeft'", ImageView.class);
    target.gifRight = Utils.findRequiredViewAsType(source, R.id.gif_right, "field 'gifRight'", ImageView.class);
    target.clClickRecord = Utils.findRequiredViewAsType(source, R.id.cl_click_record, "field 'clClickRecord'", ConstraintLayout.class);
    target.ideaPlayView = Utils.findRequiredViewAsType(source, R.id.idea_play, "field 'ideaPlayView'", PaintingIdeaPlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above rejects any later call.
    this.target = null;

    target.imageView = null;
    target.tvExpress = null;
    target.ivStartRecord = null;
    target.tvSkipRecord = null;
    target.ivStopRecord = null;
    target.constrainAudio = null;
    target.tvDuration = null;
    target.ivRefresh = null;
    target.ivUpload = null;
    target.constrainUploadCourse = null;
    target.gifLeft = null;
    target.gifRight = null;
    target.clClickRecord = null;
    target.ideaPlayView = null;

    // Listeners are removed through the views kept here, because the activity's fields were just
    // nulled; each anonymous listener captured the activity, so detaching it drops that reference.
    ivStartRecordView.setOnClickListener(null);
    ivStartRecordView = null;
    tvSkipRecordView.setOnClickListener(null);
    tvSkipRecordView = null;
    ivStopRecordView.setOnClickListener(null);
    ivStopRecordView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
  }
}
