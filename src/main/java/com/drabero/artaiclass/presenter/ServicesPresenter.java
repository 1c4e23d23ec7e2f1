/*
 * Loads the customer-service home screen from home4Init and splits the reply into per-widget view
 * callbacks. Questions go to one callback when the list is non-empty. Buttons are matched to their
 * role by position in the list, not by any field. Failures pass the server message to onFail, and
 * a null reply triggers nothing.
 */
package com.drabero.artaiclass.presenter;

import android.text.TextUtils;

import com.drabero.artaiclass.model.bean.QuestionsBean;
import com.drabero.artaiclass.model.bean.ServiceDataBean;
import com.drabero.artaiclass.mvp.view.IServicesView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * service提供接口
 */
public class ServicesPresenter {
    private IServicesView mView;

    public ServicesPresenter(IServicesView view) {
        this.mView = view;
    }


    /**
     * 获取客服首页数据
     */
    @MVP_Itr
    public void getServicesHomeData(String uid) {
        Map<String, String> map = new HashMap<>();
        // uid is added only when it is non-empty, so without one the request is still made, just
        // without that parameter.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }

        RxNet.getInstance().get("home/v1/config/home4Init", map, ServiceDataBean.class, new DefaultCallBack<ServiceDataBean>() {
            @Override
            public void success(ServiceDataBean bean) {
                if (bean != null) {
                    List<QuestionsBean> questionsBeanList = bean.getQuestions();
                    List<ServiceDataBean.ButtonsBean> buttonsBeans = bean.getButtons();
                    //处理问题数据
                    if (questionsBeanList != null && questionsBeanList.size() > 0) {
                        mView.onServiceQuestionData(questionsBeanList);
                    }
                    if (buttonsBeans != null && buttonsBeans.size() > 0) {
                        // Button roles come from their index: 0 usage method, 1 online service, 2
                        // system messages, 3 recommendation settings, 4 more questions. With three
                        // buttons, for example, slots 3 and 4 become null and their callbacks are
                        // skipped; entries beyond index 4 are ignored.
                        ServiceDataBean.ButtonsBean usingMethodButton = buttonsBeans.get(0);
                        ServiceDataBean.ButtonsBean onlineServiceButton = buttonsBeans.size() > 1 ? buttonsBeans.get(1) : null;
                        ServiceDataBean.ButtonsBean systemMessageButton = buttonsBeans.size() > 2 ? buttonsBeans.get(2) : null;
                        ServiceDataBean.ButtonsBean recommedSystemButton = buttonsBeans.size() > 3 ? buttonsBeans.get(3) : null;
                        ServiceDataBean.ButtonsBean moreQuestionButton = buttonsBeans.size() > 4 ? buttonsBeans.get(4) : null;
                        //使用方法
                        if (usingMethodButton != null) {
                            mView.onServiceButton1Data(usingMethodButton);
                        }
                        //在线客服
                        if (onlineServiceButton != null) {
                            mView.onServiceButton2Data(onlineServiceButton);
                        }
                        //系统消息
                        if (systemMessageButton != null) {
                            mView.onServiceButton3Data(systemMessageButton);
                        }
                        //推荐体系设置
                        if (recommedSystemButton != null) {
                            mView.onServiceButton4Data(recommedSystemButton);
                        }
                        //查看更多问题
                        if (moreQuestionButton != null) {
                            mView.onServiceMoreQuestionData(moreQuestionButton);
                        }
                    }
                }
            }

            @Override
            public void failed(String code, String message) {
                mView.onFail(message);
            }
        });
    }


}
