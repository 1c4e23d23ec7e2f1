/*
 * Binds one week row of a course: week label, title, an optional daily-main line and an activity
 * label, styled as locked or open. A locked week is drawn grey with the lock icon shown and the
 * star bars and arrows hidden, and a tap on the row shows a toast. An open week is drawn yellow,
 * has star ratings filled from the bean and has no tap action. The row's divider is hidden on the
 * last position, read from the same list the caller fills.
 */
package com.drabero.artaiclass.ui.mycourse.adapter;

import android.content.Context;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.MyCourseListBean;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.commonlib.widget.RatingBarView;

import java.util.List;

public class MyCourseListWeekAdapter extends CommonAdapter<MyCourseListBean.DataBean.WeeksBean> {
    private List<MyCourseListBean.DataBean.WeeksBean> mList;

    public MyCourseListWeekAdapter(Context context, int layoutId, List<MyCourseListBean.DataBean.WeeksBean> datas) {
        super(context, layoutId, datas);
        mList = datas;
    }

    @Override
    protected void convert(ViewHolder holder, MyCourseListBean.DataBean.WeeksBean weeksBean, int position) {
        // With 3 weeks, positions 0 and 1 show the divider and position 2 hides it.
        holder.setVisible(R.id.v_line, position != mList.size() - 1);
        boolean isLock = weeksBean.isIsLock();
        if (isLock) {
            holder.setBackgroundRes(R.id.tv_week, R.drawable.shape_btn_gray_radius_week);
            holder.setBackgroundRes(R.id.tv_activity, R.drawable.shape_gray_border);
            holder.setTextColor(R.id.tv_activity, mContext.getResources().getColor(R.color.public_c_999999));
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.public_c_999999));
            holder.setVisible(R.id.rating_bar, false);
            holder.setVisible(R.id.iv_arrow, false);
            holder.setVisible(R.id.iv_lock, true);
            holder.setVisible(R.id.rating_day_main_bar, false);
            holder.setVisible(R.id.day_main_arrow, false);

            holder.setBackgroundRes(R.id.tv_day_main, R.drawable.shape_gray_border);
            holder.setTextColor(R.id.tv_day_main, mContext.getResources().getColor(R.color.public_c_999999));
            holder.setTextColor(R.id.tv_day_main_title, mContext.getResources().getColor(R.color.public_c_999999));
            //点击事件
            holder.setOnClickListener(R.id.ll_week, v -> {
                MyToast.getInstance().showShortToast(mContext, "课程未开始");
            });
        } else {
            holder.setBackgroundRes(R.id.tv_week, R.drawable.shape_btn_yellow_radius_week);
            holder.setBackgroundRes(R.id.tv_activity, R.drawable.shape_yellow_border);
            holder.setTextColor(R.id.tv_activity, mContext.getResources().getColor(R.color.public_c_ff9c00));
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.public_c_222222));
            holder.setVisible(R.id.rating_bar, true);
            holder.setVisible(R.id.iv_arrow, true);
            holder.setVisible(R.id.iv_lock, false);
            holder.setVisible(R.id.rating_day_main_bar, true);
            holder.setVisible(R.id.day_main_arrow, true);

            holder.setBackgroundRes(R.id.tv_day_main, R.drawable.shape_yellow_border);
            holder.setTextColor(R.id.tv_day_main, mContext.getResources().getColor(R.color.public_c_ff9c00));
            holder.setTextColor(R.id.tv_day_main_title, mContext.getResources().getColor(R.color.public_c_222222));
            // Because holders are recycled, the listener from a locked binding is removed here and
            // the row is made non-clickable again.
            holder.setOnClickListener(R.id.ll_week, null);
            holder.getView(R.id.ll_week).setClickable(false);

            RatingBarView ratingById = holder.getView(R.id.rating_bar);
            ratingById.setStar(weeksBean.getStar());
        }
        // Week label and title are set after the lock branch, so both states show them; the lock
        // branch only changes their style.
        holder.setText(R.id.tv_week, weeksBean.getWWeek());
        holder.setText(R.id.tv_title, weeksBean.getWTitle());
        // getDayMain must be non-null because isEmpty is called on it. An empty value hides the
        // whole daily-main block.
        if (weeksBean.getDayMain().isEmpty()) {
            holder.setVisible(R.id.week_day_main_title, false);
        } else {
            holder.setVisible(R.id.week_day_main_title, true);
            holder.setText(R.id.tv_day_main_title, weeksBean.getWTitle());
            holder.setText(R.id.tv_day_main, weeksBean.getDayMain());
            // Locked weeks keep this star bar hidden, so its stars are set only when the week is
            // open.
            if (!isLock) {
                RatingBarView ratingById_day_main = holder.getView(R.id.rating_day_main_bar);
                ratingById_day_main.setStar(weeksBean.getDayMainStar());
            }
        }
        //判断  隐藏
        //大师互动课和名师直播课两者都没有就隐藏活动
        //大师互动课
        String masterInteract = weeksBean.getMasterInteract();
        //名师直播课
        String teacherPlaying = weeksBean.getTeacherPlaying();
        // Both strings must be non-null for these isEmpty calls.
        if (masterInteract.isEmpty() && teacherPlaying.isEmpty()) {
            holder.setVisible(R.id.tv_activity, false);
        } else {
            //有一种存在就要显示活动
            holder.setVisible(R.id.tv_activity, true);
            //就设置文字
            if (!masterInteract.isEmpty()) {
                // The text changes only when a value equals its fixed label. When both match, the
                // live-class label is applied second and wins.
                if ("大师互动课".equals(masterInteract)) {
                    holder.setText(R.id.tv_activity, masterInteract);
                }
            }
            //就设置文字
            if (!teacherPlaying.isEmpty()) {
                if ("名师直播课".equals(teacherPlaying)) {
                    // A live-class week hides the week star bar even when the week is open.
                    holder.setVisible(R.id.rating_bar, false);
                    holder.setText(R.id.tv_activity, teacherPlaying);
                }
            }
        }
    }
}
