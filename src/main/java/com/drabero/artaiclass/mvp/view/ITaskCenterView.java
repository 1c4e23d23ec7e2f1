/*
 * Task center callbacks: a task list on success, or bare failure.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.TaskListBean;

public interface ITaskCenterView {
    void onTaskListSuccess(TaskListBean data);

    void onFail();
}
