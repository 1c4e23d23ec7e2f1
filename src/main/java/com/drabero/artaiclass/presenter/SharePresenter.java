/*
 * Backs a web view's sharing. getShareInfoType fetches share content for a share type and page
 * url, and checkOtherUrl asks the server whether a url is on the blacklist for the SHARE type.
 * Each result goes to its own view callback. A failed share-info request does not reach the view,
 * while a failed blacklist check calls checkOtherUrlFaild.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.mvp.view.IWebViewView;
import com.drabero.component.bean.ShareInfoTypeBean;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享的presenter
 */
public class SharePresenter {
    private IWebViewView mView;

    public SharePresenter(IWebViewView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void getShareInfoType(String type, String url) {
        Map<String, String> param = new HashMap<>();
        param.put("shareType", type);
        param.put("url", url);
        RxNet.getInstance().get("home/v1/config/getShareInfoByType", param, ShareInfoTypeBean.class, new DefaultCallBack<ShareInfoTypeBean>() {
            @Override
            public void success(ShareInfoTypeBean bean) {
                mView.getShareImage(bean);
            }

            @Override
            public void failed(String code, String message) {

            }
        });
    }

    /**
     * 检查链接是否在分享黑名单中
     *
     * @param url 要检查的链接
     */
    @MVP_Itr
    public void checkOtherUrl(String url) {
        Map<String, String> param = new HashMap<>();
        // The type value selects which blacklist the server checks the url against.
        param.put("type", "SHARE");
        param.put("url", url);
        RxNet.getInstance().get("home/v1/config/getUrlInBlackList", param, Boolean.class, new DefaultCallBack<Boolean>() {
            @Override
            public void success(Boolean isShare) {
                mView.checkOtherUrlSuccess(isShare);
            }

            @Override
            public void failed(String code, String message) {
                mView.checkOtherUrlFaild();
            }
        });
    }
}
