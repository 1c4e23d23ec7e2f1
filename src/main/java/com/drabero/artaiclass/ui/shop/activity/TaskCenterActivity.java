/*
 * Shows the task center screen: a toolbar, a coin balance label and a two-tab pager of
 * TaskCenterFragment pages, one for unfinished tasks and one for finished tasks. The label first
 * shows the balance cached under "bearbi" in MMKV. Two RxBus subscriptions made in initEvent later
 * refresh it: one takes BearEvent balances and the other reloads the account through
 * UserPresenter. Both subscriptions are held in fields until onDestroy disposes them. The menu
 * tips item opens the coin rule page, and the shop link opens ShopActivity.
 */
package com.drabero.artaiclass.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.event.BearEvent;
import com.drabero.artaiclass.presenter.UserPresenter;
import com.drabero.artaiclass.ui.shop.fragment.TaskCenterFragment;
import com.drabero.artaiclass.webview.Router;
import com.drabero.commonlib.widget.FragmentAdapter;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.MMKVUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心
 */
public class TaskCenterActivity extends BaseActivity {

    @Override
    public int initLayoutResID() {
        return R.layout.activity_task_center;
    }


    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    private Disposable mBearChangeDisposable;
    private Disposable perfectUserInfoDisposable;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        toolbarTitle.setText(R.string.task_center);
        tvGetBearbi.setText(R.string.con_shop);
        initFragmenAdapter();
        // Shows the cached balance, which GetBearCoinHeaderAdapter writes under the same "bearbi"
        // key, until one of the bus events in initEvent replaces it.
        String bearbi = String.valueOf(MMKVUtil.getInstance().getInt("bearbi"));
        tvBearBiNum.setText(bearbi);
    }

    /**
     * Builds one fragment per title, so the tab count always equals titles.size(). The loop index
     * becomes each page's "type" argument: 0 for the first tab and 1 for the second.
     */
    private void initFragmenAdapter() {
        if (getSupportFragmentManager() == null) {
            return;
        }
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("未完成");
        titles.add("已完成");
        for (int i = 0; i < titles.size(); i++) {
            fragmentList.add(createListFragments(i));
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        // The adapter is attached only when both bound views exist. setupWithViewPager runs after
        // setAdapter, so the tabs are built from the adapter's titles straight away.
        if (viewpager != null && tablayout != null) {
            viewpager.setAdapter(adapter);
            tablayout.setupWithViewPager(viewpager);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_menu_tips, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_tips) {
            Router.getInstance().handleWebUrl(this, "https://www.art-class.example/h5/rule/bearCoin");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The label changes only when getPickedType() is true. GetBearCoinHeaderAdapter posts its
        // sign-in event with setPickedType(false), so that event leaves this label unchanged.
        mBearChangeDisposable = RxBus.getDefault().register(RxEvent.BEARBICHANGEEVENT, BearEvent.class).subscribe(bearEvent -> {
            if (bearEvent != null && bearEvent.getPickedType()) {
                tvBearBiNum.setText(String.valueOf(bearEvent.getBalance()));

            }
        });

        // Any value on this stream, true or false, triggers a fresh account fetch. A new
        // UserPresenter is made for each event, and its listener writes the returned balance into
        // the label.
        perfectUserInfoDisposable = RxBus.getDefault().register(RxEvent.PERFECTUSERINFOEVENT, Boolean.class).subscribe(aBoolean -> {
            UserPresenter userPresenter = new UserPresenter();
            userPresenter.setOnUserPresenterListener(account -> tvBearBiNum.setText(String.valueOf(account.getBalance())));
            userPresenter.getAccount();
        });
    }

    @OnClick({R.id.tv_get_bearbi})
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_get_bearbi) {
            startActivity(new Intent(this, ShopActivity.class));
        }
    }

    /**
     * Passes the tab index as the "type" argument so each page knows which tab it belongs to. The
     * arguments are set before the fragment is attached, so they survive recreation.
     */
    private TaskCenterFragment createListFragments(int type) {
        TaskCenterFragment taskCenterFragment = new TaskCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        taskCenterFragment.setArguments(bundle);
        return taskCenterFragment;
    }


    /**
     * Disposing both subscriptions stops their lambdas, which write to tvBearBiNum, from running
     * after the activity is gone. Setting the fields to null makes a repeat call do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBearChangeDisposable != null) {
            mBearChangeDisposable.dispose();
            mBearChangeDisposable = null;
        }
        if (perfectUserInfoDisposable != null) {
            perfectUserInfoDisposable.dispose();
            perfectUserInfoDisposable = null;
        }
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
