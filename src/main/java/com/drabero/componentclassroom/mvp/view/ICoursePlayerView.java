/*
 * Callbacks CoursePlayerPresenter uses for play-step parsing and a successful star post.
 */
package com.drabero.componentclassroom.mvp.view;

import com.drabero.componentclassroom.model.bean.CoursePlayStepBean;

public interface ICoursePlayerView {
    void onParseJsonSuccess(CoursePlayStepBean bean);
    void onParseJsonFail();
    void onPostStarSuccess();
}
