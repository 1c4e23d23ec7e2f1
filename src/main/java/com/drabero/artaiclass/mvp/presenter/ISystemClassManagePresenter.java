/*
 * Contract with a single token-based request for system class management.
 */
package com.drabero.artaiclass.mvp.presenter;

public interface ISystemClassManagePresenter {
    void requestNetwork(String token);
}
