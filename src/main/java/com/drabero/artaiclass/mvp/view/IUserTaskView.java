/*
 * Task item view callbacks, wrapped by UserTaskMvpManager. Claiming yields a UserTaskListBean, and
 * completing yields an AccountBean.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.UserTaskListBean;

public interface IUserTaskView {
    void onClaimTaskSuccess(UserTaskListBean data);

    void onClaimTaskFail();

    void onCompleteTaskSuccess(AccountBean data);

    void onCompleteTaskFail();
}
