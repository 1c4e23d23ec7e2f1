/*
 * Shows the user's cached bear-coin balance above two tabs of coin records. Each tab is a
 * BearCoinDetailFragment told its position through the TYPE argument. initView hides the arrow and
 * relabels the get-coins text as a link to the shop. It then reads the starting tab from the
 * "check_index" extra, builds the pager and finally shows the balance stored under "bearbi". The
 * options menu opens a rules web page, and resume and pause are reported to MobclickAgent.
 */
package com.drabero.artaiclass.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.ui.shop.fragment.BearCoinDetailFragment;
import com.drabero.artaiclass.webview.Router;
import com.drabero.commonlib.widget.FragmentAdapter;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.util.MMKVUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: 熊币详情
 */
public class BearCoinDetaillActivity extends BaseActivity {

	/**
	 * Bundle key holding each fragment's tab position; createListFragments stores 0 for the first
	 * tab and 1 for the second.
	 */
	public static final String TYPE = "type";
	@BindView(R.id.tablayout)
	TabLayout tablayout;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.tv_my_bearbi)
	TextView tvMyBearbi;
	@BindView(R.id.tv_bear_bi_num)
	TextView tvBearBiNum;
	@BindView(R.id.tv_get_bearbi)
	TextView tvGetBearbi;
	@BindView(R.id.iv_arrow)
	ImageView ivArrow;
	/**
	 * Tab selected on entry, read from the "check_index" extra with 0 when absent;
	 * ShopActivity.onConprizeClick passes 1 to open the second tab.
	 */
	private int mCheckIndex;

	@Override
	public int initLayoutResID() {
		return R.layout.activity_task_center;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// The shared layout's get-coins text is reused here as a shortcut to the shop, so its
		// label changes and the arrow beside it is hidden.
		tvGetBearbi.setText(R.string.con_shop);
		ivArrow.setVisibility(View.GONE);
		// Read before initFragmenAdapter, which uses it to pick the starting page.
		mCheckIndex = getIntent().getIntExtra("check_index", 0);
		initFragmenAdapter();
		initData();
	}

	private void initData() {
		// Only the locally cached balance is shown; ShopActivity.getAccountSuccess is what writes
		// this key, and this screen never requests it.
		int bearBiNum = MMKVUtil.getInstance().getInt("bearbi");
		String bi = String.valueOf(bearBiNum);
		tvBearBiNum.setText(bi);
	}

	@OnClick({R.id.tv_get_bearbi})
	public void onViewClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_get_bearbi) {
			startActivity(new Intent(BearCoinDetaillActivity.this, ShopActivity.class));
		}
	}

	private void initFragmenAdapter() {
		if (getSupportFragmentManager() != null) {
			List<Fragment> list = new ArrayList<>();
			List<String> title = new ArrayList<>();
			title.add("获取");
			title.add("支出");
			// Loop index i is both the pager position and the fragment's type, so fragments and
			// the two titles above line up by position.
			for (int i = 0; i < 2; i++) {
				list.add(createListFragments(i));
			}
			FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list, title);
			if (viewpager != null && tablayout != null) {
				viewpager.setAdapter(adapter);
				tablayout.setupWithViewPager(viewpager);
				// Selecting the page after setupWithViewPager keeps the tab strip in step with the
				// chosen page.
				viewpager.setCurrentItem(mCheckIndex);
			}
		}
	}

	private BearCoinDetailFragment createListFragments(int type) {
		BearCoinDetailFragment fragment = new BearCoinDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(TYPE, type);
		fragment.setArguments(bundle);
		return fragment;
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
			// Opens the bear-coin rules page through Router instead of a local screen.
			Router.getInstance().handleWebUrl(this, "https://www.app.example/h5/rule/bearCoin");
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so analytics sees each visible session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
