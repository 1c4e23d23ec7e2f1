/*
 * Fetches the user's detail record by user id, passes it to the mine view, then caches it. On a
 * non-null reply it stores a positive point balance in MMKV under "bearbi", hands the bean to the
 * view, and starts a background job. That job replaces the cached UserDetailBean row in GreenDao
 * and copies profile fields into the UserManager login record. The job's Disposable is kept so
 * onDesotry can cancel it when the view goes away.
 */
package com.drabero.artaiclass.presenter;

import com.drabero.artaiclass.model.bean.UserDetailBean;
import com.drabero.artaiclass.mvp.view.IMineView;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.MMKVUtil;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的页面提供接口
 */
public class MinePresenter {
    private IMineView mView;

    public MinePresenter(IMineView view) {
        this.mView = view;
    }

    /**
     * Holds only the most recent cache write, because each successful requestNetwork overwrites
     * it, so onDesotry disposes just the latest job.
     */
    private Disposable mDisposable;

    @MVP_Itr
    public void requestNetwork(String uid) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", uid);
        RxNet.getInstance().get("u/v1/user/getUserDetail", param, UserDetailBean.class, new DefaultCallBack<UserDetailBean>() {
            @Override
            public void success(UserDetailBean userDetailBean) {
                if (userDetailBean != null) {
                    // Only a positive point value is written, so a zero reply leaves the
                    // previously stored balance in place.
                    if (userDetailBean.getPoint()>0){
                        MMKVUtil.getInstance().putInt("bearbi",userDetailBean.getPoint());
                    }
                    mView.requestSuccess(userDetailBean);
                    // Runs after the view is updated, so the screen does not wait on database
                    // work.
                    updataDB(userDetailBean);
                }
            }

            @Override
            public void failed(String code, String message) {
                mView.requestFaild(message);
            }
        });
    }

    private void updataDB(UserDetailBean bean) {
        // subscribeOn(Schedulers.io()) moves the delete and insert off the calling thread; errors
        // are printed rather than delivered to the view.
        mDisposable = Observable.just(bean).subscribeOn(Schedulers.io()).subscribe(value -> {
            // Clearing the table before inserting keeps it at one row holding the latest reply.
            GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().deleteAll();
            GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().insert(bean);

            LoginBean loginBean = UserManager.getInstance().getLoginBean();
            LoginBean.UserBean userBean = loginBean.getUser();
            // If the login record has no user, the GreenDao row is still written but the login
            // record is left unchanged.
            if (userBean != null) {
                userBean.setUsername(bean.getUsername());
                userBean.setHead(bean.getHead());
                userBean.setSex(bean.getSex());
                userBean.setBirthday(bean.getBirthday());
                userBean.setBasePainting(bean.getBasePainting());
                loginBean.setUser(userBean);
                UserManager.getInstance().setUserEntity(loginBean);
            }
        }, Throwable::printStackTrace);
    }

    @MVP_Itr
    public void onDesotry() {
        // The null check and reset make repeated calls harmless.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
