/*
 * Two argument-free callbacks reporting success or failure of the supplementary request.
 */
package com.drabero.artaiclass.mvp.view;

public interface IMyCourseSupView {
    void requestNetworkSuccess();

    void requestNetworkFaild();
}
