/*
 * Shows a pull-to-refresh, load-more list of course weeks. initView creates the presenter
 * delegate, reads the "type" argument and attaches an adapter built over mList, then registers
 * listeners that reset or advance mPage and call initData. initData parses a hard-coded JSON
 * string with Gson and passes it to outData, which is also where the presenter's success callback
 * ends up. outData stops both refresh and load-more indicators, replaces mList's contents and
 * notifies the adapter. It uses refreshLayout and mAdapter, so it relies on initView having run
 * first.
 */
package com.drabero.artaiclass.ui.mycourse.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.MyCourseListBean;
import com.drabero.artaiclass.mvp.manager.MyCourseListMvpManager;
import com.drabero.artaiclass.mvp.presenter.IMyCourseListPresenter;
import com.drabero.artaiclass.presenter.MyCourseListPresenter;
import com.drabero.artaiclass.ui.mycourse.adapter.MyCourseListAdapter;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.component.base.BaseFragment;
import com.drabero.component.user.UserManager;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@MVP_V(key = "MyCourseList", packaged = "com.drabero.artaiclass.mvp", presenters = {MyCourseListPresenter.class})
public class MyCourseListFragment extends BaseFragment {
    private IMyCourseListPresenter mPresenter;


    @BindView(R.id.rv_content)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    // Handed to the adapter in initView and afterwards only changed in place with clear and
    // addAll, never reassigned.
    List<MyCourseListBean.DataBean> mList = new ArrayList<>();
    private MyCourseListAdapter mAdapter;
    private String uid;
    // Page counter: set to 0 on pull-to-refresh and incremented once per load-more.
    private int mPage;

    @Override
    public int getLayoutID() {
        return R.layout.public_refresh_recycleview_margin;
    }

