/*
 * Wires CourseLikeWhatDialog's grid and commit button from a source view, and undoes this in
 * unbind; the commit view is kept so its click listener can be removed.
 */
package com.drabero.componentclassroom.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.componentclassroom.R;

public class CourseLikeWhatDialog_ViewBinding implements Unbinder {
  private CourseLikeWhatDialog target;

  private View ivCommitView;

  @UiThread
  public CourseLikeWhatDialog_ViewBinding(CourseLikeWhatDialog target) {
    // Uses the dialog's own decor view; the dialog itself binds with its inflated layout through
    // the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseLikeWhatDialog_ViewBinding(final CourseLikeWhatDialog target, View source) {
    this.target = target;

    View view;
    target.rvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'rvInterest'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onViewClick'");
    target.ivCommit = Utils.castView(view, R.id.iv_commit, "field 'ivCommit'", ImageView.class);
    ivCommitView = view;
    // Debouncing drops rapid repeat taps on commit, so one burst sends one result.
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
    CourseLikeWhatDialog target = this.target;
    // Unbinding twice throws; commit unbinds once, after which no listener remains.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInterest = null;
    target.ivCommit = null;

    ivCommitView.setOnClickListener(null);
    ivCommitView = null;
  }
}
