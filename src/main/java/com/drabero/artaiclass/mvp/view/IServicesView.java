/*
 * Service screen callbacks for a question list, four numbered button slots, a more-questions entry
 * and a failure message. All five button-style callbacks take the same ServiceDataBean.ButtonsBean
 * type.
 */
package com.drabero.artaiclass.mvp.view;

import com.drabero.artaiclass.model.bean.QuestionsBean;
import com.drabero.artaiclass.model.bean.ServiceDataBean;

import java.util.List;

public interface IServicesView {
    void onServiceQuestionData(List<QuestionsBean> questions);

    void onServiceButton1Data(ServiceDataBean.ButtonsBean data);

    void onServiceButton2Data(ServiceDataBean.ButtonsBean data);

    void onServiceButton3Data(ServiceDataBean.ButtonsBean data);

    void onServiceButton4Data(ServiceDataBean.ButtonsBean data);

    void onFail(String msg);

    void onServiceMoreQuestionData(ServiceDataBean.ButtonsBean data);
}
