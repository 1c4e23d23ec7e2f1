/*
 * Fetches one page of the user's tasks of a given type and passes the parsed list to the
 * task-center view.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.TaskListBean;
import com.drabero.artaiclass.mvp.view.ITaskCenterView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class TaskCenterPresenter {

    private ITaskCenterView mView;

    public TaskCenterPresenter(ITaskCenterView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void getTaskListByType(int page,int type,String userId){
        // Page and type travel as decimal strings, e.g. page 2 and type 1 become "2" and "1".
        HashMap<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("page",String.valueOf(page));
        map.put("type",String.valueOf(type));
        RxNet.getInstance().get("a/v1/task/getUserTasks", map, TaskListBean.class, new DefaultCallBack<TaskListBean>() {
            @Override
            public void success(TaskListBean jsonObject) {
                // A successful call with no body is ignored: the view hears neither success nor
                // failure.
                if(jsonObject != null)
                {
                    mView.onTaskListSuccess(jsonObject);
                }
            }

            @Override
            public void failed(String code , String errMsg) {
                mView.onFail();
            }
        });
    }

}
