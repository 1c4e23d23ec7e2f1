/*
 * Lists audio comments, each showing its length in seconds and a static or animated audio icon.
 * The bean's playState decides which icon appears. Row taps go to an optional OnItemOnclick
 * listener, set through a chaining setter.
 */
package com.drabero.componentclassroom.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.model.bean.WorkWallDetailBean;

import java.util.List;

public class WorkDetailAdapter extends CommonAdapter<WorkWallDetailBean.StudentCourseTaskCommentBean> {
    private OnItemOnclick mOnItemOnclick;

    public WorkDetailAdapter(Context context, int layoutId, List<WorkWallDetailBean.StudentCourseTaskCommentBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Returns this so the setter can be chained onto the constructor.
     */
    public WorkDetailAdapter setOnItemOnclick(OnItemOnclick onItemOnclick) {
        this.mOnItemOnclick = onItemOnclick;
        return this;
    }

    @Override protected void convert(ViewHolder holder, WorkWallDetailBean.StudentCourseTaskCommentBean item, int position) {
        // Length with a '' suffix, for example 5 becomes "5''".
        holder.setText(R.id.tv_seconds, item.getSoundCommentSecond() + "''");
        // Cancels any earlier Glide load and resets to the static icon, so a recycled row does not
        // keep a previous row's animation.
        Glide.with(mContext).clear((ImageView) holder.getView(R.id.gif_listen_comment));
        holder.setImageResource(R.id.gif_listen_comment, R.mipmap.room_audio_db);
        if (item.isPlayState()) {
            holder.setVisible(R.id.tv_listen_comment, false);
            // The animated icon and the hidden listen label both mark the row as playing.
            Glide.with(mContext).asGif().load(R.mipmap.room_play_audio).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into((ImageView) holder.getView(R.id.gif_listen_comment));
        } else holder.setVisible(R.id.tv_listen_comment, true);
        holder.getConvertView().setOnClickListener(v -> {
            // position is the value captured at bind time.
            if (mOnItemOnclick != null) mOnItemOnclick.onItemclick(position, item);
        });
    }

    public interface OnItemOnclick {
        void onItemclick(int position, WorkWallDetailBean.StudentCourseTaskCommentBean item);
    }
}
