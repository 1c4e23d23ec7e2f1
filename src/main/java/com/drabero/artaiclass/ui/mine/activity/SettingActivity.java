package com.drabero.artaiclass.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.util.CacheUtil;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;

/**
 * Settings: the cache size with a row that clears it, and logging out (shown while logged in).
 */
public class SettingActivity extends BaseActivity {

    private TextView mCacheSize;

    public static Intent buildIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCacheSize = findViewById(R.id.tv_cache_size);
        mCacheSize.setText(CacheUtil.getInstance().getCacheSize(this));
        // The disk part of the clearing finishes in the background, so the size is not measured again.
        findViewById(R.id.ll_clear_cache).setOnClickListener(v -> {
            CacheUtil.getInstance().clearAllCache(this);
            mCacheSize.setText(R.string.setting_cache_none);
            MyToast.getInstance().showShortToast(this, getString(R.string.setting_cache_cleared));
        });
        View logout = findViewById(R.id.tv_logout);
        logout.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> logout());
    }

    /** Home reloads as a guest and My course shows its login prompt on the "logout" event. */
    private void logout() {
        UserManager.getInstance().setUserEntity(null);
        RxBus.getDefault().post(RxEvent.LOGIN_LOGOUT, true);
        finish();
    }
}
