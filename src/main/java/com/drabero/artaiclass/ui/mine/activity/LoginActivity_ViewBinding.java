/*
 * Wires LoginActivity's views to its fields and click handling. It finds five views by id and
 * casts them into the target's fields. Six views each get a DebouncingOnClickListener that
 * forwards to onViewClicked, which chooses its action by the view's id. The clicked views are also
 * kept in fields of this class so that unbind can detach their listeners. unbind nulls the
 * target's fields and the listeners; calling it a second time throws IllegalStateException.
 */
package com.drabero.artaiclass.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabero.artaiclass.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * One field per clickable view, held only so unbind can remove that view's listener. Each is
     * set in the constructor and cleared in unbind.
     */
    private View view7f0904f9;
    private View view7f0904a8;
    private View view7f090192;
    private View view7f0904da;
    private View view7f090512;
    private View view7f090476;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Using the decor view as the root lets the lookups reach every view in the window, not
        // just the content area.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // This view is both a bound field and a click source, so it is fetched once with
        // findRequiredView, then cast. The description string appears in the error raised if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'onViewClicked'");
        target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
        view7f0904f9 = view;
        // The debouncing listener suppresses rapid repeated clicks before calling doClick. Every
        // listener here forwards to the single onViewClicked method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.onViewClicked(p0);
            }
        });
        // The two input fields are bound without click listeners; LoginActivity attaches text
        // watchers to them in its onCreate.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etVerificatCode = Utils.findRequiredViewAsType(source, R.id.et_verificat_code, "field 'etVerificatCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_verificat_code, "field 'tvGetVerificatCode' and method 'onViewClicked'");
        target.tvGetVerificatCode = Utils.castView(view, R.id.tv_get_verificat_code, "field 'tvGetVerificatCode'", TextView.class);
        view7f0904a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wrong, "field 'ivWrong' and method 'onViewClicked'");
        target.ivWrong = Utils.castView(view, R.id.iv_wrong, "field 'ivWrong'", ImageView.class);
        view7f090192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.onViewClicked(p0);
            }
        });
        // The three link views are looked up only to attach listeners; the activity has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
        view7f0904da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_register_proto, "method 'onViewClicked'");
        view7f090512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_children, "method 'onViewClicked'");
        view7f090476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Reading target into a local before nulling it lets the rest of unbind clear fields,
        // while a repeated call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity stops referring to its views once unbound.
        target.tvSmsCode = null;
        target.etPhoneNumber = null;
        target.etVerificatCode = null;
        target.tvGetVerificatCode = null;
        target.ivWrong = null;

        // Removing each listener breaks the link from the view back to the anonymous listener,
        // which captures target.
        view7f0904f9.setOnClickListener(null);
        view7f0904f9 = null;
        view7f0904a8.setOnClickListener(null);
        view7f0904a8 = null;
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
        view7f0904da.setOnClickListener(null);
        view7f0904da = null;
        view7f090512.setOnClickListener(null);
        view7f090512 = null;
        view7f090476.setOnClickListener(null);
        view7f090476 = null;
    }
}
