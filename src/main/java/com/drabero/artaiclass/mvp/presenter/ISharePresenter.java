/*
 * Share contract: resolve share info for a url and title, and check another url by id.
 */
package com.drabero.artaiclass.mvp.presenter;

public interface ISharePresenter {
    void getShareInfoType(String url, String title);

    /**
     * 检测后台返回的url是否包含id_opusid；并且是否是导师课程分享
     */
    void checkOtherUrl(String id);
}
