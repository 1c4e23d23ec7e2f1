/*
 * Loads one page of tasks of a given type using a token.
 */
package com.drabero.artaiclass.mvp.presenter;

public interface ITaskCenterPresenter {
    void getTaskListByType(int type, int page, String token);
}
