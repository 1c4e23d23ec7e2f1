/*
 * Sends the two task actions, claiming a task and completing a task log entry, and reports each
 * outcome to the task view. Completing also updates the locally stored "bearbi" balance and
 * broadcasts it on RxBus under BEARBICHANGEEVENT, so other screens can refresh without another
 * request.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.UserTaskListBean;
import com.drabero.artaiclass.model.event.BearEvent;
import com.drabero.artaiclass.mvp.view.IUserTaskView;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.MMKVUtil;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class TaskItemPresenter {

    private IUserTaskView mView;

    public TaskItemPresenter(IUserTaskView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void completeTask(String taskLogId){
        Map<String, String> params = new HashMap<>();
        params.put("taskLogId", taskLogId);
        RxNet.getInstance().get("a/v1/task/completeTask", params, AccountBean.class, new DefaultCallBack<AccountBean>() {
            @Override
            public void success(AccountBean jsonObject) {
                // A null reply is dropped silently: no view callback, no balance change and no
                // event.
                if(jsonObject != null) {
                    mView.onCompleteTaskSuccess(jsonObject);
                    BearEvent bearEvent = new BearEvent();
                    bearEvent.setPickedType(true);
                    // The new balance is the stored value plus the amount in the reply: stored 120
                    // and amount 30 give 150, which is both saved back and sent in the event.
                    int bearCoins = MMKVUtil.getInstance().getInt("bearbi");
                    int balance = bearCoins + jsonObject.getAmount();
                    bearEvent.setBalance(balance);
                    // The stored value is written before the event is posted, so a listener that
                    // reads the "bearbi" key on the event already sees the new balance.
                    MMKVUtil.getInstance().putInt("bearbi", balance);
                    RxBus.getDefault().post(RxEvent.BEARBICHANGEEVENT, bearEvent);

                }
            }

            @Override
            public void failed(String code , String errMsg) {
                mView.onCompleteTaskFail();
            }
        });
    }

    @MVP_Itr
    public void claimTask(String userId,String taskId){
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("taskId", taskId);
        RxNet.getInstance().get("a/v1/task/claimTask", params, UserTaskListBean.class, new DefaultCallBack<UserTaskListBean>() {
            @Override
            public void success(UserTaskListBean jsonObject) {
                if(jsonObject != null) {
                    mView.onClaimTaskSuccess(jsonObject);
                }
            }

            @Override
            public void failed(String s , String s1) {
                mView.onClaimTaskFail();
            }
        });

    }
}
