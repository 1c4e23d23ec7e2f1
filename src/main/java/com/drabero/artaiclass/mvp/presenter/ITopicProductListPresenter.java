/*
 * Topic product list contract: fetch the account, and request products by product id.
 */
package com.drabero.artaiclass.mvp.presenter;

public interface ITopicProductListPresenter {
    void getAccount();

    void requestNetwork(int product_id);
}
