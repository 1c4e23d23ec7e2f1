/*
 * Declares one presenter call that checks whether a resource path exists, given a Wi-Fi flag.
 */
package com.drabero.componentclassroom.mvp.presenter;

public interface ICourseResourcePresenter {

    void checkResourceExist(String path, boolean isWifi);
}
