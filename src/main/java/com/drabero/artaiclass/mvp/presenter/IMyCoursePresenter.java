/*
 * Course list contract: a first load by token and a paged load-more call.
 */
package com.drabero.artaiclass.mvp.presenter;

/**
 * role: 我的课程
 */
public interface IMyCoursePresenter {

    void requestData(String token);

    void reqeustDataLoadMore(String token, int page);
}
