/*
 * Callback interface for loading a WorksWallBean and for comment and comment-cancel results. Wall
 * loading has its own failure callback, separate from the general request-failure one.
 */
package com.drabero.componentclassroom.mvp.view;

import com.drabero.componentclassroom.model.bean.WorkWallCommentBean;
import com.drabero.componentclassroom.model.bean.WorksWallBean;

public interface IWorksWallView {
    void getWorksWallSuccess(WorksWallBean worksWall);
    void getWorksWallFailed(String errorMsg);
    void requestCommentSuccess(WorkWallCommentBean cancel);
    void requestCommentCancelSuccess(WorkWallCommentBean cancel);
    void requestNetWorkFailed(String errorMsg);
}
