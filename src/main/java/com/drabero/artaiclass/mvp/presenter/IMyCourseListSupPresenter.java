/*
 * One token-based getCourseSup request and nothing else.
 */
package com.drabero.artaiclass.mvp.presenter;

public interface IMyCourseListSupPresenter {
    void getCourseSup(String token);
}
