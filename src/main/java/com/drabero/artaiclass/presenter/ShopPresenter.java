/*
 * Builds the shop screen from home3Init and handles sign-in and task completion. getBearBiData
 * clears the shared mShopTypeList, then appends a task section and a prize-exchange section as
 * they appear in the reply, sending the view a freshly sorted copy via sortShopData each time.
 * Account and sign-in info go to their own callbacks. completesign and completeTask both report
 * the returned AccountBean through onSignSuccess, and their failures are only logged.
 * smoothMoveToPosition is a scrolling helper for the view's list.
 */
package com.drabero.artaiclass.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.artaiclass.model.bean.GetBearBiBean;
import com.drabero.artaiclass.model.bean.ShopTypeBean;
import com.drabero.artaiclass.mvp.view.IShopView;
import com.drabero.component.util.LoggerUtil;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 获取商店页面的数据
 */
public class ShopPresenter {
    private IShopView mView;
    /**
     * Holds the sections built from the latest reply; the view receives new sorted lists, so a
     * later clear does not empty the lists it already holds.
     */
    private List<ShopTypeBean> mShopTypeList = new ArrayList<>();

    public ShopPresenter(IShopView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void getBearBiData(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        //防止重复加载
        if (mShopTypeList != null) {
            mShopTypeList.clear();
        }
        RxNet.getInstance().get("home/v1/config/home3Init", map, GetBearBiBean.class, new DefaultCallBack<GetBearBiBean>() {
            @Override
            public void success(GetBearBiBean bean) {
                if (bean != null) {
                    // onSuccess fires for any non-null reply, before any section is sent.
                    mView.onSuccess();
                    if (bean.getUserTaskList() != null && bean.getUserTaskList().size() > 0) {
                        //把不同的数据区分类型
                        ShopTypeBean typeBean = new ShopTypeBean();
                        typeBean.isRecommendTask = true;//是否是任务推荐类型
                        typeBean.userTaskList = bean.getUserTaskList();//获取任务列表数据
                        // type 0 marks the task section and type 1 the prize-exchange section.
                        typeBean.type = 0;
                        mShopTypeList.add(typeBean);
                        // When both sections exist the view gets two lists: first one holding only
                        // the task section, then one holding both.
                        mView.onTaskListSuccess(sortShopData(mShopTypeList));
                    }
                    // Unlike the task list, an empty product list still creates a section; only
                    // null skips it.
                    if (bean.getSimpleProductList() != null) {
                        ShopTypeBean typeBean1 = new ShopTypeBean();
                        typeBean1.isConvertPrize = true;//是否是兑换有奖类型
                        typeBean1.productList = bean.getSimpleProductList();//获取兑换有奖的数据
                        typeBean1.type = 1;
                        mShopTypeList.add(typeBean1);
                        mView.onProductList(sortShopData(mShopTypeList));
                    }
                    if (bean.getAccount() != null) {
                        mView.onAccountSuccess(bean.getAccount());
                    }
                    if (bean.getSignInInfo() != null) {
                        mView.onSignInInfoSuccess(bean.getSignInInfo());
                    }

                }
            }

            @Override
            public void failed(String code, String message) {
                mView.onError();
            }
        });
    }

    /**
     * 签到
     */
    @MVP_Itr
    public void completesign(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        RxNet.getInstance().get("a/v1/task/completeSign", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
            @Override
            public void success(AccountBean bean) {
                if (bean != null) {
                    mView.onSignSuccess(bean);
                }
            }

            @Override
            public void failed(String code, String message) {
                LoggerUtil.e("failed=====");
            }
        });
    }

    /**
     * Uses the same reply handling as completesign, so the callback alone does not tell a finished
     * task from a sign-in.
     */
    public void completeTask(String uid,String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        map.put("taskId",taskId);
        RxNet.getInstance().get("a/v1/task/completeTask", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
            @Override
            public void success(AccountBean bean) {
                if (bean != null) {
                    mView.onSignSuccess(bean);
                }
            }

            @Override
            public void failed(String code, String message) {
                LoggerUtil.e("failed=====");
            }
        });
    }

    /**
     * 给数据排序（借助TreeSet）
     */

    @MVP_Itr
    public List<ShopTypeBean> sortShopData(List<ShopTypeBean> list) {
        List<ShopTypeBean> customList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // TreeSet orders by ShopTypeBean's own Comparable implementation and throws
            // ClassCastException if it has none; beans that compare as equal are kept once.
            TreeSet<ShopTypeBean> mTreeSet = new TreeSet<>();
            for (ShopTypeBean bean : list) {
                mTreeSet.add(bean);
            }
            if (mTreeSet.size() > 0) {
                Iterator<ShopTypeBean> iterator = mTreeSet.iterator();
                while (iterator.hasNext()) {
                    customList.add(iterator.next());
                }
            }
            // A null or empty input gives an empty list, never null.
            return customList;
        }
        return customList;
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param mRecyclerView 要滚动的列表
     * @param n             要跳转的位置
     */
    @MVP_Itr
    public void smoothMoveToPosition(RecyclerView mRecyclerView, final int n) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // Worked example: with items 3 to 8 visible, n = 1 uses smoothScrollToPosition, n = 5
        // gives movePosition 2 and scrolls by child 2's top offset so item 5 reaches the top, and
        // n = 12 uses smoothScrollToPosition again.
        if (n < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // 跳转位置在第一个可见项之后，且在最后一个可见项之前
            // smoothScrollBy来滑动到指定位置
            int movePosition = n - firstItem;
            // The bounds check keeps getChildAt within the attached children, because an index
            // outside them would return null.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(n);
        }
    }
}
