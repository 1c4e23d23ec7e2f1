/*
 * Phone-number and SMS-code login screen driven by a presenter whose callbacks are the MVP_Itr
 * methods. The phone field is reformatted with spaces as the user types. Tapping the get-code view
 * starts a 60-second countdown and sends the dialing prefix plus the digits to the presenter.
 * Typing a six-character code triggers login, throttled to one attempt per DELAY. The prefix is
 * picked in CountryActivity and comes back through onActivityResult. The isHighFlag field, shared
 * by the countdown and the phone watcher, decides whether the button styling follows the phone
 * input or stays locked by the countdown.
 */
package com.drabero.artaiclass.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.mvp.manager.LoginMvpManager;
import com.drabero.artaiclass.mvp.presenter.ILoginPresenter;
import com.drabero.artaiclass.presenter.LoginPresenter;
import com.drabero.artaiclass.util.StringUtil;
import com.drabero.artaiclass.webview.Router;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.AppUtils;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 登录
 */
@MVP_V(key = "Login", packaged = "com.drabero.artaiclass.mvp",
        presenters = LoginPresenter.class)
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone_number) EditText etPhoneNumber;
    @BindView(R.id.et_verificat_code) EditText etVerificatCode;
    @BindView(R.id.tv_get_verificat_code) TextView tvGetVerificatCode;
    @BindView(R.id.iv_wrong) ImageView ivWrong;
    @BindView(R.id.tv_sms_code) TextView tvSmsCode;

    /**
     * Minimum gap in milliseconds between two login attempts. lastClickTime holds the time of the
     * last accepted attempt and starts at zero, so the first attempt always passes.
     */
    private final int DELAY = 2000;
    private long lastClickTime = 0;

    private Disposable mDisposable;
    private ILoginPresenter mPresenter;

    /**
     * Matches the CountryActivity launch in onViewClicked to its result in onActivityResult.
     */
    private final int REQUEST_CODE = 1;

    @Override
    public int initLayoutResID() { return R.layout.activity_login; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the text watchers are attached, because the code watcher
        // calls mPresenter.login.
        mPresenter = LoginMvpManager.createLoginPresenterDelegate(this);
        initLinstener();
    }

    private void initLinstener() {
        etPhoneNumber.addTextChangedListener(new MyTextChange(etPhoneNumber));
        etVerificatCode.addTextChangedListener(new MyTextChange(etVerificatCode));
    }

    @Override
    protected void setToolbar() {
        settingToolbar(R.id.toolbar, R.id.toolbar_title, R.mipmap.icon_x);
    }

    @OnClick({R.id.iv_wrong, R.id.tv_get_verificat_code, R.id.tv_sms_code,
            R.id.tv_privacy_protocol, R.id.tv_user_register_proto, R.id.tv_children})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sms_code: startActivityForResult(CountryActivity.buildIntent(LoginActivity.this), REQUEST_CODE); break;
            case R.id.iv_wrong: etPhoneNumber.setText(""); break;
            case R.id.tv_get_verificat_code:
                // Removes the spaces the formatter inserted. The number sent is the prefix text
                // shown in tvSmsCode followed directly by the bare digits.
                String phone = etPhoneNumber.getText().toString().trim().replace(" ", "");
                String smsCode = tvSmsCode.getText().toString() + phone;
                // The countdown starts right away, before the presenter reports success or
                // failure, so the button stays locked even if sending fails.
                sendSms();
                mPresenter.sendSmsCode(smsCode);
                break;
            case R.id.tv_privacy_protocol: Router.getInstance().handleWebUrl(LoginActivity.this, "https://www.app.example/h5/account/privacyprotocol"); break;
            case R.id.tv_user_register_proto: Router.getInstance().handleWebUrl(LoginActivity.this, "https://www.app.example/h5/account/registAgreement"); break;
            case R.id.tv_children: Router.getInstance().handleWebUrl(LoginActivity.this, "https://www.app.example/h5/account/childrenSprivacy"); break;
            default: break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The prefix changes only when CountryActivity returns RESULT_OK with data. Backing out of
        // that screen leaves the current prefix as it is.
        if (requestCode == REQUEST_CODE && data != null && resultCode == RESULT_OK) {
            tvSmsCode.setText(data.getStringExtra(CountryActivity.COUNTRY_KEY));
        }
    }

    @MVP_Itr
    public void sendSmsCodeSuccess() {
        MyToast.getInstance().init(this).makeTextCenter(LoginActivity.this, R.mipmap.loading_success, getString(R.string.sending_sms_code), 1500);
        //默认发送验证码后，焦点在验证码上
        etVerificatCode.setFocusable(true);
        etVerificatCode.setFocusableInTouchMode(true);
        etVerificatCode.requestFocus();
        // Forces the soft keyboard to show so the user can type the code straight into the
        // now-focused field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @MVP_Itr
    public void sendSmsCodeFaild(String msg) {
        MyToast.getInstance().init(this).makeTextCenter(LoginActivity.this, R.mipmap.loading_faild, msg, 1500);
    }

    @SuppressLint("CheckResult")
    @MVP_Itr
    public void loginSuccess(LoginBean loginBean) {
        // Posts true under two tags on the shared bus, so screens listening for either tag can
        // react to the login.
        RxBus.getDefault().posts(true, "refreshMyCourseData", "loginSuccess");
        // Navigation runs in the toast's completion callback, so the screen stays until the toast
        // ends. A null loginBean counts as having no profile and leads to the user-info page.
        MyToast.getInstance().init(this).makeTextCenter(LoginActivity.this, R.mipmap.loading_success, getString(R.string.login_success), 1500, () -> {
            if (loginBean != null && loginBean.isProfile()) {
                finish(); //有个人信息,不显示请填写个人信息页面
            } else {
                //否则,进入到个人信息页面
                startActivity(ModifyUserInfoActivity.buildIntent(LoginActivity.this));
                finish();
            }
        });
    }

    @MVP_Itr
    public void loginFaild(String msg) {
        MyToast.getInstance().init(this).makeTextCenter(LoginActivity.this, R.mipmap.loading_faild, msg, 1500);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @SuppressLint("CheckResult")
    private void sendSms() {
        // The subscription is kept in mDisposable so that onDestroy can stop the ticks. Because
        // aLong only runs from 0 to 59, 60 - aLong - 1 is never negative, and abs leaves it
        // unchanged. For example, the first tick 0 shows 59 and the last tick 59 shows 0. The
        // button is disabled as soon as the subscription starts.
        mDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS) // 无限循环,每隔1秒发射一个整数(0,1,2,3...)
                .take(60)                                          // 取前60个数,(0...59)
                .map(aLong -> Math.abs(60 - aLong - 1))          // 做数据转换,变为(59, 58...1,0)
                .observeOn(AndroidSchedulers.mainThread())        // ui线程中进行控件更新
                .doOnSubscribe(disposable -> tvGetVerificatCode.setEnabled(false))
                .subscribe(aLong -> {                       // 每次倒数计数都会调用该方法,直至为0
                    // While the count is 1 or more, isHighFlag is false, so the phone watcher
                    // leaves the button alone. At 0 it becomes true again, and smsCodeStyle(true)
                    // re-enables the button only if the phone length check passes.
                    isHighFlag = aLong < 1;
                    tvGetVerificatCode.setText(aLong < 1 ?
                            getString(R.string.get_verificat_code) :
                            getString(R.string.verificat_code_again, aLong));
                    smsCodeStyle(aLong < 1);
                }, Throwable::printStackTrace);
    }

    /**
     * One watcher instance per field. Each callback branches on the id of the field the instance
     * was built with, so the same class serves both inputs.
     */
    private class MyTextChange implements TextWatcher {

        private EditText mEditText;

        MyTextChange(EditText mEditText) {
            this.mEditText = mEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mEditText.getId() == R.id.et_phone_number) {
                try {
                    // When the formatted text differs from what was typed, it is written back.
                    // setText fires onTextChanged again, but that second pass sees equal strings
                    // and stops. Any exception here is printed and the text is left as typed.
                    String phoneNum = StringUtil.formatPhone(s);
                    if (TextUtils.isEmpty(phoneNum)) { return; }
                    if (!phoneNum.equals(s.toString())) {
                        // Cursor position: start + 1 sits just after the changed character. If the
                        // formatter put a space at start, typing (before == 0) skips one more
                        // place past the space, while deleting steps back one. If there is no
                        // space there, deleting one character (before == 1) steps back one.
                        int index = start + 1;
                        if (phoneNum.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else if (before == 1) {
                            index--;
                        }
                        etPhoneNumber.setText(phoneNum);
                        etPhoneNumber.setSelection(index); //对空格处理
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //输入完验证码直接登录
            if (mEditText.getId() == R.id.et_verificat_code) {
                // Login starts as soon as the trimmed code reaches exactly six characters; there
                // is no separate login button.
                if (etVerificatCode.getText().toString().trim().length() == 6) {
                    String phone = etPhoneNumber.getText().toString().trim().replace(" ", "");
                    if (TextUtils.isEmpty(phone)) {
                        MyToast.getInstance().showShortToast(LoginActivity.this, getString(R.string.phone_no_null));
                        return;
                    }
                    long current = System.currentTimeMillis();//当前系统时间
                    // Throttle: if the code reaches six characters at t=1000 and again at t=2500,
                    // the gap is 1500, which is not greater than 2000, so the second attempt is
                    // ignored.
                    if (current - lastClickTime > DELAY) {//判断是否是重复点击
                        lastClickTime = current;
                        AppUtils.hideKeyboard(LoginActivity.this);
                        mPresenter.login(phone, etVerificatCode.getText().toString().trim());
                    }
                }
            } else if (mEditText.getId() == R.id.et_phone_number) {
                // The clear icon is shown only while the phone field has text.
                ivWrong.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
                //手机号输入事件处理
                if (isHighFlag) {
                    smsCodeStyle(!TextUtils.isEmpty(editable.toString()));
                }
            }
        }
    }

    private void smsCodeStyle(boolean flag) {
        String trim = etPhoneNumber.getText().toString().replace(" ", "");
        boolean flags;
        // Length rule: when the prefix text equals the _86 string resource, at least 11 digits are
        // needed; any other prefix needs at least 6. For example, "138 0013 8000" strips to 11
        // digits and passes.
        if (getString(R.string._86).equals(tvSmsCode.getText().toString())) {
            flags = trim.length() >= 11;
        } else {
            flags = trim.length() >= 6;
        }

        // The button is enabled only when the caller's flag and the length rule both hold. The
        // colour and background follow the same condition.
        tvGetVerificatCode.setEnabled(flag && flags);

        if (flag && flags) {
            tvGetVerificatCode.setTextColor(getResources().getColor(R.color.public_c_ff9c00));
            tvGetVerificatCode.setBackground(getResources().getDrawable(R.drawable.rectangle_8dp_ff9c00));
        } else {
            tvGetVerificatCode.setTextColor(getResources().getColor(R.color.public_c_999999));
            tvGetVerificatCode.setBackground(getResources().getDrawable(R.drawable.rectangle_8dp_cccc));
        }
    }
    /**
     * Starts true so that phone input can style the button before any countdown has run.
     */
    private boolean isHighFlag = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter = null;
        // Disposing the countdown stops further ticks from updating views after the activity is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
