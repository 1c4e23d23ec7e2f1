/*
 * Runs a two-stage entry screen that uses one text field and one button. While no user is logged
 * in, they collect a phone number and post a login request. Once a user is logged in, the same
 * widgets collect a course id and open the course detail screen through ARouter. The click handler
 * rereads UserManager's login state on every tap, so the mode follows that state, not the button
 * labels. After a successful login, inputCourseId switches the labels and clears the field.
 */
package com.drabero.componentclassroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.ChannelUtil;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * Sent unchanged as the "code" field of every login request.
     */
    public static final String SMSCODE = "SMS_CODE_PLACEHOLDER";

    /**
     * Holds the field text from the last click; before login it carries the phone number, and
     * login() reads it from here.
     */
    private String courseId;

    private EditText editText;

    private TextView tvTile;

    private Button skip;

    @Override
    public int initLayoutResID() {
        return R.layout.room_main_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tvTile = findViewById(R.id.tv_title);
        editText = findViewById(R.id.editText);
        skip = findViewById(R.id.skip);
        if (!UserManager.getInstance().isLogin()) {
            tvTile.setText("请输入电话号");
            skip.setText("登录");
        } else {
            inputCourseId();
        }

        findViewById(R.id.skip).setOnClickListener(v -> {
            courseId = editText.getText().toString();
            if (UserManager.getInstance().isLogin()) {

                // An empty field navigates with courseId "604".
                ARouter.getInstance()
                        .build("/room/CourseDetailActivity")
                        .withString("courseId", TextUtils.isEmpty(courseId) ? "604" : courseId)
                        .navigation(this);
            } else {
                // Empty input does nothing: no loading indicator is shown and no request is sent.
                if (!TextUtils.isEmpty(courseId)) {
                    LoadingUtils.getInstance().showLoading(MainActivity.this);
                    login();
                }
            }
        });


    }

    private void login() {
        // The request body holds the field text as "mobile", the fixed code, and the channel that
        // ChannelUtil reports for this application.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", courseId);
        map.put("code", SMSCODE);
        map.put("channel", ChannelUtil.getChannel(getApplicationContext()));
        RxNet.getInstance().post("u/v1/user/login",map,LoginBean.class,new DefaultCallBack<LoginBean>(){

            @Override
            public void success(LoginBean loginEntity) {
                // A null response, or one without a user, leaves the screen in phone-number mode;
                // the loading indicator is still dismissed below.
                if (loginEntity == null || loginEntity.getUser() == null) {
                    //登录失败

                } else {
                    inputCourseId();
                    UserManager.getInstance().setUserEntity(loginEntity);
                }
                LoadingUtils.getInstance().dissmiss();
            }

            @Override
            public void failed(String errCode, String message) {
                // On failure only the loading indicator is hidden, so the user can edit the number
                // and tap again.
                LoadingUtils.getInstance().dissmiss();
            }
        });

    }

    /**
     * Switches the title and button to course-id mode and empties the field so the phone number is
     * not reused as a course id.
     */
    private void inputCourseId() {
        tvTile.setText("请输入课程号");
        skip.setText("跳转课程详情");
        editText.setText("");
    }

}
