/*
 * Service home screen contract with one token-based data request.
 */
package com.drabero.artaiclass.mvp.presenter;

public interface IServicesPresenter {
    void getServicesHomeData(String token);
}
