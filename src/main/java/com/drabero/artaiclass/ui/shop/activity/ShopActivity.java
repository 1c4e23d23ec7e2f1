/*
 * Shows the shop's product list page by page, with the bear-coin balance above it. Requests go
 * through the presenter that TopicProductListMvpManager creates. initData requests page 0, and
 * each load-more gesture increments currentPage and requests the next page. requestNetworkSuccess
 * appends the page and marks when the last one has arrived; requestNetworkFaild steps the page
 * back and swaps the list for an error view whose retry starts over from page 0. The shared state
 * is list, currentPage and isNeedLoadMore, while onRestart refreshes the balance through
 * getAccountSuccess.
 */
package com.drabero.artaiclass.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.SimpleProductListBean;
import com.drabero.artaiclass.model.bean.TopicProductListBean;
import com.drabero.artaiclass.mvp.manager.TopicProductListMvpManager;
import com.drabero.artaiclass.mvp.presenter.ITopicProductListPresenter;
import com.drabero.artaiclass.presenter.TopicProductListPresenter;
import com.drabero.artaiclass.ui.shop.adapter.ShopAdapter;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.artaiclass.webview.Router;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.util.MMKVUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Class:    商店
 */
@MVP_V(key = "TopicProductList", presenters = {TopicProductListPresenter.class}, packaged = "com.drabero.artaiclass.mvp")
public class ShopActivity extends BaseActivity {

	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_shop_title)
	TextView tvShopTitle;
	@BindView(R.id.tv_shop_rectask)
	TextView tvShopRectask;
	@BindView(R.id.rl_title_view)
	RelativeLayout rlTitleView;
	@BindView(R.id.rv_content)
	RecyclerView rvContent;
	@BindView(R.id.tv_show_alltask)
	TextView tvShowAlltask;
	@BindView(R.id.iv_arrow)
	ImageView ivArrow;
	@BindView(R.id.ll_show_more)
	LinearLayout llShowMore;
	@BindView(R.id.tv_shop_conprize)
	TextView tvShopConprize;
	@BindView(R.id.tv_my_bearbi)
	TextView tvMyBearbi;
	@BindView(R.id.tv_bear_bi_num)
	TextView tvBearBiNum;
	@BindView(R.id.tv_get_bearbi)
	TextView tvGetBearbi;
	@BindView(R.id.srl)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.sv_neterr_empty_rootview)
	NestedScrollView svNeterrEmptyRootview;
	@BindView(R.id.tv_net_empty_retry)
	TextView tvNetEmptyRetry;
	@BindView(R.id.tv_net_empty_tips)
	TextView tvNetEmptyTips;
	// Becomes false once a response reports the last page; the scroll listener then switches the
	// footer to the no-more-data view.
	private boolean isNeedLoadMore = true;
	// All products loaded so far across pages; the same list is handed to the adapter after every
	// append.
	private List<SimpleProductListBean> list = new ArrayList<>();
	// Zero-based page of the most recent request; load-more increments it before requesting and a
	// failure decrements it back.
	private int currentPage = 0;
	private ShopAdapter mAdapter;
	private LinearLayoutManager linearLayoutManager;
	private ITopicProductListPresenter mPresenter;
	// Records the last visible row on every scroll so that, once scrolling stops, it can tell
	// whether the user is at the very end.
	private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
		private int mLastVisibleItemPosition;

		@Override
		public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			mLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
		}

		@Override
		public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// Example: with 20 items the last position is 19, and 19 + 1 == 20, so stopping there
			// after the last page sets the no-more-data footer.
			if (newState == RecyclerView.SCROLL_STATE_IDLE && (mLastVisibleItemPosition + 1) == mAdapter.getItemCount()
					&& !isNeedLoadMore) {
				if (mRefreshLayout != null)
					setNoMoreDataView(mRefreshLayout);
			}
		}
	};

	@Override
	public int initLayoutResID() {
		return R.layout.activity_shop_view;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		tvShopTitle.setText(getString(R.string.con_shop));
		mPresenter = TopicProductListMvpManager.createTopicProductListPresenterDelegate(this);
		// This is a static field of ClassicsFooter, so the text applies to every ClassicsFooter in
		// the process, not only this screen.
		ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.shop_no_moredata);
		tvShopConprize.setVisibility(View.VISIBLE);
		tvShopConprize.setText(getString(R.string.convert_list));
		tvShopRectask.setVisibility(View.GONE);
		mAdapter = new ShopAdapter(this, R.layout.item_shop_view);
		linearLayoutManager = new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return super.canScrollVertically();
			}
		};
		rvContent.setLayoutManager(linearLayoutManager);
		refreshSetting(mRefreshLayout);
		rvContent.setHasFixedSize(true);
		rvContent.setAdapter(mAdapter);
		// Page advances before the request; if it fails, requestNetworkFaild steps it back so the
		// next attempt asks for the same page.
		mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
			currentPage++;
			mPresenter.requestNetwork(currentPage);
		});
		// Shows the cached balance at once; getAccountSuccess later replaces it with the server
		// value.
		int bearBiNum = MMKVUtil.getInstance().getInt("bearbi");
		String bi = String.valueOf(bearBiNum);
		tvBearBiNum.setText(bi);
		rvContent.addOnScrollListener(mOnScrollListener);

		ivArrow.setVisibility(View.VISIBLE);
		initData();
	}

	private void initData() {
		// Both requestNetworkSuccess and requestNetworkFaild dismiss this indicator.
		LoadingUtils.getInstance().showLoading(mContext);
		mPresenter.requestNetwork(currentPage);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the balance when the user comes back to this activity from a screen it opened.
		mPresenter.getAccount();
	}


	@OnClick({R.id.tv_get_bearbi})
	public void onGetBearBiClick() {
		RouterUtil.skipTaskCenterActivity(this);
	}


	@OnClick({R.id.tv_my_bearbi, R.id.iv_arrow})
	public void onMyBearBiClick() {
		RouterUtil.skipBearBiDetaillActivity(this);
	}

	@OnClick({R.id.tv_shop_conprize})
	public void onConprizeClick() {
		Intent intent = new Intent(this, BearCoinDetaillActivity.class);
		// Index 1 makes the detail screen open on its second tab.
		intent.putExtra("check_index", 1);
		startActivity(intent);
	}

	@MVP_Itr
	public void getAccountSuccess(AccountBean info) {
		int balance = info.getBalance();
		tvBearBiNum.setText(String.valueOf(balance));
		// Caches under the same "bearbi" key that initView and BearCoinDetaillActivity read.
		MMKVUtil.getInstance().putInt("bearbi", balance);
	}

	@OnClick({R.id.tv_net_empty_retry})
	public void onViewClick(View view) {
		// Retry hides the error view and clears both the page counter and the accumulated list, so
		// page 0 is not appended twice.
		svNeterrEmptyRootview.setVisibility(View.GONE);
		currentPage = 0;
		list.clear();
		initData();
	}

	@MVP_Itr
	public void requestNetworkSuccess(TopicProductListBean bean) {
		// Re-shows the list that an earlier failure may have hidden.
		mRefreshLayout.setVisibility(View.VISIBLE);
		List<SimpleProductListBean> content = bean.getContent();
		LoadingUtils.getInstance().dissmiss();
		mRefreshLayout.finishLoadMore();
		list.addAll(content);
		// The full accumulated list is passed each time, so after page n the adapter holds pages 0
		// through n.
		mAdapter.setNewData(list);
		if (bean.isLast()) {
			isNeedLoadMore = false;
		}
	}

	@MVP_Itr
	public void requestNetworkFaild(String message) {
		LoadingUtils.getInstance().dissmiss();
		// A first-page failure leaves currentPage at 0; a later one steps back, e.g. a failed
		// request for page 2 returns it to 1 and ends load-more as failed.
		if (currentPage != 0) {
			currentPage--;
			mRefreshLayout.finishLoadMore(false);
		}
		// Any failure, even on a later page, hides the whole list behind the error view with its
		// retry button.
		if (mRefreshLayout != null) {
			mRefreshLayout.setVisibility(View.GONE);
		}
		if (svNeterrEmptyRootview != null) {
			svNeterrEmptyRootview.setVisibility(View.VISIBLE);
			tvNetEmptyRetry.setVisibility(View.VISIBLE);
			tvNetEmptyTips.setText(getString(R.string.public_net_error));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.public_menu_tips, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.menu_tips) {
			// Opens this screen's rules web page through Router, as the detail screen does with
			// its own page.
			Router.getInstance().handleWebUrl(this, "https://www.app.example/h5/rule/signIn");
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
