/*
 * Binds UserTaskListBean rows that show the task name, the reward amount, an optional finish time,
 * and a state button whose text, colors and enabled flag follow the task status. Tapping the
 * button either asks the presenter to claim the reward (complete status) or to claim the task
 * itself (not-active or active status). The presenter's results return through the @MVP_Itr
 * callbacks, which first dismiss the loading indicator and then either update the row or send the
 * user somewhere based on task type. A position-to-bean map is filled while binding, and
 * mClickPosition is set on each tap; together they let the reward callback find the tapped task
 * and mark it picked. Login state and user id are read once, when the adapter is constructed.
 */
package com.drabero.artaiclass.ui.shop.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.UserTaskListBean;
import com.drabero.artaiclass.model.enums.TaskStatus;
import com.drabero.artaiclass.model.enums.TaskType;
import com.drabero.artaiclass.mvp.manager.UserTaskMvpManager;
import com.drabero.artaiclass.mvp.presenter.ITaskItemPresenter;
import com.drabero.artaiclass.presenter.TaskItemPresenter;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.mine.activity.ModifyUserInfoActivity;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.artaiclass.webview.Router;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;
import com.drabero.commonlib.widget.CommonCenterDialog;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.AppUtils;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import java.util.HashMap;

@MVP_V(key = "UserTask", packaged = "com.drabero.artaiclass.mvp", presenters = {TaskItemPresenter.class})
public class UserTaskAdapter extends CommonAdapter<UserTaskListBean> {
    private UserTaskListBean mBean;
    // When this equals 1, each row also shows the time the task was finished.
    private int mType;
    private String uId;
    private Context mContext;
    // Holds the bean last bound at each position; a rebind of that position overwrites the entry.
    private HashMap<Integer, UserTaskListBean> hashMap = new HashMap<>();
    private final ITaskItemPresenter mPresenter;
    // State view of the row being bound; setNoactiveStateUI reads it, so convert sets it before
    // calling that method.
    private TextView tvTaskState;
    // Position of the most recently tapped row; only one pending reward claim is tracked at a
    // time.
    private int mClickPosition;
    // Login snapshot taken at construction; goTask relies on it instead of checking login again.
    private boolean isLogin;

