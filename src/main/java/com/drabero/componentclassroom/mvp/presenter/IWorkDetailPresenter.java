/*
 * Declares the work detail presenter calls for loading by comment id, fetching or cancelling a
 * comment, and uploading a teacher comment.
 */
package com.drabero.componentclassroom.mvp.presenter;

public interface IWorkDetailPresenter {

    void getNetWork(String commentId);

    void getComment(String courseId, String commentId);

    void upLoadTeacherComment(String courseId, String comment);

    void getCommentCancel(String courseId, String commentId);
}
