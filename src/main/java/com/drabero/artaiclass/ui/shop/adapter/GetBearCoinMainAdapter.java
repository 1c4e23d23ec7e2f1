/*
 * Renders the task-and-shop page as a list of ShopTypeBean sections. Each section becomes one of
 * two row kinds, chosen by the bean's flags: a recommended-task section that can be expanded or
 * collapsed, or a prize-exchange section listing products. Both kinds inflate the same section
 * layout and differ only in header text, which views are visible and which nested adapter fills
 * the inner RecyclerView. The expand state, the two task lists and the inner task adapter live on
 * this outer adapter. Binding the task row fills them, and the show-more click later reads them in
 * showArrowAnimator, so that row must be bound before the toggle can act.
 */
package com.drabero.artaiclass.ui.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.ShopTypeBean;
import com.drabero.artaiclass.model.bean.UserTaskListBean;
import com.drabero.artaiclass.ui.shop.activity.ShopActivity;
import com.drabero.artaiclass.ui.shop.activity.TaskCenterActivity;
import com.drabero.artaiclass.util.RouterUtil;
import com.drabero.baserecycleview.adapter.MultiItemTypeAdapter;
import com.drabero.baserecycleview.base.ItemViewDelegate;
import com.drabero.baserecycleview.base.ViewHolder;
import com.drabero.baserecycleview.divider.RecycleViewDivider;
import com.drabero.bottomtablayout.SystemUtil;
import com.drabero.commonlib.expandlayout.Utils;
import com.drabero.component.user.UserManager;

import java.util.List;

public class GetBearCoinMainAdapter extends MultiItemTypeAdapter<ShopTypeBean> {
    /**
     * Expanded state, kept across rebinds, so a rebind of the task row keeps showing the full list
     * once it has been opened.
     */
    private boolean isOpen;
    /**
     * Replaced on every bind of the task row, so the toggle always updates the adapter attached to
     * the most recently bound row.
     */
    private UserTaskAdapter mTaskdapter;
    private List<UserTaskListBean> taskListAll;
    /**
     * First two entries of taskListAll, taken with subList; assigned only when there are more than
     * two tasks and the row is collapsed.
     */
    private List<UserTaskListBean> taskListDefault;

    public GetBearCoinMainAdapter(Context context, List<ShopTypeBean> datas) {
        super(context, datas);
        addItemViewDelegate(new RecommendTaskDelegate());
        addItemViewDelegate(new ConvertPrizeDelegate());
    }

    /**
     * Flips isOpen and swaps the inner data. When collapsed, it rotates the arrow from 0 to 180
     * degrees and shows every task; when expanded, it rotates back and restores the two-item list.
     * For example, with 5 tasks the row shows 2, one click shows 5, and a second click shows 2
     * again.
     */
    private void showArrowAnimator(ImageView ivArrow, TextView tvShowTask) {
        if (isOpen) {
            isOpen = false;
            Utils.createRotateAnimator(ivArrow, 180.0F, 0.0F).start();
            tvShowTask.setText(mContext.getString(R.string.show_all_task));
            if (mTaskdapter != null) {
                mTaskdapter.setNewData(taskListDefault);
            }
        } else {
            isOpen = true;
            Utils.createRotateAnimator(ivArrow, 0.0F, 180.0F).start();
            tvShowTask.setText(mContext.getString(R.string.hide_all_task));
            mTaskdapter.setNewData(taskListAll);

        }
    }

    private class RecommendTaskDelegate implements ItemViewDelegate<ShopTypeBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_shop_title_recycle;
        }

        @Override
        public boolean isForViewType(ShopTypeBean item, int position) {
            return item.isRecommendTask;
        }

        @Override
        public void convert(ViewHolder holder, ShopTypeBean item, int position) {
            RecyclerView rvShop = holder.getView(R.id.rv_content);
            ImageView ivArrow = holder.getView(R.id.iv_arrow);
            TextView tvShowTask = holder.getView(R.id.tv_show_alltask);
            holder.setText(R.id.tv_shop_title, "推荐任务");
            holder.setText(R.id.tv_shop_rectask, "做任务赚小熊币");
            holder.setVisible(R.id.ll_show_more, true);
            holder.setVisible(R.id.tv_shop_rectask, true);
            holder.setVisible(R.id.view_empty, false);
            // The second argument fills UserTaskAdapter's type parameter and the third fills its
            // item layout.
            mTaskdapter = new UserTaskAdapter(mContext, R.layout.item_shop_rectask, R.layout.item_task_view);
            rvShop.setLayoutManager(new LinearLayoutManager(mContext));
            int dividerHeight = SystemUtil.dp2px(mContext, 0.25f);
            // Recycled holders keep their decorations, so the divider (0.25dp converted to px) is
            // added only once instead of stacking on every bind.
            if (rvShop.getItemDecorationCount() == 0) {
                rvShop.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager
                        .HORIZONTAL, dividerHeight, ContextCompat.getColor(mContext, R.color.color_e6e6e6)));
            }
            taskListAll = item.userTaskList;
            // The show-more control appears only when tasks would be hidden: with 3 tasks it is
            // shown, with 2 it is hidden.
            if (taskListAll.size() > 2) {
                holder.setVisible(R.id.ll_show_more, true);
            } else {
                holder.setVisible(R.id.ll_show_more, false);
            }
            //此处展示数据
            if (!isOpen && taskListAll.size() > 2) {
                taskListDefault = taskListAll.subList(0, 2);
                mTaskdapter.setNewData(taskListDefault);
            } else {
                mTaskdapter.setNewData(taskListAll);
            }
            rvShop.setAdapter(mTaskdapter);
            // The task center opens only for a logged-in user; anyone else is sent to login first.
            holder.setOnClickListener(R.id.tv_shop_rectask, view -> {
                //更多任务
                if (UserManager.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, TaskCenterActivity.class));
                } else {
                    RouterUtil.skipLoginActivity(mContext);
                }
            });

            holder.setOnClickListener(R.id.ll_show_more, v -> showArrowAnimator(ivArrow, tvShowTask));
        }
    }

    /**
     * Prize-exchange section: the show-more control is hidden, the empty view is shown, and the
     * bean's productList is loaded into a fresh ShopAdapter on each bind; its header action opens
     * ShopActivity.
     */
    private class ConvertPrizeDelegate implements ItemViewDelegate<ShopTypeBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_shop_title_recycle;
        }

        @Override
        public boolean isForViewType(ShopTypeBean item, int position) {
            return item.isConvertPrize;
        }

        @Override
        public void convert(ViewHolder holder, ShopTypeBean item, int position) {
            RecyclerView rvPrizeShop = holder.getView(R.id.rv_content);
            holder.setText(R.id.tv_shop_title, "兑换奖品");
            holder.setText(R.id.tv_shop_rectask, "去商城");
            holder.setVisible(R.id.ll_show_more, false);
            holder.setVisible(R.id.tv_shop_rectask, true);
            holder.setVisible(R.id.view_empty, true);
            ShopAdapter shopAdapter = new ShopAdapter(mContext, R.layout.item_shop_view);
            rvPrizeShop.setLayoutManager(new LinearLayoutManager(mContext));
            shopAdapter.addDataAll(item.productList);
            rvPrizeShop.setAdapter(shopAdapter);
            holder.setOnClickListener(R.id.tv_shop_rectask, view -> {
                //去商城
                mContext.startActivity(new Intent(mContext, ShopActivity.class));

            });
        }
    }
}
