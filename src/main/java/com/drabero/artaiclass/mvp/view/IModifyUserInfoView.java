/*
 * Profile editing view callbacks in success and failure pairs for submit, OSS key and avatar
 * upload, plus the selected date.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.component.oss.OssKeys;

import java.util.Date;

public interface IModifyUserInfoView {
    void modifySubmitSuccess();

    void modifySubmitFaild(String msg);

    void getOssKeySuccess(OssKeys data);

    void getOssKeyFaild(String msg);

    void uploadAvatarToOssSuccess(String uploadUrl);

    void uploadAvatarToOssFaild(String msg);

    void selectoredCalendar(Date date);
}
