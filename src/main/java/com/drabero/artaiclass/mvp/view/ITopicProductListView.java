/*
 * Topic product list view callbacks. TopicProductListMvpManager proxies a view object as this
 * interface for TopicProductListPresenter.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.TopicProductListBean;

public interface ITopicProductListView {
    void requestNetworkSuccess(TopicProductListBean data);

    void requestNetworkFaild(String msg);

    void getAccountSuccess(AccountBean data);
}
