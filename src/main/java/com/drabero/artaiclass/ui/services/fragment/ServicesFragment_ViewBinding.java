/*
 * Connects ServicesFragment's views to its field and its click methods for one root view, and
 * undoes this in unbind. The constructor finds the list and six clickable views by id. It keeps
 * each clickable view in a field so unbind can remove that view's listener later.
 * rl_service_online and tv_consult both call onServicesClick. The target field is cleared on the
 * first unbind, so a second unbind throws.
 */
package com.drabero.artaiclass.ui.services.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;

public class ServicesFragment_ViewBinding implements Unbinder {
  private ServicesFragment target;

  private View view2131296868;

  private View view2131296867;

  private View view2131296870;

  private View view2131296869;

  private View view2131297415;

  private View view2131297475;

  @UiThread
  public ServicesFragment_ViewBinding(final ServicesFragment target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error ButterKnife raises when the id is missing from
    // source or is not a RecyclerView.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_service_gocourse, "method 'onGoCourseClick'");
    view2131296868 = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a fast
    // double tap calls onGoCourseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoCourseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_coursesytem, "method 'onCourseSytemClick'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCourseSytemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_phone, "method 'onConsultPhoneClick'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsultPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_online, "method 'onServicesClick'");
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServicesClick();
      }
    });
    // Second binding to the same handler; a click on either view reaches onServicesClick.
    view = Utils.findRequiredView(source, R.id.tv_consult, "method 'onServicesClick'");
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServicesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_question, "method 'onMoreQuestionClick'");
    view2131297475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreQuestionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesFragment target = this.target;
    // Taking target and clearing it first makes a second unbind fail at once rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and every listener drops the references between the views and the
    // fragment, so neither keeps the other alive after unbind.
    target.rvContent = null;

    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
  }
}
