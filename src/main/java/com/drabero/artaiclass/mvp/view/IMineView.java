/*
 * Profile view callbacks for a loaded user detail or an error message.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.UserDetailBean;

/**
 * 我的
 */
public interface IMineView {
    void requestSuccess(UserDetailBean data);

    void requestFaild(String msg);
}
