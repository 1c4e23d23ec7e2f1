/*
 * Course view callbacks: success and failure pairs for the first load and for load-more, each
 * success carrying its own bean type.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.MyCourseBean;
import com.drabero.artaiclass.model.bean.MyCourseLoadMoreBean;

public interface IMyCourseView {
    void requestNetworkSuccess(MyCourseBean data);

    void requestNetworkFaild(String msg);

    void requestLoadMoreDataSuccess(MyCourseLoadMoreBean data);

    void requestLoadMoreDataFaild(String msg);
}
