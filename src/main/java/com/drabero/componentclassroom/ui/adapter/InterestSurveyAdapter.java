/*
 * Shows survey choices with a bracketed title and an image, and records which ones the user taps
 * in mList. Each row click toggles that item's membership and its like mark straight away, without
 * refreshing the adapter. Because membership uses contains and remove, selection depends on
 * LikeWhatBean equality. getLikeWhatData hands out the collected choices.
 */
package com.drabero.componentclassroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;
import com.drabero.component.util.CoursePlayerUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.model.bean.LikeWhatBean;

import java.util.ArrayList;
import java.util.List;

public class InterestSurveyAdapter extends CommonAdapter<LikeWhatBean> {
    private final List<LikeWhatBean> mList;
    private Context mContext;

    public InterestSurveyAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    protected void convert(ViewHolder viewHolder, LikeWhatBean item, int position) {
        if (item == null) return;
        String name = item.getTitle();
        if (!TextUtils.isEmpty(name)) {
            // Wraps the title in 《》 unless both brackets are already present, so "Art" becomes
            // "《Art》". An empty title leaves the previous text in a recycled row.
            if (name.contains("\u300a") && name.contains("\u300b"))
                viewHolder.setText(R.id.tv_course_name, name);
            else viewHolder.setText(R.id.tv_course_name, "\u300a" + name + "\u300b");
        }
        // Rebuilds the mark from the selection list on every bind, so recycled rows show the right
        // state.
        viewHolder.setVisibleOrInvisible(R.id.iv_like, mList.contains(item));
        RoundedCorners roundedCorners = new RoundedCorners(10);
        // The image field is joined onto the CoursePlayerUtil.getPath() prefix to form the load
        // address.
        Glide.with(mContext).load(CoursePlayerUtil.getPath() + item.getImage())
                .apply(RequestOptions.bitmapTransform(roundedCorners)).into((ImageView) viewHolder.getView(R.id.iv_icon));
        // The listener is replaced on each bind and updates the visible holder directly.
        viewHolder.getConvertView().setOnClickListener(v -> {
            if (mList != null && mList.contains(item)) {
                viewHolder.setVisibleOrInvisible(R.id.iv_like, false);
                mList.remove(item);
            } else {
                viewHolder.setVisibleOrInvisible(R.id.iv_like, true);
                mList.add(item);
            }
        });
    }

    /**
     * Returns the adapter's own list rather than a copy, so later taps keep changing what the
     * caller holds.
     */
    public List<LikeWhatBean> getLikeWhatData() {return mList;}
}
