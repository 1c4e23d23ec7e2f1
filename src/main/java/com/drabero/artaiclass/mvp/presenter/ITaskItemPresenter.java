/*
 * Task item contract: claim a task by id with a token, or complete with only a token.
 */
package com.drabero.artaiclass.mvp.presenter;

public interface ITaskItemPresenter {
   void claimTask(String taskId, String token);
   void completeTask(String token);
}
