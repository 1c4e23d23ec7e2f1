/*
 * Shows a paged list of user task records, choosing the list mode from a "type" fragment argument.
 * initView wires the adapter, divider and load-more listener, and initData checks for a logged-in
 * user before asking the presenter for page zero. Results come back through onTaskListSuccess,
 * which appends each page to mList, or onFail, which swaps the list for a retry panel. mPage,
 * mList and isNeedLoadMore hold the paging state, and the retry click resets all three before
 * loading again.
 */
package com.drabero.artaiclass.ui.shop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.TaskListBean;
import com.drabero.artaiclass.model.bean.UserTaskListBean;
import com.drabero.artaiclass.mvp.manager.TaskCenterMvpManager;
import com.drabero.artaiclass.mvp.presenter.ITaskCenterPresenter;
import com.drabero.artaiclass.presenter.TaskCenterPresenter;
import com.drabero.artaiclass.ui.shop.adapter.UserTaskAdapter;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.baserecycleview.divider.RecycleViewDivider;
import com.drabero.bottomtablayout.SystemUtil;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.component.base.BaseFragment;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.user.UserManager;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

@MVP_V(key = "TaskCenter",packaged = "com.drabero.artaiclass.mvp",presenters = TaskCenterPresenter.class)
public class TaskCenterFragment extends BaseFragment{


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_net_empty_tips)
    TextView tvNetEmptyTips;
    @BindView(R.id.tv_net_empty_gonextpage)
    TextView tvNetEmptyGonextpage;
    @BindView(R.id.sv_neterr_empty_rootview)
    NestedScrollView svNeterrEmptyRootview;
    @BindView(R.id.tv_net_empty_retry)
    TextView tvNetEmptyRetry;
    /**
     * Zero-based page index, raised by one before each load-more request and reset to 0 only by
     * the retry click.
     */
    private int mPage;
    /**
     * List mode from the "type" argument, default 0; it goes to the adapter and the presenter and
     * picks the empty-state text.
     */
    private int mType;
    private UserTaskAdapter mAdapter;
    /**
     * Holds every page received so far; the adapter is always handed this whole list, not just the
     * newest page.
     */
    private List<UserTaskListBean> mList = new ArrayList<>();
    private String uId;
    private ITaskCenterPresenter mPresenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Cleared once a last or empty page arrives; it only decides whether the scroll listener shows
     * the no-more-data footer, not whether load-more requests are sent.
     */
    private boolean isNeedLoadMore = true;

    @Override
    public int getLayoutID() {
        return R.layout.include_list_empty_neterr;
    }


    @Override
    public void initView() {
        // REFRESH_FOOTER_NOTHING is static, so this text applies to every ClassicsFooter in the
        // process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getActivity().getString(R.string.public_no_moredata);
        if (getArguments() != null){
            mType = getArguments().getInt("type",0);
        }
        mPresenter = TaskCenterMvpManager.createTaskCenterPresenterDelegate(this);
        mAdapter = new UserTaskAdapter(getActivity(),mType,R.layout.item_task_view);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(linearLayoutManager);
        int size = SystemUtil.dp2px(getActivity(), 0.25f);
        rvContent.addItemDecoration(new RecycleViewDivider(getActivity(), RecyclerView.HORIZONTAL, size, ContextCompat.getColor(getActivity(), R.color.color_e6e6e6)));
        tvNetEmptyGonextpage.setVisibility(View.GONE);
        rvContent.setAdapter(mAdapter);
        rvContent.addOnScrollListener(mOnScrollListener);
        refreshSetting(refreshLayout);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage ++;
            getData();
        });
    }

    /**
     * An empty page counts as an empty state only on page 0; an empty later page leaves the
     * existing rows in place.
     */
    @MVP_Itr
    public void onTaskListSuccess(TaskListBean bean){
        refreshLayout.finishLoadMore();
        List<UserTaskListBean> content = bean.getContent();
        if (content != null && content.size() > 0){
            rvContent.setVisibility(View.VISIBLE);
            mList.addAll(bean.getContent());
            mAdapter.setNewData(mList);
        } else {
            if (mPage == 0){
                showNetErrOrEmptyView(true);
            }
        }
        // Either flag ends paging, e.g. a final page of 3 rows with isLast true makes the next
        // idle scroll to the bottom show the no-more-data footer.
        if (bean.isLast() || bean.isEmpty()){
            isNeedLoadMore = false;
        }
    }

    /**
     * Runs on the main thread because it touches views, and shows the network-error panel with its
     * retry button.
     */
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onFail(){
        LoadingUtils.getInstance().dissmiss();
        refreshLayout.finishLoadMore();
        showNetErrOrEmptyView(false);
    }

    /**
     * Every request sends the user id, so without a logged-in user it opens the login screen and
     * requests nothing.
     */
    @Override
    public void initData() {
        LoginBean loginBean = UserManager.getInstance().getLoginBean();
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getId())){
            uId = loginBean.getId();
            getData();
        } else {
            RouterUtil.skipLoginActivity(getActivity());
        }
    }

    private void getData(){
        mPresenter.getTaskListByType(mPage,mType,uId);
    }




    /**
     * The null check skips the work once the views are unbound. The panel is pulled up by the
     * dp_180 dimension through a negative top margin, which needs a RelativeLayout parent. isEmpty
     * picks a type-specific empty message without retry, or the network-error message with retry.
     */
    private void showNetErrOrEmptyView(boolean isEmpty) {

        if (rvContent!=null&&svNeterrEmptyRootview!=null) {
            rvContent.setVisibility(View.GONE);
            svNeterrEmptyRootview.setVisibility(View.VISIBLE);
            int topOffset = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_180);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svNeterrEmptyRootview.getLayoutParams();
            layoutParams.topMargin = -topOffset;
            svNeterrEmptyRootview.setLayoutParams(layoutParams);
            if (isEmpty) {
                tvNetEmptyRetry.setVisibility(View.GONE);
                tvNetEmptyTips.setText(mType == 0 ? "你还没获取过小熊币" : "没有任务记录");
            } else {
                tvNetEmptyRetry.setVisibility(View.VISIBLE);
                tvNetEmptyTips.setText(getString(R.string.public_net_error));
            }
        }
    }

    /**
     * Retry starts from page 0 with an empty list and load-more re-enabled, then initData checks
     * login again.
     */
    @OnClick(R.id.tv_net_empty_retry)
    public void onViewClick(View view) {
        svNeterrEmptyRootview.setVisibility(View.GONE);
        mPage = 0;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        isNeedLoadMore = true;
        initData();
    }

    /**
     * With 20 rows, a last visible index of 19 gives 19 + 1 == 20, so stopping there shows the
     * no-more-data footer if paging has ended.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int mLastVisibleItemPosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                if (!isNeedLoadMore && refreshLayout!=null) {
                    setNoMoreDataView(refreshLayout);
                }
            }
        }
    };
}
