/*
 * Shows a service page with a question list that does not scroll and several tappable rows. Those
 * rows open web pages, start online service or offer a phone number. initView creates the
 * presenter and sets up the list, and initData asks that presenter for the home data. The
 * presenter answers through the @MVP_Itr methods, which fill the adapter and store URLs and phone
 * details in fields. The click handlers read those fields, so a tap that comes before the data
 * gets a null value.
 */
package com.drabero.artaiclass.ui.services.fragment;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.QuestionsBean;
import com.drabero.artaiclass.model.bean.ServiceDataBean;
import com.drabero.artaiclass.mvp.manager.ServicesMvpManager;
import com.drabero.artaiclass.mvp.presenter.IServicesPresenter;
import com.drabero.artaiclass.presenter.ServicesPresenter;
import com.drabero.artaiclass.ui.services.adapter.ServiceQuestionAdapter;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.artaiclass.webview.Router;
import com.drabero.baserecycleview.divider.RecycleViewDivider;
import com.drabero.bottomtablayout.SystemUtil;
import com.drabero.commonlib.widget.CommonCenterDialog;
import com.drabero.component.base.BaseFragment;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.AppUtils;
import com.drabero.component.util.LoggerUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import java.util.List;

@MVP_V(key = "Services", packaged = "com.drabero.artaiclass.mvp", presenters = {
    ServicesPresenter.class
})
public class ServicesFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private ServiceQuestionAdapter mAdapter;

    private IServicesPresenter mPresenter;

    // Set by onServiceButton1Data and opened by onGoCourseClick.
    private String howGoCourseUrl;

    // Set by onServiceButton2Data and opened by onCourseSytemClick.
    private String coursesytemUrl;

    // Phone number from button 3 data; it is the dialog title and the number the dialog dials.
    private String mobile;

    // Text from button 3 data, shown as the phone dialog's description.
    private String mobileDesc;

    // Set by onServiceMoreQuestionData and opened by onMoreQuestionClick.
    private String moreQuestionUrl;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_services_view;
    }

    @Override
    public void initView() {
        // initData calls mPresenter with no null check, so this assignment has to happen before
        // data is requested.
        mPresenter = ServicesMvpManager.createServicesPresenterDelegate(this);
        rvContent.setFocusableInTouchMode(false);
        // The layout manager refuses vertical scrolling, so the list only lays out its rows and
        // never scrolls them itself.
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvContent.setHasFixedSize(true);
        mAdapter = new ServiceQuestionAdapter(getActivity(), R.layout.item_services_view);
        // The divider is a quarter dp converted to pixels, so it stays a hairline on every screen
        // density.
        int divider = SystemUtil.dp2px(getActivity(), 0.25f);
        rvContent.addItemDecoration(new RecycleViewDivider(getActivity(), 0, divider,
                ContextCompat.getColor(getActivity(), R.color.color_e6e6e6)));
        rvContent.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        LoginBean loginBean = UserManager.getInstance().getLoginBean();
        // Without a login bean the request still goes out with an empty id, so the page loads for
        // guests as well.
        if (loginBean != null) {
            mPresenter.getServicesHomeData(loginBean.getId());
        } else {
            mPresenter.getServicesHomeData("");
        }
    }

    @Override
    protected void loadData() {

    }

    @MVP_Itr
    public void onServiceQuestionData(List<QuestionsBean> list) {
        // Replaces all the adapter's rows with the list the presenter delivered.
        mAdapter.setNewData(list);
    }

    @MVP_Itr
    public void onServiceButton1Data(ServiceDataBean.ButtonsBean buttonsBean) {
        howGoCourseUrl = buttonsBean.getUrl();
    }

    @MVP_Itr
    public void onServiceButton2Data(ServiceDataBean.ButtonsBean buttonsBean) {
        coursesytemUrl = buttonsBean.getUrl();
    }

    @MVP_Itr
    public void onServiceButton3Data(ServiceDataBean.ButtonsBean buttonsBean) {
        // Both values come from the same button bean; showDialog uses them later.
        mobile = buttonsBean.getMobile();
        mobileDesc = buttonsBean.getDesc();
    }

    @MVP_Itr
    public void onServiceButton4Data(ServiceDataBean.ButtonsBean buttonsBean) {

    }

    @MVP_Itr
    public void onServiceMoreQuestionData(ServiceDataBean.ButtonsBean buttonsBean) {
        moreQuestionUrl = buttonsBean.getUrl();
    }

    @MVP_Itr
    public void onFail(String error) {
        
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forcing the hint to true makes the bar offset below run on every resume, not only when
        // the hint changes.
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The bar listener comes from the base class; it is called only while the fragment is
        // visible, and it is passed no view.
        if (isVisibleToUser && mBarControlListener != null) {
            mBarControlListener.onNeedOffsetView(null);
        }
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.rl_service_gocourse)
    public void onGoCourseClick() {
        LoggerUtil.e("如何上课==="+howGoCourseUrl);
        // Opens whatever URL button 1 data left in the field, which may still be null.
        Router.getInstance().handleWebUrl(getActivity(), howGoCourseUrl);
    }

    @OnClick(R.id.rl_service_coursesytem)
    public void onCourseSytemClick() {
        Router.getInstance().handleWebUrl(getActivity(), coursesytemUrl);
    }

    @OnClick(R.id.rl_service_phone)
    public void onConsultPhoneClick() {
        showDialog();
    }

    // The online row and the consult text both lead to the same online service screen.
    @OnClick({R.id.rl_service_online, R.id.tv_consult})
    public void onServicesClick() {
        RouterUtil.skipOnlineServices(getActivity());
    }

    @OnClick(R.id.tv_more_question)
    public void onMoreQuestionClick() {
        Router.getInstance().handleWebUrl(getActivity(), moreQuestionUrl);
    }

    private void showDialog() {
        // Guests are sent to login and never see the number.
        if (UserManager.getInstance().isLogin()) {
            CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(getActivity());
            builder.setTitle(mobile)
                    .setDescription(mobileDesc);
            // On a pad the dialog gets one dismiss button and no call action. On other devices the
            // right button dials the number.
            if (AppUtils.isPad(getActivity())) {
                builder.setSingleButton()
                        .setSingleText("取消");
            } else {
                builder.setLeftText("取消")
                        .setLeftTextColor(R.color.color666666)
                        .setRightText("拨打")
                        .setRightTextColor(R.color.color_ff9c00)
                        .setRightClickListener(view -> {
                            // Reads mobile when the button is tapped, so it dials the value most
                            // recently delivered by onServiceButton3Data.
                            RouterUtil.skipCallPhone(getActivity(), mobile);
                        });
            }
            builder.build().showDialog();
        } else {
            RouterUtil.skipLoginActivity(getActivity());
        }
    }

}
