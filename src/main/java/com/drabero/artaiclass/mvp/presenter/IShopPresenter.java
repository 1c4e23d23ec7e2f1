/*
 * Shop contract mixing token-based network calls with list sorting and RecyclerView scrolling
 * helpers.
 */
package com.drabero.artaiclass.mvp.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.drabero.artaiclass.model.bean.ShopTypeBean;

import java.util.List;

public interface IShopPresenter {
    void getBearBiData(String token);

    /**
     * Returns a list rather than void, so callers should use the returned list.
     */
    List<ShopTypeBean> sortShopData(List<ShopTypeBean> response);

    /**
     * 滑动到指定位置
     */
    public void smoothMoveToPosition( RecyclerView mRecyclerView, final int position);

    void completesign(String token);
}