    @Override
    public void initView() {
        mPresenter = MyCourseListMvpManager.createMyCourseListPresenterDelegate(this);
        uid = UserManager.getInstance().getUserEntity().getId();
        Bundle bundle = getArguments();
        // Falls back to 0 when the fragment was created without arguments.
        int type = bundle != null ? bundle.getInt("type") : 0;
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Declares that item changes do not alter the RecyclerView's own size.
        recycleView.setHasFixedSize(true);
        // The type passed here is read from the fragment arguments, and is 0 when none were
        // given.
        mAdapter = new MyCourseListAdapter(getContext(), R.layout.item_course_table, mList, type);
        recycleView.setAdapter(mAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshSetting(refreshLayout);
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // A refresh starts over: page 0 and an empty list before reloading.
            mPage = 0;
            mList.clear();
            initData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // Load-more advances the page before reloading, so the first load-more asks for page
            // 1.
            mPage++;
            initData();

        });
    }

    @Override
    public void initData() {
        // Fills the list from bundled sample data
        Gson gson = new Gson();
        String data = "{\"data\":[{\"week\":\"第1周\",\"content\":\"我是小猪佩奇，我是叔叔乔治，我是爸爸鲍勃，我是妈妈siri。，我是小猪佩奇…\",\"imagePath\":\"https://www.wanandroid.com/blogimgs/74a84e45-7f93-476d-bc85-446e1d118b6f.png\",\"title\":\"小猪佩奇主题周备份\",\"description\": [\t\"训练想象力，提高脑力\",\n" +
                "\t\"训练创造力，提高动手能力\",\n" +
                "\t\"训练思维，提高脑力\",\n" +
                "\t\"打开了打开了打开了\"],\"weeks\":[{\"wTitle\":\"小猪佩奇历险记\",\"wWeek\":\"周一\",\"star\":2,\"dayMain\":\"\",\"masterInteract\":\"\",\"teacherPlaying\":\"\",\"isLock\":false},{\"wTitle\":\"小猪和他的妈妈\",\"wWeek\":\"周二\",\"star\":3,\"dayMain\":\"\",\"masterInteract\":\"\",\"teacherPlaying\":\"\",\"isLock\":false},{\"wTitle\":\"小猪佩奇一家人\",\"wWeek\":\"周三\",\"star\":1,\"DayMainTitle\":\"机器人大战胖虎…\",\"dayMainStar\":1,\"dayMain\":\"节日主题课\",\"masterInteract\":\"\",\"teacherPlaying\":\"\",\"isLock\":false},{\"wTitle\":\"小猪佩奇玩游戏\",\"wWeek\":\"周四\",\"star\":3,\"dayMain\":\"\",\"masterInteract\":\"\",\"teacherPlaying\":\"\",\"isLock\":false},{\"wTitle\":\"小猪佩奇玩游戏…\",\"wWeek\":\"周五\",\"star\":2,\"dayMain\":\"\",\"masterInteract\":\"大师互动课\",\"teacherPlaying\":\"\",\"isLock\":false},{\"wTitle\":\"小猪佩奇\",\"wWeek\":\"周六\",\"dayMain\":\"\",\"masterInteract\":\"\",\"teacherPlaying\":\"名师直播课\",\"isLock\":false}]},{\"week\":\"第2周\",\"content\":\"我是小猪佩奇，我是叔叔乔治，我是爸爸鲍勃，我是妈妈siri。，我是小猪佩奇…\",\"imagePath\":\"https://www.wanandroid.com/blogimgs/74a84e45-7f93-476d-bc85-446e1d118b6f.png\",\"title\":\"小猪佩奇主题周备份\",\"description\": [\"第一条\",\n" +
                "\t\"第二条\",\n" +
                "\t\"第三条\",\n" +
                "\t\"第四条\"],\"weeks\":[{\"wTitle\":\"小猪佩奇历险记\",\"wWeek\":\"周一\",\"star\":2,\"dayMain\":\"\",\"masterInteract\":\"\",\"teacherPlaying\":\"\",\"isLock\":false},{\"wTitle\":\"小猪和他的妈妈\",\"wWeek\":\"周二\",\"star\":3,\"dayMain\":\"\",\"masterInteract\":\"大师互动课\",\"teacherPlaying\":\"\",\"isLock\":false},{\"wTitle\":\"小猪佩奇一家人\",\"wWeek\":\"周三\",\"star\":1,\"dayMain\":\"\",\"masterInteract\":\"\",\"teacherPlaying\":\"\",\"isLock\":false},{\"wTitle\":\"小猪佩奇玩游戏\",\"wWeek\":\"周四\",\"star\":null,\"dayMain\":\"\",\"masterInteract\":\"\",\"teacherPlaying\":\"\",\"isLock\":true},{\"wTitle\":\"小猪佩奇玩游戏…\",\"wWeek\":\"周五\",\"star\":null,\"DayMainTitle\":\"机器人大战胖虎…\",\"dayMainStar\":null,\"dayMain\":\"节日主题课\",\"masterInteract\":\"\",\"teacherPlaying\":\"\",\"isLock\":true},{\"wTitle\":\"小猪佩奇\",\"wWeek\":\"周六\",\"dayMain\":\"\",\"masterInteract\":\"\",\"teacherPlaying\":\"名师直播课\",\"isLock\":true,\"star\":null}]}],\"errorCode\":0,\"errorMsg\":\"\"}";
        // Gson maps the JSON keys onto MyCourseListBean; this string holds two entries under
        // "data", each with six day objects under "weeks", and errorCode 0.
        MyCourseListBean data1 = gson.fromJson(data,MyCourseListBean.class);
        outData(data1);
    }

    @MVP_Itr
    public void MyCourseListSuccess(MyCourseListBean data) {
        // Hides the loading indicator before the result is shown.
        LoadingUtils.getInstance().dissmiss();
        outData(data);
    }

    private void outData(MyCourseListBean data) {
        // Both are finished because this one method serves refresh and load-more alike, and it
        // does not know which one triggered the load.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        List<MyCourseListBean.DataBean> data1 = data.getData();
        // A null data list leaves the current items and adapter as they were, though the
        // indicators have already been stopped above.
        if (data1 != null) {
            // Replaces rather than appends: after a load-more with mPage 1, the list holds only
            // that result's entries.
            mList.clear();
            mList.addAll(data1);
            mAdapter.notifyDataSetChanged();
        }
    }

    // Presenter failure callback; it receives no error details.
    @MVP_Itr
    public void MyCourseListFailed() {

    }

}
