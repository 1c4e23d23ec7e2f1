/*
 * Declares one paged works wall request for a course, filtered by an int status.
 */
package com.drabero.componentclassroom.mvp.presenter;

public interface IWorksWallPresenter {

    void requestNetwork(String courseId, String apiKey, int pageSize, int status);
}
