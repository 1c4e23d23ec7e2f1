/*
 * Hosts the app's five bottom-tab screens in one container, showing one fragment at a time and
 * hiding the rest. Tab choices from the bottom bar, from onNewIntent and from saved state all end
 * in showFragment. That method lazily creates each fragment, tags it and records the chosen index
 * in mDefaultIndex. The saved index, together with the tags, lets initFragment find again the
 * fragments the system restored. The badge on the last tab follows RedotUtils and is refreshed on
 * the "updataRedot" bus event, and activity results reach only the fragment last shown through a
 * tab click.
 */
package com.drabero.artaiclass.ui.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.ui.home.fragment.HomeFragment;
import com.drabero.artaiclass.ui.mine.fragment.MineFragment;
import com.drabero.artaiclass.ui.mycourse.fragment.MyCourseFragment;
import com.drabero.artaiclass.ui.services.fragment.ServicesFragment;
import com.drabero.artaiclass.ui.shop.fragment.ShopFragment;
import com.drabero.artaiclass.util.RedotUtils;
import com.drabero.bottomtablayout.BottomBarItem;
import com.drabero.bottomtablayout.BottomBarLayout;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.impl.IStatusBarControlListener;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

public class MainActivity extends BaseActivity implements IStatusBarControlListener {

    /**
     * Fragment tags used both when adding a fragment and when looking it up after recreation, so
     * each must stay unique and unchanged; otherwise restored fragments are not found and new ones
     * get added on top of them.
     */
    public static final String TAB_HOME = "tabOpenClassNewFragment";
    public static final String TAB_MYCOURSE = "mycourseFragment";
    public static final String TAB_SHOP = "shopfragment";
    public static final String TAB_SERVICE = "servicefragment";
    public static final String TAB_MINE = "minefragment";

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * 上次退出时间
     */
    private long mExitTime = 0;

    /**
     * 退出的时间间隔
     */
    private static final int CLOSE_TIME = 2000;

    /**
     * 保存选中状态的key
     */
    private static final String SELECT_ITEM = "bottomNavigationSelectItem";

    @BindView(R.id.bottombarlayout)
    BottomBarLayout bottombarlayout;

    /**
     * Index of the tab currently shown (0 home to 4 mine); set by every showFragment call and
     * written to the saved state under SELECT_ITEM.
     */
    private int mDefaultIndex = 0;

    private HomeFragment mHomeFragment;
    private MineFragment mMineFragment;
    private MyCourseFragment mMyCourseFragment;
    private ServicesFragment mServicesFragment;
    private ShopFragment mShopFragment;

    @BindView(R.id.rl_rootview)
    RelativeLayout rlRootview;
    /**
     * Set only in bottomBarClick, so it stays null until the first tab click and onActivityResult
     * forwards nothing before then.
     */
    private Fragment mCurrentFragment;
    private Disposable mUpdataBottomRedotDispo;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to tab 0 when the extra is absent; a negative index is ignored by
        // checkFragmentByPosition.
        checkFragmentByPosition(intent.getIntExtra("check_index", 0));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before initTabView: the restored tab is selected on the bar before the
        // selection listener is installed, so restoring it does not go through the listener.
        initFragment(savedInstanceState);

