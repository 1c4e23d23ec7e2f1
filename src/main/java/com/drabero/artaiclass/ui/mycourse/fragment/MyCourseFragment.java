/*
 * Shows the signed-in user's course list. Signed-out users get a login placeholder; signed-in
 * users first see the first cached MyCourseBean read from the local DAO, then a network fetch
 * through the presenter. The presenter replies through the @MVP_Itr methods. mergeData flattens
 * the grouped course data into templist, which is a list of header strings followed by their
 * items. The adapter renders templist, and load-more pages append to it. Pull-to-refresh resets
 * paging, and scrolling fades the app bar in. The day of the last successful fetch is stored so
 * that onResume can refetch on a later day.
 */
package com.drabero.artaiclass.ui.mycourse.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.MyCourseBean;
import com.drabero.artaiclass.model.bean.MyCourseLoadMoreBean;
import com.drabero.artaiclass.mvp.manager.MyCourseMvpManager;
import com.drabero.artaiclass.mvp.presenter.IMyCoursePresenter;
import com.drabero.artaiclass.presenter.MyCoursePresenter;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.mycourse.adapter.MyCourseAdapter;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseFragment;
import com.drabero.component.bean.MyCourseItemListBean;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.DateUtil;
import com.drabero.component.util.MMKVUtil;
import com.drabero.component.util.NetWorkUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的课程界面
 */

@MVP_V(key = "MyCourse", presenters = MyCoursePresenter.class, packaged = "com.drabero.artaiclass.mvp")
public class MyCourseFragment extends BaseFragment {

