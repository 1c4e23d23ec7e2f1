/*
 * Callbacks for system lesson management: data success, a failure message, or a separate no-lesson
 * case.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.SystemLessonManageBean;

/**
 * 定制课程表类型的管理
 */
public interface ISystemClassManageView {
    void requestNetworkSuccess(SystemLessonManageBean data);

    void requestNetworkFaild(String msg);

    void noSystemLesson();
}