        initTabView();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Each "updataRedot" event re-reads the badge state; the subscription is released in
        // onDestroy.
        mUpdataBottomRedotDispo = RxBus.getDefault().register("updataRedot", Boolean.class).subscribe(it -> {
            updataBottomRedot();
        });
    }

    @Override
    public void setStatusBar(View view) {
        // 若不加下面这句代码，则默认内容区域不会到达状态栏
        // 启用但后期要结合Fragment,我们就须要作出些偏移
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, view);
        // 将状态栏设置为亮色模式
        StatusBarUtil.setLightMode(this);
    }

    /**
     * The index is read in onNewIntent when the intent reaches an existing instance;
     * SplashActivity always passes 0.
     */
    public static Intent buildIntent(Context context, int checkIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("check_index", checkIndex);
        return intent;
    }

    /**
     * 初始化或恢复各个Fragment
     */
    private void initFragment(Bundle savedInstanceState) {
        // After recreation the fragment manager has already re-added the fragments that existed,
        // so they are looked up by tag instead of created; any that were never shown come back
        // null and are created on first display.
        if (savedInstanceState != null) {// "内存重启"
            // 获取保存的fragment
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(TAB_HOME);
            mMyCourseFragment = (MyCourseFragment) getSupportFragmentManager().findFragmentByTag(TAB_MYCOURSE);
            mShopFragment = (ShopFragment) getSupportFragmentManager().findFragmentByTag(TAB_SHOP);
            mServicesFragment = (ServicesFragment) getSupportFragmentManager().findFragmentByTag(TAB_SERVICE);
            mMineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(TAB_MINE);
            // 重新显示到保存页面
            showFragment(savedInstanceState.getInt(SELECT_ITEM));
            // The bar is moved to the saved index to match the fragment just shown.
            bottombarlayout.setCurrentItem(savedInstanceState.getInt(SELECT_ITEM));
        } else {
            showFragment(mDefaultIndex);
        }
    }

    /**
     * Builds one transaction that hides every created fragment and then adds or shows the one for
     * position, returning it. For example showFragment(2) on first use hides the home fragment,
     * creates ShopFragment, adds it to fl_content under TAB_SHOP and returns it; a later call only
     * shows the same instance. A position outside 0 to 4 matches no case, so all end hidden and
     * null is returned.
     */
    private Fragment showFragment(int position) {
        mDefaultIndex = position;
        Fragment fragment = null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);

        switch (position) {

            case 0: //首页
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fl_content, mHomeFragment, TAB_HOME);
                } else {
                    transaction.show(mHomeFragment);
                }
                fragment = mHomeFragment;
                mHomeFragment.setUserVisibleHint(true);
                break;

            case 1://我的课程
                if (mMyCourseFragment == null) {
                    mMyCourseFragment = new MyCourseFragment();
                    transaction.add(R.id.fl_content, mMyCourseFragment, TAB_MYCOURSE);
                } else {
                    transaction.show(mMyCourseFragment);
                }
                fragment = mMyCourseFragment;
                mMyCourseFragment.setUserVisibleHint(true);
                break;
            case 2://商城

                if (mShopFragment == null) {
                    mShopFragment = new ShopFragment();
                    transaction.add(R.id.fl_content, mShopFragment, TAB_SHOP);
                } else {
                    transaction.show(mShopFragment);
                }
                fragment = mShopFragment;
                mShopFragment.setUserVisibleHint(true);
                break;

            case 3://客服
                if (mServicesFragment == null) {
                    mServicesFragment = new ServicesFragment();
                    transaction.add(R.id.fl_content, mServicesFragment, TAB_SERVICE);
                } else {
                    transaction.show(mServicesFragment);
                }
                fragment = mServicesFragment;
                mServicesFragment.setUserVisibleHint(true);
                break;
            case 4://我的
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.fl_content, mMineFragment, TAB_MINE);
                } else {
                    transaction.show(mMineFragment);
                }
                fragment = mMineFragment;
                mMineFragment.setUserVisibleHint(true);
                break;
        }
        // commitAllowingStateLoss does not throw when a tab switch arrives after
        // onSaveInstanceState; that change may then be missing after recreation.
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * 实现偏移实现
     *
     * @param view
     */
    @Override
    public void onNeedOffsetView(View view) {
        // Reuses setStatusBar so a caller can have the translucent status bar offset applied to
        // its own view.
        setStatusBar(view);
    }

    /**
     * 隐藏所有已创建的Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mMyCourseFragment != null) {
            transaction.hide(mMyCourseFragment);
        }
        if (mShopFragment != null) {
            transaction.hide(mShopFragment);
        }
        if (mServicesFragment != null) {
            transaction.hide(mServicesFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }

    }

    /**
     * bar切换
     */
    private void initTabView() {
        if (bottombarlayout != null) {
            // Reselecting the current tab is ignored here; checkFragmentByPosition handles a
            // reselect itself.
            bottombarlayout.setOnItemSelectedListener((bottomBarItem, previousPosition, currentPosition) -> {
                if (previousPosition == currentPosition) {
                    return;
                }
                bottomBarClick(currentPosition);
            });
            //小红点显示
            updataBottomRedot();
        }

    }


    /**
     * For a different tab the switch is left to setCurrentItem and the bar's listener. For the tab
     * already shown that listener would return early, so bottomBarClick is called directly to
     * replay the animation and, on the home tab, request coupons again.
     */
    public void checkFragmentByPosition(int position) {
        if (bottombarlayout != null && position >= 0) {
            // Read before setCurrentItem, which can change mDefaultIndex through the listener.
            boolean sameTab = position == mDefaultIndex;
            bottombarlayout.setCurrentItem(position);
            if (sameTab) {
                bottomBarClick(position);
            }
        }
    }

    private void updataBottomRedot() {
        // Badge index 4 is the last tab, the mine tab.
        if (RedotUtils.getInstance().updateBottomRedot()) {
            bottombarlayout.showNotify(4);
        } else {
            bottombarlayout.hideNotify(4);
        }
    }

    /**
     * 底部导航
     *
     * @param currentPosition
     */
    private void bottomBarClick(int currentPosition) {
        // The item is used without a null check, so currentPosition must be a valid bar index.
        BottomBarItem bottomItem = bottombarlayout.getBottomItem(currentPosition);
        bottomItem.startAnimation();
        mCurrentFragment = showFragment(currentPosition);
        //处理数据
        if (mCurrentFragment != null && mCurrentFragment instanceof HomeFragment) {
            ((HomeFragment) mCurrentFragment).requestCoupon();
        }
    }


    /**
     * 两次按返回键退出
     */
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a second press at 11500
        // ms gives 1500, not over 2000, and finishes. A press at 12500 ms gives 2500 and only
        // shows the toast again. With mExitTime starting at 0 the first press always shows the
        // toast.
        if (System.currentTimeMillis() - mExitTime > CLOSE_TIME) {
            MyToast.getInstance().showShortToast(this, getString(R.string.app_exit));
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECT_ITEM, mDefaultIndex);// 用于在确保内存被回收，状态重启时数据的保存
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the fragment last opened by a tab click receives the result; the null checks cover
        // fragments that were never created.
        if (mCurrentFragment instanceof HomeFragment) {
            if (mHomeFragment != null) {
                mHomeFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (mCurrentFragment instanceof MyCourseFragment) {
            if (mMyCourseFragment != null) {
                mMyCourseFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (mCurrentFragment instanceof ShopFragment) {
            if (mShopFragment != null) {
                mShopFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (mCurrentFragment instanceof ServicesFragment) {
            if (mServicesFragment != null) {
                mServicesFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (mCurrentFragment instanceof MineFragment) {
            if (mMineFragment != null) {
                mMineFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the bus subscription keeps events from reaching a destroyed activity.
        RxBus.getDefault().unregister(mUpdataBottomRedotDispo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired between onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

}
