/*
 * Shows a paged list of coin records, either earned or spent depending on the "type" argument, and
 * falls back to an empty or network-error panel when there is nothing to show. initView wires the
 * presenter, list, divider and load-more listener, then initData requests page 0 through getData,
 * which passes the current mPage and the logged-in user id to the presenter. The presenter answers
 * on the main thread with onDataSuccess or onFail. onDataSuccess replaces the list on page 0,
 * appends on later pages, and records when the server reports the last page. The scroll listener
 * reads that flag to show the no-more-data footer once the user stops at the end of the list.
 */
package com.drabero.artaiclass.ui.shop.fragment;

import android.content.Intent;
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
import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.BearCoinDetailBean;
import com.drabero.artaiclass.mvp.manager.BearCoinDetailMvpManager;
import com.drabero.artaiclass.mvp.presenter.IBearCoinDetailPresenter;
import com.drabero.artaiclass.presenter.BearCoinDetailPresenter;
import com.drabero.artaiclass.ui.shop.activity.ShopActivity;
import com.drabero.artaiclass.ui.shop.adapter.BearCoinDetallAdapter;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.baserecycleview.divider.RecycleViewDivider;
import com.drabero.bottomtablayout.SystemUtil;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.component.base.BaseFragment;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.LoggerUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

/**
 * Describe: 美术币 获得/支出 详情
 */

