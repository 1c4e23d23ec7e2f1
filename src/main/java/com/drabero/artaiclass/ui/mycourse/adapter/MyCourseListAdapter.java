/*
 * Binds each course card: title, week label, content and a cover image loaded with Glide, then
 * builds two nested vertical lists inside the card. For every bound item it creates a fresh list
 * with a MyCourseListWeekAdapter for the course's weeks, and a fresh list with a
 * MyCourseListDescriptionAdapter for its description strings. It fills each list in place and
 * notifies the child adapter. The two list fields hold only the lists of the card bound most
 * recently.
 */
package com.drabero.artaiclass.ui.mycourse.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.MyCourseListBean;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCourseListAdapter extends CommonAdapter<MyCourseListBean.DataBean> {
    private List<MyCourseListBean.DataBean.WeeksBean> mList = new ArrayList<>();
    private List<String> mDescription = new ArrayList<>();

    public MyCourseListAdapter(Context context, int layoutId, List<MyCourseListBean.DataBean> datas, int type) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyCourseListBean.DataBean dataBean, int position) {

        // The fixed course icon shows until Glide finishes loading the image path into the same
        // view.
        holder.setImageResource(R.id.iv_course, R.mipmap.icon_allcourse);
        holder.setText(R.id.tv_title, dataBean.getTitle());
        holder.setText(R.id.tv_weeks, dataBean.getWeek());
        holder.setText(R.id.tv_content, dataBean.getContent());

        ImageView iv = holder.getView(R.id.iv_course);
        //gilde 加载图片
        Glide.with(mContext).load(dataBean.getImagePath()).into(iv);

        holder.itemView.setEnabled(false);

        //二级adapte  的recyclerview
        RecyclerView rlv_week = holder.getView(R.id.rlv_week);
        rlv_week.setLayoutManager(new LinearLayoutManager(mContext));
        //提升recycleview性能
        rlv_week.setHasFixedSize(true);
        //每个条目使用自己的列表，避免子adapter共用同一份数据
        mList = new ArrayList<>();
        // The week adapter keeps this same list object and reads its size, so the list is created
        // empty here and filled in place below.
        MyCourseListWeekAdapter weekAdapter = new MyCourseListWeekAdapter(mContext, R.layout.my_course_list_week, mList);
        rlv_week.setAdapter(weekAdapter);

        List<MyCourseListBean.DataBean.WeeksBean> dataList = dataBean.getWeeks();
        // A null weeks list leaves the child list empty, so the card shows no week rows.
        if (dataList != null) {
            mList.clear();
            mList.addAll(dataList);
            weekAdapter.notifyDataSetChanged();
        }


        //二级adapte  的recyclerview
        RecyclerView rlv_description = holder.getView(R.id.rlv_description);
        rlv_description.setLayoutManager(new LinearLayoutManager(mContext));
        //提升recycleview性能
        rlv_description.setHasFixedSize(true);


        // Each bind replaces the adapter, so a recycled card never keeps description rows from the
        // course it showed before.
        mDescription = new ArrayList<>();
        MyCourseListDescriptionAdapter descriptionAdapter = new MyCourseListDescriptionAdapter(mContext, R.layout.item_course_description, mDescription);
        rlv_description.setAdapter(descriptionAdapter);

        List<String> description = dataBean.getDescription();
        if (description != null) {
            mDescription.clear();
            mDescription.addAll(description);
            descriptionAdapter.notifyDataSetChanged();
        }
    }
}
