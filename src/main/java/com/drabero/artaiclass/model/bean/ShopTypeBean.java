/*
 * List entry tagged TASK_TYPE or PRIZE_TYPE that carries a task list, a product list and two
 * flags. Both lists start empty rather than null.
 */
package com.drabero.artaiclass.model.bean;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeBean implements Comparable<ShopTypeBean> {
    public static final int TASK_TYPE = 0;
    public static final int PRIZE_TYPE = 1;
    public int type = TASK_TYPE;//0是任务 1是可兑换奖品
    public List<UserTaskListBean> userTaskList = new ArrayList<>();//任务列表
    public List<SimpleProductListBean> productList = new ArrayList<>();//兑奖列表
    public boolean isConvertPrize; // 是否是可兑换奖品
    public boolean isRecommendTask; // 是否是推荐的任务

    /**
     * Subtraction sorts by type ascending, so with 0 and 1 tasks come before prizes: 0 - 1 = -1.
     */
    @Override
    public int compareTo(ShopTypeBean o) {
        return type - o.type;
    }
}
