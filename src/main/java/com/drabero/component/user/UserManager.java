package com.drabero.component.user;

import android.text.TextUtils;

import com.drabero.component.bean.LoginBean;
import com.drabero.component.constants.Constans;
import com.drabero.component.util.MMKVUtil;
import com.google.gson.Gson;

/**
 * The logged-in user. The login bean is kept as JSON in the key-value store, so it survives
 * restarts, and every read parses the stored copy; callers on any thread see the last write.
 */
public class UserManager {

    private static final String KEY_LOGIN_BEAN = "LOGIN_BEAN";
    private static final UserManager INSTANCE = new UserManager();
    private final Gson mGson = new Gson();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return getLoginBean() != null;
    }

    /** Null when logged out. */
    public LoginBean getLoginBean() {
        String json = MMKVUtil.getInstance().getString(KEY_LOGIN_BEAN, null);
        return TextUtils.isEmpty(json) ? null : mGson.fromJson(json, LoginBean.class);
    }

    /** Never null: logged out, or without a user, it is an empty user whose id is "". */
    public LoginBean.UserBean getUserEntity() {
        LoginBean bean = getLoginBean();
        return bean != null && bean.getUser() != null ? bean.getUser() : new LoginBean.UserBean();
    }

    /** Stores the whole login; a token it carries replaces the guest token. */
    public synchronized void setUserEntity(LoginBean bean) {
        MMKVUtil.getInstance().putString(KEY_LOGIN_BEAN, bean == null ? null : mGson.toJson(bean));
        if (bean != null && !TextUtils.isEmpty(bean.getToken())) {
            MMKVUtil.getInstance().putString(Constans.MMKV_TOKEN_KEY, bean.getToken());
        }
    }

    /** The stored avatar, possibly empty; callers fall back to a fixed image. */
    public String getUserHeadIcon() {
        return getUserEntity().getHead();
    }
}