    // The presenter is created with this adapter as its view, which routes the @MVP_Itr methods
    // back here. uId stays null if the user is logged out or has no user entity.
    public UserTaskAdapter(Context context, int type, int layoutId) {
        super(context, layoutId);
        mContext = context;
        mType = type;
        mPresenter = UserTaskMvpManager.createTaskItemPresenterDelegate(this);
        if (UserManager.getInstance().isLogin()) {
            isLogin = true;
            LoginBean.UserBean loginBean = UserManager.getInstance().getUserEntity();
            if (loginBean != null) {
                uId = String.valueOf(loginBean.getId());
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, UserTaskListBean item, int position) {
        if (item == null) {
            return;
        }
        // mBean becomes the latest bound item; onCompleteTaskSuccess uses it only as a non-null
        // guard before it reads hashMap.
        mBean = item;
        hashMap.put(position, mBean);
        holder.setText(R.id.tv_shop_tasktitle, item.getName());
        holder.setText(R.id.tv_shop_bearbi, "+" + item.getAmount());
        if (mType == 1) {
            holder.setText(R.id.tv_finish_time, (item.getUpdateDate()) + "完成");
        }
        String status = mBean.getStatus();
        tvTaskState = holder.getView(R.id.tv_task_state);
        // An empty status, and any status not matched below, falls back to the same enabled "go
        // complete" look used for the not-active and active states.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals(TaskStatus.COMPLETE.status)) {
                //去领取
                tvTaskState.setEnabled(true);
                holder.setText(R.id.tv_task_state, "待领取");
                holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.white));
                holder.setBackgroundRes(R.id.tv_task_state, R.drawable.public_selector_gradual_red);
            } else if (status.equals(TaskStatus.PICKED.status)) {
                //已领取
                tvTaskState.setEnabled(false);
                holder.setText(R.id.tv_task_state, "已领取");
                holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.public_c_999999));
                holder.setBackgroundRes(R.id.tv_task_state, R.drawable.shape_gray_ractangle);

            } else if (status.equals(TaskStatus.NOACTIVE.status) || status.equals(TaskStatus.ACTIVE.status)) {
                //去完成
                setNoactiveStateUI(holder);
            } else if (status.equals(TaskStatus.FAILED.status)) {
                //已失效
                tvTaskState.setEnabled(false);
                holder.setText(R.id.tv_task_state, "已失效");
                holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.public_c_999999));
                holder.setBackgroundRes(R.id.tv_task_state, R.drawable.shape_gray_ractangle);
            } else {
                //去完成,排除未知的status状态
                setNoactiveStateUI(holder);
            }
        } else {
            //去完成
            setNoactiveStateUI(holder);
        }
        // The status was captured when the row was bound, so the tap acts on the state the row
        // currently shows. A complete task triggers the reward call with its taskLogId; a
        // not-active or active task goes to goTask; an empty status only shows a toast.
        holder.setOnClickListener(R.id.tv_task_state, view -> {
            if (!TextUtils.isEmpty(status)) {
                mClickPosition = position;
                if (status.equals(TaskStatus.COMPLETE.status)) {
                    LoadingUtils.getInstance().showLoading(mContext);
                    mPresenter.completeTask(item.getTaskLogId());
                } else if (status.equals(TaskStatus.NOACTIVE.status) || status.equals(TaskStatus.ACTIVE.status)) {
                    goTask(item);
                }
            } else {
                MyToast.getInstance().showShortToast(mContext, "status获取失败");
            }
        });
        holder.setOnClickListener(R.id.iv_task_desc, view -> {
            showTaskDecDialog(item);
        });
    }

    // Styles the button as an enabled gray action; it depends on tvTaskState having just been set
    // to this row's view.
    private void setNoactiveStateUI(ViewHolder holder) {
        tvTaskState.setEnabled(true);
        holder.setText(R.id.tv_task_state, "去完成");
        holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.public_c_222222));
        holder.setBackgroundRes(R.id.tv_task_state, R.drawable.shape_btn_gray_radius);
    }

    // Claiming needs login; it uses the uId captured in the constructor, and logged-out users are
    // sent to the login screen.
    private void goTask(UserTaskListBean userTaskListBean) {
        if (isLogin) {
            LoadingUtils.getInstance().showLoading(mContext);
            mPresenter.claimTask(uId, userTaskListBean.getTaskId());
        } else {
            RouterUtil.skipLoginActivity(mContext);
        }

    }

    // Shows the task's name and description in a dialog with one acknowledging button.
    private void showTaskDecDialog(UserTaskListBean userTaskListBean) {
        CommonCenterDialog.Builder dialogBuilder = new CommonCenterDialog.Builder(mContext);
        dialogBuilder.setTitle(userTaskListBean.getName())
                .setDescription(userTaskListBean.getDesc());
        dialogBuilder.setSingleButton().setSingleTextColor(R.color.public_c_ff9c00).setSingleText("我知道了");
        CommonCenterDialog dialog = dialogBuilder.build();
        dialog.showDialog();

    }

    // Example: the user taps the reward button on row 3, so mClickPosition becomes 3. On success,
    // this method takes the bean stored at 3, sets its status to PICKED and calls
    // notifyItemChanged(3), which rebinds that row in the disabled, gray picked style.
    @MVP_Itr
    public void onCompleteTaskSuccess(AccountBean bean) {
        LoadingUtils.getInstance().dissmiss();
        if (mBean != null) {
            mBean = hashMap.get(mClickPosition);
            mBean.setStatus(TaskStatus.PICKED.status);
            notifyItemChanged(mClickPosition);
        }

    }

    @MVP_Itr
    public void onCompleteTaskFail() {
        LoadingUtils.getInstance().dissmiss();
        MyToast.getInstance().showShortToast(mContext, "奖励领取失败");
    }

    // Routes based on the type returned by the server. Course and learn-content tasks go to
    // isCourseBuy; the improve-information task opens the profile editor; the binding task opens
    // the follow dialog. An empty or unrecognized type only dismisses the loading indicator.
    @MVP_Itr
    public void onClaimTaskSuccess(UserTaskListBean userTaskListBean) {
        //领取任务之后的操作，取出userTaskListBean中的Type字段，来判断
        LoadingUtils.getInstance().dissmiss();
        String type = userTaskListBean.getType();
        if (!TextUtils.isEmpty(type)) {
            if (TaskType.COURSE.type.equals(type) || TaskType.LEARN_CONTENT.type.equals(type)) {
                //买课&学习类任务，GotoUrl链接到购买课程页面，没有买课需要提示
                isCourseBuy(userTaskListBean.getGotoUrl());
            } else if (TaskType.IMPROVE_INFORMATION.type.equals(type)) {
                mContext.startActivity(ModifyUserInfoActivity.buildIntent(mContext));

            } else if (TaskType.BINDING_WEIXIN.type.equals(type)) {
                //绑定微信后，引导用户到关注公众号界面，告诉用户如何绑定微信
                showGoToAttentionWxDialog();

            }
        }

    }

    @MVP_Itr
    public void onClaimTaskFail() {
        LoadingUtils.getInstance().dissmiss();
        MyToast.getInstance().showShortToast(mContext, "领取任务失败");
    }

    // When AppUtils.isApp accepts gotoUrl, MainActivity opens with argument 1; otherwise a dialog
    // offers the purchase page.
    private void isCourseBuy(String gotoUrl) {
        if (AppUtils.isApp(gotoUrl)) {
            mContext.startActivity(MainActivity.buildIntent(mContext, 1));
        } else {
            showBuyCourseDialog(gotoUrl);
        }
    }
    // Only the right button has a listener, and it hands gotoUrl to Router.
    private void showBuyCourseDialog(String gotoUrl) {
        CommonCenterDialog.Builder dialogBuilder = new CommonCenterDialog.Builder(mContext);
        dialogBuilder.setTitle(mContext.getString(R.string.no_buy_course_title)).setDescription(mContext.getString(R.string.no_buy_course_dec));
        dialogBuilder.setLeftText(mContext.getString(R.string.cancel)).setLeftTextColor(R.color.color666666)
                .setRightText(mContext.getString(R.string.go_buy)).setRightTextColor(R.color.color_ff9c00)
                .setRightClickListener(view -> Router.getInstance().handleWebUrl(mContext, gotoUrl));
        CommonCenterDialog dialog = dialogBuilder.build();
        dialog.showDialog();

    }
    // The dialog ignores touches outside it, so it closes only through its close icon or its
    // action image. The action copies fixed text to the clipboard, calls RouterUtil.getWechatApi,
    // and then dismisses the dialog.
    private void showGoToAttentionWxDialog() {
        if (mContext == null) {
            return;
        }
        final Dialog dialog = new Dialog(mContext, R.style.public_dialog);
        dialog.setContentView(R.layout.dialog_attention_wx);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The views are looked up after setContentView, because findViewById searches the content
        // that was just set.
        ImageView iv_goToAttentionWx = dialog.findViewById(R.id.iv_goToAttentionWx);
        ImageView iv_dialog_close = dialog.findViewById(R.id.iv_dialog_close);

        iv_goToAttentionWx.setOnClickListener(v -> {
            AppUtils.copyToClipboard(mContext, "示例画室");
            RouterUtil.getWechatApi(mContext);
            dialog.dismiss();
        });
        iv_dialog_close.setOnClickListener(v -> dialog.dismiss());
    }



}
