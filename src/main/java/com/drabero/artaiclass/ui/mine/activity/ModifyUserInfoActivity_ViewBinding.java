/*
 * Connects the profile-editing activity to its layout through ButterKnife. The constructor finds
 * each required view by id, casts it into a field of the activity, and gives each clickable view a
 * debouncing listener that passes the tapped view to the activity's onViewClicked. The clickable
 * views are also kept here, so unbind can later detach their listeners and null every reference,
 * leaving the activity's view fields null. All views must already exist under source when the
 * constructor runs, and unbind may run only once.
 */
package com.drabero.artaiclass.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;

/**
 * Binds the profile form's fields and sends every clickable row, radio button and the save
 * button to onViewClicked; unbind clears them again.
 */
public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private ModifyUserInfoActivity target;

  /**
   * Each ...View field holds a view that got a click listener, only so unbind can remove it; for
   * views bound by method alone, such as tv_modify_avatar, these fields are the only references
   * this code keeps.
   */
  private View ivAvatarView;

  private View tvModifyAvatarView;

  private View llRadioBoyView;

  private View rbBoyView;

  private View llRadioGirlView;

  private View rbGirlView;

  private View llMoreOneYearView;

  private View rbMoreOneYearView;

  private View llLessOneYearView;

  private View rbLessOneYearView;

  private View llNoBaseView;

  private View rbNoBaseView;

  private View babyBirthView;

  private View btnSaveView;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    // With no root given, the window's decor view is searched, so any id anywhere in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is
    // absent, and castView does the same if the view is not an ImageView; the activity's fields
    // are assigned directly, so they cannot be private.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener ignores further clicks until its re-enable post runs on the view's
    // queue, so a fast double tap reaches onViewClicked once; p0 is the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname input gets no listener, so it has no ...View field and unbind only nulls it on
    // the activity.
    target.babyNickname = Utils.findRequiredViewAsType(source, R.id.baby_nickname, "field 'babyNickname'", EditText.class);
    // Both each radio button and its surrounding row forward to onViewClicked, so a tap on either
    // reaches the same method, told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.rb_boy, "field 'rbBoy' and method 'onViewClicked'");
    target.rbBoy = Utils.castView(view, R.id.rb_boy, "field 'rbBoy'", RadioButton.class);
    rbBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_girl, "field 'rbGirl' and method 'onViewClicked'");
    target.rbGirl = Utils.castView(view, R.id.rb_girl, "field 'rbGirl'", RadioButton.class);
    rbGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_boy, "field 'llRadioBoy' and method 'onViewClicked'");
    target.llRadioBoy = Utils.castView(view, R.id.ll_radio_boy, "field 'llRadioBoy'", LinearLayout.class);
    llRadioBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_girl, "field 'llRadioGirl' and method 'onViewClicked'");
    target.llRadioGirl = Utils.castView(view, R.id.ll_radio_girl, "field 'llRadioGirl'", LinearLayout.class);
    llRadioGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The birth date is a clickable TextView, not an input, so any change to it starts from
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.baby_birth, "field 'babyBirth' and method 'onViewClicked'");
    target.babyBirth = Utils.castView(view, R.id.baby_birth, "field 'babyBirth'", TextView.class);
    babyBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_more_one_year, "field 'rbMoreOneYear' and method 'onViewClicked'");
    target.rbMoreOneYear = Utils.castView(view, R.id.rb_more_one_year, "field 'rbMoreOneYear'", RadioButton.class);
    rbMoreOneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_less_one_year, "field 'rbLessOneYear' and method 'onViewClicked'");
    target.rbLessOneYear = Utils.castView(view, R.id.rb_less_one_year, "field 'rbLessOneYear'", RadioButton.class);
    rbLessOneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_no_base, "field 'rbNoBase' and method 'onViewClicked'");
    target.rbNoBase = Utils.castView(view, R.id.rb_no_base, "field 'rbNoBase'", RadioButton.class);
    rbNoBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is bound as a TextView, so the layout may use any TextView subclass for it.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account id row, its label and its value are display-only: no listeners, so unbind just
    // nulls them.
    target.mLayoutOfAccountId = Utils.findRequiredViewAsType(source, R.id.ll_account_id, "field 'mLayoutOfAccountId'", LinearLayout.class);
    target.tvAccountIdLayout = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountIdLayout'", TextView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.account_id, "field 'tvAccountId'", TextView.class);
    // From here on views are bound for the click method alone; the description names only the
    // method, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_modify_avatar, "method 'onViewClicked'");
    tvModifyAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_one_year, "method 'onViewClicked'");
    llMoreOneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_less_one_year, "method 'onViewClicked'");
    llLessOneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_base, "method 'onViewClicked'");
    llNoBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second call throw instead of
    // detaching twice.
    ModifyUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references lets the old views be released even if the activity object
    // outlives its layout.
    target.ivAvatar = null;
    target.babyNickname = null;
    target.rbBoy = null;
    target.rbGirl = null;
    target.llRadioBoy = null;
    target.llRadioGirl = null;
    target.babyBirth = null;
    target.rbMoreOneYear = null;
    target.rbLessOneYear = null;
    target.rbNoBase = null;
    target.btnSave = null;
    target.mLayoutOfAccountId = null;
    target.tvAccountIdLayout = null;
    target.tvAccountId = null;

    // Each anonymous listener captures the activity, so removing it from its view breaks that link
    // before the ...View field is dropped.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvModifyAvatarView.setOnClickListener(null);
    tvModifyAvatarView = null;
    llRadioBoyView.setOnClickListener(null);
    llRadioBoyView = null;
    rbBoyView.setOnClickListener(null);
    rbBoyView = null;
    llRadioGirlView.setOnClickListener(null);
    llRadioGirlView = null;
    rbGirlView.setOnClickListener(null);
    rbGirlView = null;
    llMoreOneYearView.setOnClickListener(null);
    llMoreOneYearView = null;
    rbMoreOneYearView.setOnClickListener(null);
    rbMoreOneYearView = null;
    llLessOneYearView.setOnClickListener(null);
    llLessOneYearView = null;
    rbLessOneYearView.setOnClickListener(null);
    rbLessOneYearView = null;
    llNoBaseView.setOnClickListener(null);
    llNoBaseView = null;
    rbNoBaseView.setOnClickListener(null);
    rbNoBaseView = null;
    babyBirthView.setOnClickListener(null);
    babyBirthView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
