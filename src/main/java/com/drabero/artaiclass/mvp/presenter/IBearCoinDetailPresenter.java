/*
 * Requests one page of bear coin detail for a product, using a token.
 */
package com.drabero.artaiclass.mvp.presenter;

public interface IBearCoinDetailPresenter {
    void getData(int page, int product_id, String token);
}