    /**
     * MMKV key for the day of the last successful fetch, stored as a yyyyMMdd integer; onResume
     * compares it with today.
     */
    private static final String TIME_KEY = "TimeKey";
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_not_login)
    TextView tvNotLogin;
    @BindView(R.id.image_view)
    ImageView mDefaultImageView;
    @BindView(R.id.rv_content)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_my_course_tip)
    TextView mCourseIcon;
    @BindView(R.id.tv_login_desc)
    TextView tvLoginDesc;
    @BindView(R.id.ll_my_couse_default)
    LinearLayout mCouseDefaultLayout;
    @BindView(R.id.rl_normal)
    RelativeLayout mNormalView;
    @BindView(R.id.tv_net_empty_tips)
    TextView tvNetEmptyTips;
    @BindView(R.id.tv_net_empty_retry)
    TextView tvNetEmptyRetry;
    @BindView(R.id.tv_net_empty_gonextpage)
    TextView tvNetEmptyGonextpage;
    @BindView(R.id.view_error_view)
    View mEmptyView;

    private IMyCoursePresenter mPresenter;
    /**
     * Cache-read chain from loadCacheData, released in onDestroyView together with the two bus
     * subscriptions.
     */
    private Disposable mDisposable;

    private Disposable mLogoutDispo;
    private Disposable mRefreshDispo;

    private MyCourseAdapter mMyCourseAdapter;

    /**
     * Running sum of vertical scroll deltas, so it tracks the list's offset from its starting
     * position; the toolbar alpha is derived from it.
     */
    private int mDefaultDistance = 0;
    /**
     * Last applied app bar background alpha (0–255), reapplied in onResume.
     */
    private int mAppBarBackgroundAlpha;

    /**
     * Cleared when the server reports the last page; onRefresh sets it back to true.
     */
    private boolean isNeedLoadMore = true;
    /**
     * Zero-based page index: onLoadMore increments it before requesting, and
     * requestLoadMoreDataFaild rolls it back.
     */
    private int currentPage = 0;
    /**
     * currentCourseId and currentPos are captured on item click and used when the detail screen
     * returns a result.
     */
    private String currentCourseId;
    private int currentPos = -1;
    private MyCourseBean mMyCourseBean;
    /**
     * Single shared list: mergeData clears and refills it, load-more appends to it, and this same
     * instance is handed to the adapter.
     */
    private List<Object> templist = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.fragment_mycourse;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Static field, so this text applies to every ClassicsFooter in the process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getActivity().getString(R.string.public_no_moredata);
        mPresenter = MyCourseMvpManager.createMyCoursePresenterDelegate(this);
        // mutate() keeps the alpha change from reaching other holders of the same drawable state;
        // the bar, title and icon start fully transparent until the user scrolls.
        appBarLayout.getBackground().mutate().setAlpha(0);
        tvTitle.setAlpha(0f);
        mCourseIcon.setAlpha(0f);
        // An existing adapter is reused when the view is recreated.
        if (mMyCourseAdapter == null) {
            mMyCourseAdapter = new MyCourseAdapter(getActivity());
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(mMyCourseAdapter);


        super.refreshSetting(mSmartRefreshLayout);
        mSmartRefreshLayout.setEnableRefresh(true);
        // Runs after the adapter is attached, because the cached data is fed straight into it.
        init();
        initListener();
    }

    @Override
    @SuppressLint("CheckResult")
    public void initEvent() {
        super.initEvent();
        // A logout event switches the screen to the login placeholder on the main thread.
        mLogoutDispo = RxBus.getDefault().register("logout", Boolean.class, AndroidSchedulers.mainThread()).subscribe(aBoolean -> noLoginView());

        // Reloads the full course data for the current user id.
        mRefreshDispo = RxBus.getDefault().register("refreshMyCourseData", Boolean.class, AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            mPresenter.requestData(UserManager.getInstance().getUserEntity().getId());
        });
    }

    /**
     * Signed out shows the placeholder with no request; signed in shows the cache first and then
     * fetches from the network.
     */
    private void init() {
        if (!UserManager.getInstance().isLogin()) {
            noLoginView();
        } else {
            loadCacheData();
        }
    }

    /**
     * Hides the list and fills the placeholder with login texts, so tv_not_login acts as a login
     * button.
     */
    private void noLoginView() {
        mSmartRefreshLayout.setVisibility(View.GONE);
        mDefaultImageView.setImageResource(R.mipmap.bg_no_study);
        mCouseDefaultLayout.setVisibility(View.VISIBLE);
        tvNotLogin.setText(getString(R.string.not_login));
        tvLoginDesc.setText(getString(R.string.login_study));
    }

    private void initListener() {
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, scrolling down 100 px in total gives mDefaultDistance 100 and a
                // distance of 50.
                mDefaultDistance += dy;
                //重新设置新的透明度
                setToolbatStatus(Math.abs(mDefaultDistance / 2));
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no more pages the footer shows its no-more-data state and no request is
                // sent. Otherwise the footer is finished right away and the page arrives later
                // through the callbacks.
                if (isNeedLoadMore) {
                    currentPage++;
                    mPresenter.reqeustDataLoadMore(UserManager.getInstance().getUserEntity().getId(), currentPage);
                    mSmartRefreshLayout.finishLoadMore();
                } else {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging to page 0. resetNoMoreData clears the footer state left by
                // finishLoadMoreWithNoMoreData so that load-more works again.
                currentPage = 0;
                mPresenter.requestData(UserManager.getInstance().getUserEntity().getId());
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.resetNoMoreData();
                isNeedLoadMore = true;
            }
        });
    }

    private void loadCacheData() {
        // Reads all rows on the io scheduler but uses only the first, merged into templist. On the
        // main thread, an empty cache with no network shows the error view and completes without a
        // request. Otherwise a non-empty cache is rendered and a value is emitted, and the
        // subscriber then requests fresh data whether or not the cache was empty.
        mDisposable = Observable.create((ObservableEmitter<List<MyCourseBean>> emitter) -> emitter.onNext(GreenDaoManager.getInstance().getDaoSession().getMyCourseBeanDao().loadAll())).flatMap((Function<List<MyCourseBean>, ObservableSource<List<Object>>>) myCourseBeans -> {
            if (myCourseBeans != null && !myCourseBeans.isEmpty()) {
                MyCourseBean myCourseBean = myCourseBeans.get(0);
                mMyCourseBean = myCourseBean;
                List<Object> list = mergeData(myCourseBean);
                myCourseBean.setObjectList(list);
                return Observable.just(myCourseBean.getObjectList());
            } else {
                return Observable.just(new ArrayList<>());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap((Function<List<Object>, ObservableSource<Boolean>>) list -> {
            boolean empty = list == null || list.isEmpty();
            if (empty && !NetWorkUtil.isNetworkAvailable()) {
                setEmptyView();
                return Observable.empty();
            } else {
                if (!empty) {
                    onDataRead(list);
                }
                return Observable.just(empty);
            }
        }).subscribe(it -> mPresenter.requestData(UserManager.getInstance().getUserEntity().getId()),
                Throwable::printStackTrace);
    }

    /**
     * Order is future, today, then past items, each preceded by its header only when non-empty.
     * For example, 2 future, 0 today and 3 past items give [header, f1, f2, header, p1, p2, p3], 7
     * entries. A null bean yields an empty list. The result is templist itself.
     */
    private List<Object> mergeData(MyCourseBean myCourseBean) {
        templist.clear();
        if (myCourseBean != null) {
            MyCourseBean.StudentCourseListGroupBean studentCourseListGroupBean = myCourseBean.getStudentCourseListGroup();
            if (studentCourseListGroupBean != null) {
                if (!myCourseBean.getStudentCourseListGroup().getFutureList().isEmpty()) {
                    templist.add("即将上课");
                    templist.addAll(studentCourseListGroupBean.getFutureList());
                }
                if (!studentCourseListGroupBean.getTodayList().isEmpty()) {
                    templist.add("今日更新");
                    templist.addAll(studentCourseListGroupBean.getTodayList());
                }
            }
            List<MyCourseItemListBean> studentCourseList = myCourseBean.getStudentCourseItemList();
            if (studentCourseList != null && !studentCourseList.isEmpty()) {
                templist.add("往日学习");
                templist.addAll(myCourseBean.getStudentCourseItemList());
            }
        }
        return templist;
    }

    /**
     * An empty list shows the buy-course version of the placeholder, which is the same layout as
     * the login one with a different image and texts; otherwise the list is shown.
     */
    private void onDataRead(List<Object> list) {
        if (list.isEmpty()) {
            mCouseDefaultLayout.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            mDefaultImageView.setImageResource(R.mipmap.bg_go_buy_course);
            tvLoginDesc.setText(getString(R.string.buy_course_tip));
            tvNotLogin.setText(getString(R.string.buy_class));
        } else {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mCouseDefaultLayout.setVisibility(View.GONE);
            setRecycleViewData(list);
        }
    }

    /**
     * The click handler is registered again on each call. A click records the position and course
     * id, then opens the detail screen with request code 1, so the result reaches
     * onActivityResult. The date extra is the start time, a space, and the day of week.
     */
    private void setRecycleViewData(List<Object> list) {
        mMyCourseAdapter.setData(mMyCourseBean, list);

        mMyCourseAdapter.setOnItemClick((adapter, pos) -> {
            if (getActivity() != null) {
                currentPos = pos;
                currentCourseId = adapter.getCourseId();
                ARouter.getInstance().build("/room/CourseDetailActivity").withString("courseId", adapter.getCourseId()).withString("type", adapter.getProcessing()).withString("date", adapter.getStartTime() + " " + adapter.getDayOfWeek()).navigation(getActivity(), 1);
            }
        });
    }

    /**
     * tv_not_login reads "buy class" while signed in, so there it switches MainActivity to tab
     * index 0; signed out, it opens login. Retry hides the error view and refetches only when
     * signed in.
     */
    @OnClick({R.id.tv_not_login, R.id.tv_net_empty_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_login:
                if (UserManager.getInstance().isLogin()) {
                    ((MainActivity) getActivity()).checkFragmentByPosition(0);
                } else {
                    startActivity(LoginActivity.buildIntent(getActivity()));
                }
                break;
            case R.id.tv_net_empty_retry:
                mEmptyView.setVisibility(View.GONE);
                if (UserManager.getInstance().isLogin()) {
                    mPresenter.requestData(UserManager.getInstance().getUserEntity().getId());
                }
                break;
        }
    }

    /**
     * Restores the normal view. A non-null bean replaces mMyCourseBean and re-renders, then
     * today's yyyyMMdd is stored so onResume won't refetch until a later day. A null bean shows
     * the buy-course placeholder and stores no date.
     */
    @MVP_Itr
    public void requestNetworkSuccess(MyCourseBean bean) {
        mNormalView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        if (bean != null) {
            mMyCourseBean = bean;
            onDataRead(mergeData(bean));
            MMKVUtil.getInstance().putInt(TIME_KEY, Integer.parseInt(DateUtil.getFormatDateTime(new Date(System.currentTimeMillis()), "yyyyMMdd")));
        } else {
            mCouseDefaultLayout.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            mDefaultImageView.setImageResource(R.mipmap.bg_go_buy_course);
            tvLoginDesc.setText(getString(R.string.buy_course_tip));
            tvNotLogin.setText(getString(R.string.buy_class));
        }
    }

    @MVP_Itr
    public void requestNetworkFaild(String bean) {
        mNormalView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        tvNetEmptyRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Same view state as a failed fetch; used when the cache is empty and the device is offline.
     */
    private void setEmptyView() {
        mNormalView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        tvNetEmptyRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the page's items to templist and hands the grown list to the adapter again. isLast
     * sets the flag even when the page is empty.
     */
    @MVP_Itr
    public void requestLoadMoreDataSuccess(MyCourseLoadMoreBean bean) {
        if (bean != null) {
            List<MyCourseItemListBean> list = bean.getContent();
            if (list != null && !list.isEmpty()) {
                templist.addAll(list);
                setRecycleViewData(templist);
            }
            isNeedLoadMore = !bean.isLast();
        }
    }

    /**
     * The toast appears only when offline. The page is rolled back so the next load-more retries
     * it: page 3 failing gives 2, and the next onLoadMore asks for 3 again. Page 0 is never
     * decremented.
     */
    @MVP_Itr
    public void requestLoadMoreDataFaild(String bean) {
        if (!NetWorkUtil.isNetworkAvailable()) {
            MyToast.getInstance().init(getActivity()).makeTextCenter(getActivity(), R.mipmap.loading_faild, "没有网络，请检查网络配置", 1500);
        }
        if (currentPage != 0) {
            currentPage--;
            if (mSmartRefreshLayout != null)
                mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * A missing STAR_COUNT reads as -1 and is ignored. Any value of 0 or more updates the item
     * recorded at click time. The request code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (resultCode == Activity.RESULT_OK && data != null) {
            int value = data.getIntExtra("STAR_COUNT", -1);
            if (value >= 0) {
                mMyCourseAdapter.notifyDataItemChange(currentCourseId, currentPos, value);
            }
        }
    }

    /**
     * A stored 0 means no successful fetch yet, so no refresh happens. yyyyMMdd integers grow day
     * by day, so a smaller stored value means the day has changed and data is refetched.
     */
    @Override
    public void onResume() {
        super.onResume();
        int timeKey = MMKVUtil.getInstance().getInt(TIME_KEY, 0);
        if (timeKey != 0 && timeKey < Integer.parseInt(DateUtil.getFormatDateTime(new Date(System.currentTimeMillis()), "yyyyMMdd")))
            if (mPresenter != null) {
                mPresenter.requestData(UserManager.getInstance().getUserEntity().getId());
            }
        appBarLayout.getBackground().mutate().setAlpha(mAppBarBackgroundAlpha);
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mBarControlListener != null) {
            mBarControlListener.onNeedOffsetView(null);
        }
    }

    /**
     * Releases the cache-read chain and both bus subscriptions.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getDefault().unregister(mDisposable, mRefreshDispo, mLogoutDispo);
    }

    /**
     * Clamps the distance to 255 and uses it directly as the background alpha. The title and icon
     * alpha is distance/255, snapped to 1 above 0.17. A distance of 43 gives about 0.169, while 44
     * gives about 0.173 and becomes fully opaque.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setToolbatStatus(int distance) {
        if (distance > 255) {
            distance = 255;
        }
        mAppBarBackgroundAlpha = distance;
        float alpha = mAppBarBackgroundAlpha / (float) 255;
        if (alpha > 0.17) {
            alpha = 1f;
        }
        mCourseIcon.setAlpha(alpha);
        tvTitle.setAlpha(alpha);
        appBarLayout.getBackground().mutate().setAlpha(distance);
    }
}
