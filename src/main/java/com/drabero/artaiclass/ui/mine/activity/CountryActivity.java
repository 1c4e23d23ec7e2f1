/*
 * Shows a list of area codes loaded through a presenter and returns the one the user picks to the
 * caller. onCreate creates the presenter delegate first, then builds the RecyclerView around a
 * list the activity owns, then asks the presenter to load. The presenter answers through
 * requestSuccess, which refills that same list in place and refreshes the adapter. Tapping an item
 * puts its area code into the result Intent under COUNTRY_KEY and finishes with RESULT_OK.
 */
package com.drabero.artaiclass.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.CountryBean;
import com.drabero.artaiclass.mvp.manager.CountryMvpManager;
import com.drabero.artaiclass.mvp.presenter.ICountryPresenter;
import com.drabero.artaiclass.presenter.CountryPresenter;
import com.drabero.artaiclass.ui.mine.adapter.CountryAdapter;
import com.drabero.baserecycleview.stickyheader.StickyRecyclerHeadersDecoration;
import com.drabero.component.base.BaseActivity;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@MVP_V(key = "Country", packaged = "com.drabero.artaiclass.mvp",
        presenters = CountryPresenter.class)
public class CountryActivity extends BaseActivity {

    @BindView(R.id.recycle_view) RecyclerView recyclerView;

    /**
     * Extra key shared with callers: LoginActivity reads the chosen area code back under this key
     * in its onActivityResult.
     */
    public static final String COUNTRY_KEY = "country_key";

    private ICountryPresenter mPresenter;
    private List<CountryBean.PayloadBean.ListBean> mList;
    private CountryAdapter mCountryAdapter;

    @Override
    public int initLayoutResID() { return R.layout.activity_country; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initData calls request. initRecycleView must also run
        // before any requestSuccess callback, because that callback writes into mList and notifies
        // mCountryAdapter.
        mPresenter = CountryMvpManager.createCountryPresenterDelegate(this);
        initRecycleView();
        initData();
    }

    @Override
    protected void setToolbar() {
        settingToolbar(R.id.toolbar, R.id.toolbar_title, R.mipmap.icon_back);
    }

    private void initRecycleView() {
        mList = new ArrayList<>();
        // The adapter is given the mList instance itself, so later updates must change that list
        // in place rather than assign a new one. The click handler ends this screen, so one tap
        // returns exactly one area code.
        mCountryAdapter = new CountryAdapter(CountryActivity.this, mList).setOnItemClick(itemData -> {
            Intent intent = new Intent();
            intent.putExtra(COUNTRY_KEY, itemData.getAreaCode());
            setResult(RESULT_OK, intent);
            finish();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(CountryActivity.this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mCountryAdapter);
        // The sticky header decoration takes its headers from the same adapter that supplies the
        // rows.
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mCountryAdapter));
    }

    private void initData() {
        mPresenter.request(CountryActivity.this);
    }

    @MVP_Itr
    public void requestSuccess(List<CountryBean.PayloadBean.ListBean> beanList) {
        // Clearing and refilling, rather than replacing mList, keeps the adapter's reference
        // valid. An empty beanList leaves an empty list on screen.
        mList.clear();
        mList.addAll(beanList);
        mCountryAdapter.notifyDataSetChanged();
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, CountryActivity.class);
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
