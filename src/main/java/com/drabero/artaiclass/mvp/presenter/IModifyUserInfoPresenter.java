/*
 * Profile editing contract covering submission, OSS key retrieval, avatar upload and a calendar
 * picker.
 */
package com.drabero.artaiclass.mvp.presenter;

import android.content.Context;

import com.drabero.artaiclass.model.bean.UpdateProfileRequestBean;
import com.drabero.component.oss.OssKeys;

import java.util.Date;

/**
 * 修改个人信息
 */
public interface IModifyUserInfoPresenter {
    void modifySubmit(UpdateProfileRequestBean bean);

    void getOssKey(String token);

    /**
     * Takes an OssKeys value, the type getOssKeySuccess delivers, plus a local file path.
     */
    void uploadAvatarToOss(OssKeys mOssKeyBean, String filePath);

    void selectCalendar(Context context, Date oldDate);

    void dimissByCaledar();
}
