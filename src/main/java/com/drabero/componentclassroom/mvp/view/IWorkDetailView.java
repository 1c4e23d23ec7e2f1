/*
 * Callback interface reporting a loaded WorkWallDetailBean and comment or comment-cancel results
 * as WorkWallCommentBean. Request failures arrive through one error-message callback.
 */
package com.drabero.componentclassroom.mvp.view;

import com.drabero.componentclassroom.model.bean.WorkWallCommentBean;
import com.drabero.componentclassroom.model.bean.WorkWallDetailBean;

public interface IWorkDetailView {
    void requestNetWorkSuccess(WorkWallDetailBean data);
    void requestCommentSuccess(WorkWallCommentBean data);
    void requestCommentCancelSuccess(WorkWallCommentBean data);
    void requestNetWorkFailed(String errorMsg);
}