@MVP_V(key = "BearCoinDetail", packaged = "com.drabero.artaiclass.mvp", presenters = BearCoinDetailPresenter.class)
public class BearCoinDetailFragment extends BaseFragment {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_net_empty_tips)
    TextView tvNetEmptyTips;
    @BindView(R.id.tv_net_empty_gonextpage)
    TextView tvNetEmptyGonextpage;
    /**
     * Root of the empty/error panel, shown in place of rvContent by showNetErrOrEmptyView and
     * hidden again on retry.
     */
    @BindView(R.id.sv_neterr_empty_rootview)
    NestedScrollView svNeterrEmptyRootview;
    @BindView(R.id.tv_net_empty_retry)
    TextView tvNetEmptyRetry;
    /**
     * Zero-based page index. Only the load-more listener increments it, and page 0 decides whether
     * a reply replaces or appends and whether an empty reply shows the empty panel.
     */
    private int mPage;
    /**
     * Read from the "type" argument; when there are no arguments it stays 0, so the screen acts as
     * the earnings list.
     */
    private int mType;   // 美术币类型 0获取 其它支出
    private BearCoinDetallAdapter mBearBiAdapter;
    private IBearCoinDetailPresenter mPresenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Cleared in onDataSuccess when the reply is the last page and never set back to true here;
     * read by the scroll listener.
     */
    private boolean isNeedLoadMore = true;

    @Override
    public void initView() {
        // This assigns a static text on the footer class, so it applies to every ClassicsFooter in
        // the process, not only this list.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getActivity().getString(R.string.public_no_moredata);
        // The presenter must exist before initData runs, because getData calls it.
        mPresenter = BearCoinDetailMvpManager.createBearCoinDetailPresenterDelegate(this);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        LoggerUtil.e("Type===" + mType);
        // Quarter-dp divider thickness converted to pixels for the current screen density.
        int mShopSpace = SystemUtil.dp2px(getActivity(), 0.25f);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, mShopSpace, ContextCompat.getColor(getActivity(), R.color.color_e6e6e6)));
        // The type picks both the adapter mode and the row layout: 0 uses the earnings row, any
        // other value the spending row.
        mBearBiAdapter = new BearCoinDetallAdapter(getActivity(), mType, mType == 0 ? R.layout.item_bearbi_detaill_get : R.layout.item_bearbi_detaill_pay);
        refreshSetting(refreshLayout);
        // Each pull-up advances the page before fetching, so the reply sees mPage > 0 and is
        // appended rather than replacing the list.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getData();
        });

        rvContent.setAdapter(mBearBiAdapter);
        rvContent.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Remembers the last visible row while scrolling and checks it when scrolling stops.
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
            // The footer is shown only when scrolling has stopped, the last row is visible (e.g.
            // last visible position 19 with 20 items), and the last page has already arrived. The
            // null check covers callbacks arriving after views are unbound.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && mLastVisibleItemPosition + 1 == mBearBiAdapter.getItemCount()
                    && !isNeedLoadMore && refreshLayout != null) {
                setNoMoreDataView(refreshLayout);
            }
        }
    };

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onDataSuccess(BearCoinDetailBean bearCoinDetailBean) {
        // Dismissed before the view check, so the dialog opened in initData for type 0 closes even
        // if the view is gone.
        LoadingUtils.getInstance().dissmiss();
        // refreshLayout is null after unbind, so a reply arriving after the view is torn down is
        // dropped here.
        if (refreshLayout == null) {
            return;
        }
        List<AccountBean> contents = bearCoinDetailBean.getContent();
        // Ends the load-more spinner for every reply, including page 0.
        refreshLayout.finishLoadMore();
        if (contents != null && contents.size() > 0) {
            // Page 0 replaces the adapter data; later pages are appended and the whole list is
            // redrawn.
            if (mPage == 0) {
                mBearBiAdapter.setNewData(contents);
            } else {
                mBearBiAdapter.addDataAll(contents);
                mBearBiAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty later page leaves the current list on screen; only an empty first page
            // switches to the empty panel.
            if (mPage == 0) {
                showNetErrOrEmptyView(true);
            }
        }

        if (bearCoinDetailBean.isLast()) {
            isNeedLoadMore = false;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.include_list_empty_neterr;
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onFail() {
        // Any failure, on any page, hides the list and shows the network-error panel.
        LoadingUtils.getInstance().dissmiss();
        showNetErrOrEmptyView(false);
    }

    @Override
    public void initData() {
        // Only the earnings list shows a loading dialog for its first request.
        if (mType == 0) {
            LoadingUtils.getInstance().showLoading(getActivity());
        }
        getData();
    }

    /**
     * Without a login bean no request is sent and the user is taken to the login screen instead.
     */
    private void getData() {
        LoginBean loginBean = UserManager.getInstance().getLoginBean();
        if (loginBean != null) {
            mPresenter.getData(mPage, mType, String.valueOf(loginBean.getId()));
        } else {
            RouterUtil.skipLoginActivity(getActivity());
        }
    }

    /**
     * 数据为空或网络错误
     */
    private void showNetErrOrEmptyView(boolean isDatanull) {
        // Both views are null after unbind, so late calls do nothing.
        if (rvContent == null || svNeterrEmptyRootview == null) {
            return;
        }
        rvContent.setVisibility(View.GONE);
        svNeterrEmptyRootview.setVisibility(View.VISIBLE);
        // The panel is pulled up by dp_180 through a negative top margin; the cast requires the
        // panel's parent to be a RelativeLayout.
        int shopStatusHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_180);//向上偏移
        RelativeLayout.LayoutParams layoutParamsToolbar = (RelativeLayout.LayoutParams) svNeterrEmptyRootview.getLayoutParams();
        layoutParamsToolbar.topMargin = -shopStatusHeight;
        svNeterrEmptyRootview.setLayoutParams(layoutParamsToolbar);//以修改完成参数重新设置当前View的参数
        // Empty data hides retry and shows a type-specific message and action button. A network
        // error shows retry with the generic error text and leaves the action button as it was.
        if (isDatanull) {
            tvNetEmptyRetry.setVisibility(View.GONE);
            tvNetEmptyTips.setText(getString(mType == 0 ? R.string.no_have_bearbi : R.string.no_have_expense));
            tvNetEmptyGonextpage.setVisibility(View.VISIBLE);
            tvNetEmptyGonextpage.setText(getString(mType == 0 ? R.string.how_get_bearbi : R.string.go_shop));
        } else {
            tvNetEmptyRetry.setVisibility(View.VISIBLE);
            tvNetEmptyTips.setText(getString(R.string.public_net_error));
        }
    }

    @OnClick({R.id.tv_net_empty_gonextpage, R.id.tv_net_empty_retry})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_net_empty_gonextpage:
                // Only the spending list (type not 0) opens the shop; for type 0 the click does
                // nothing here.
                if (mType != 0) {
                    startActivity(new Intent(getActivity(), ShopActivity.class));
                }
                break;
            case R.id.tv_net_empty_retry:
                // Retry swaps back to the list and refetches the current mPage without a loading
                // dialog.
                svNeterrEmptyRootview.setVisibility(View.GONE);
                rvContent.setVisibility(View.VISIBLE);
                getData();
                break;
        }
    }

}
