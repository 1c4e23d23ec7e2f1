/*
 * Custom course list callbacks; getMyCourseList is also declared on the view itself.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.MyCourseListBean;

/**
 * 定制课程
 */

public interface IMyCourseListView {
    void requestNetworkSuccess(MyCourseListBean data);

    void requestNetworkFaild(String msg);

    void getMyCourseList();
}
