/*
 * Loads one page of the user's points-account statement and hands the parsed bean to the view. The
 * presenter holds only the view given at construction. Each getData call sends an independent
 * request whose callback reports to that view.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.BearCoinDetailBean;
import com.drabero.artaiclass.mvp.view.IBearCoinDetailView;
import com.drabero.component.util.LoggerUtil;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

/***
 * 熊币明细
 */
public class BearCoinDetailPresenter {

    private IBearCoinDetailView mView;

    public BearCoinDetailPresenter(IBearCoinDetailView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void getData(int page, int get, String userId) {
        // accountType is always POINTS. The caller's get argument is sent as the type parameter,
        // and page is sent as a decimal string, for example page 2 becomes "2".
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("accountType", "POINTS");
        requestMap.put("page", String.valueOf(page));
        requestMap.put("type", String.valueOf(get));
        requestMap.put("userId", userId);

        RxNet.getInstance().get("a/v1/account/getAccountStatementPage", requestMap, BearCoinDetailBean.class, new DefaultCallBack<BearCoinDetailBean>() {
            @Override
            public void success(BearCoinDetailBean bean) {
                // A successful response with a null bean reaches neither onDataSuccess nor onFail,
                // so the view receives no callback in that case.
                if (bean != null) {
                    mView.onDataSuccess(bean);
                }
            }

            @Override
            public void failed(String code, String message) {
                LoggerUtil.e("failed===");
                mView.onFail();
            }
        });

    }
}
