/*
 * Drives the profile edit screen: a year-month-day birthday picker, fetching OSS write
 * credentials, uploading an avatar file, and posting the edited profile. Each network or upload
 * result goes to a matching success or failure callback on the view. After a successful submit,
 * the reply's fields are written into the cached UserDetailBean row and the UserManager login
 * record on a background thread. mDefaultBrithday is shared with the picker, so the last confirmed
 * date is preselected the next time it opens.
 */
package com.drabero.artaiclass.presenter;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.drabero.artaiclass.model.bean.UpdateProfileRequestBean;
import com.drabero.artaiclass.model.bean.UpdateProfileResponeBean;
import com.drabero.artaiclass.model.bean.UserDetailBean;
import com.drabero.artaiclass.mvp.view.IModifyUserInfoView;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.oss.OssCallBack;
import com.drabero.component.oss.OssKeys;
import com.drabero.component.oss.OssService;
import com.drabero.component.user.UserManager;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ModifyUserInfoPresenter {
    IModifyUserInfoView mView;

    /**
     * The fields have no initializer, so the default birthday always starts as the current time
     * and a first picker with no date opens on today.
     */
    public ModifyUserInfoPresenter(IModifyUserInfoView view) {
        this.mView = view;
        if (mDefaultBrithday == null) {
            mDefaultBrithday = Calendar.getInstance();
        }
    }

    @MVP_Itr
    public void selectCalendar(Context context, Date date) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The selectable range runs from 1 January 1900 (month index 0) to the moment the picker
        // is built, so future dates cannot be picked.
        startDate.set(1900, 0, 1);
        endDate.setTime(new Date());
        // A passed-in date overrides the remembered one; a null date keeps the last selection.
        if (date != null && mDefaultBrithday != null) {
            mDefaultBrithday.setTime(date);
        }
        // The confirm callback stores the chosen date before telling the view, so reopening the
        // picker starts on it.
        mTimePickerView = new TimePickerBuilder(context, (date1, v) -> {
            mDefaultBrithday.setTime(date1);
            mView.selectoredCalendar(date1);
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(mDefaultBrithday == null ? Calendar.getInstance() : mDefaultBrithday)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .build();
        // Each call builds a new picker and replaces the stored reference, so dimissByCaledar acts
        // only on the latest one.
        mTimePickerView.show();
    }
    private TimePickerView mTimePickerView;
    private Calendar mDefaultBrithday;

    /**
     * 获取阿里云OSS，访问Key
     *
     * @param userId 修改的用户id
     */
    @MVP_Itr
    public void getOssKey(String userId) {
        HashMap<String, String> parmar = new HashMap<>();
        // The user id is sent as the STS role session name.
        parmar.put("roleSessionName", userId);
        RxNet.getInstance().get("home/v1/ossconfig/getStsPubWriteToken", parmar, OssKeys.class, new DefaultCallBack<OssKeys>() {
            @Override
            public void success(OssKeys ossKeys) {
                mView.getOssKeySuccess(ossKeys);
            }

            @Override
            public void failed(String code, String message) {
                mView.getOssKeyFaild(message);
            }
        });
    }

    /**
     * 上传修改的用户信息到服务器
     *
     * @param bean 用户信息
     */
    @MVP_Itr
    public void modifySubmit(UpdateProfileRequestBean bean) {
        // The request bean is serialized with Gson and sent as a JSON body.
        RxNet.getInstance().postJson("u/v1/user/updateProfile", new Gson().toJson(bean), UpdateProfileResponeBean.class, new DefaultCallBack<UpdateProfileResponeBean>() {
            @Override
            public void success(UpdateProfileResponeBean updateProfileResponeBean) {
                // The view hears of success before the caches are updated, and that update runs on
                // its own thread.
                mView.modifySubmitSuccess();
                updataByUserDetailDB(updateProfileResponeBean);
            }

            @Override
            public void failed(String code, String message) {
                mView.modifySubmitFaild(message);
            }
        });
    }

    /**
     * 上传图片到阿里云
     *
     * @param ossKeys  阿里云授权信息
     * @param filePath 图片地址
     */
    @MVP_Itr
    public void uploadAvatarToOss(OssKeys ossKeys, String filePath) {
        // The upload runs on a newly started thread rather than the caller's, and progress updates
        // are ignored.
        new Thread(() -> {
            OssService ossService = new OssService(ossKeys);
            ossService.syncUploadFile(filePath, new OssCallBack() {
                @Override
                public void onSuccess(String url) {
                    mView.uploadAvatarToOssSuccess(url);
                }

                @Override
                public void onFailuer(int errorCode, String message) {
                    mView.uploadAvatarToOssFaild(message);
                }

                @Override
                public void onProgress(int currentSize) {

                }
            });
        }).start();
    }

    @MVP_Itr
    public void dimissByCaledar() {
        // The guards let this be called when no picker was built or when it is already closed.
        if (mTimePickerView != null && mTimePickerView.isShowing()) {
            mTimePickerView.dismiss();
        }
    }

    private void updataByUserDetailDB(UpdateProfileResponeBean updateProfileResponeBean) {
        new Thread(() -> {
            // Only the first stored row is edited; name, sex and head come from the reply, and its
            // other cached fields are kept.
            List<UserDetailBean> beanList = GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().loadAll();
            if (!beanList.isEmpty()) {
                UserDetailBean bean = beanList.get(0);
                bean.setUsername(updateProfileResponeBean.getUsername());
                bean.setSex(updateProfileResponeBean.getSex());
                bean.setHead(updateProfileResponeBean.getHead());
                // Delete then insert rewrites the table as that single edited row.
                GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().insert(bean);
            }

            // The login record also receives birthday and base painting, which the GreenDao row
            // does not get here.
            LoginBean loginBean = UserManager.getInstance().getLoginBean();
            LoginBean.UserBean userBean = loginBean.getUser();
            if (userBean != null) {
                userBean.setUsername(updateProfileResponeBean.getUsername());
                userBean.setHead(updateProfileResponeBean.getHead());
                userBean.setSex(updateProfileResponeBean.getSex());
                userBean.setBirthday(updateProfileResponeBean.getBirthday());
                userBean.setBasePainting(updateProfileResponeBean.getBasePainting());
                loginBean.setUser(userBean);
                UserManager.getInstance().setUserEntity(loginBean);
            }
        }).start();
    }
}
