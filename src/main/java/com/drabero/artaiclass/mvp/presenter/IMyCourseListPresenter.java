/*
 * Custom course schedule contract with one list request by token.
 */
package com.drabero.artaiclass.mvp.presenter;

/**
 * 定制课程表
 */

public interface IMyCourseListPresenter {
    void getMyCourseList(String token);
}
