/*
 * Fills one course-step card per ParagraphListBean with a title, an optional description, an icon,
 * a download mark and a rounded background colour. The bean's isStudy value picks between the
 * disabled and normal icon. The icon field is reused as scratch state on every convert call.
 * Locked items get a grey colour written into the bean itself before the background is drawn.
 */
package com.drabero.componentclassroom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;

public class CourseStepMainAdapter extends CommonAdapter<ParagraphListBean> {
    private final float cornersRadius;
    private String icon;

    public CourseStepMainAdapter(Context context, int layoutId) {
        super(context, layoutId);
        // Pixel radius for the card background. The icon uses a fixed RoundedCorners(10) instead,
        // so the two radii can differ.
        cornersRadius = mContext.getResources().getDimensionPixelSize(R.dimen.dp_8);
    }

    @Override protected void convert(ViewHolder holder, ParagraphListBean item, int position) {
        if (item == null) return;
        holder.setVisible(R.id.rl_rootview, true);
        holder.setText(R.id.tv_class_title, item.getName());
        if (!TextUtils.isEmpty(item.getDescribe())) {
            holder.setVisible(R.id.tv_class_dec, true);
            holder.setText(R.id.tv_class_dec, item.getDescribe());
        } else holder.setVisible(R.id.tv_class_dec, false);
        RelativeLayout rl = holder.getView(R.id.rl_rootview);
        // isStudy 0 means locked. The grey set here changes the model object, so the colour stays
        // in the bean for later binds and for any other code that reads it.
        if (item.getIsStudy() == 0) {
            icon = item.getDisableIcon();
            holder.setVisible(R.id.iv_download_state, false);
            item.setColour("#E6E6E6");
        } else {
            // The mark needs isStudy exactly 1 and a position below 6. So position 6 with isStudy
            // 1 hides it, and so does any other nonzero isStudy value.
            if (item.getIsStudy() == 1 && position < 6) {
                holder.setVisible(R.id.iv_download_state, true);
            } else holder.setVisible(R.id.iv_download_state, false);
            icon = item.getIcon();
        }
        RoundedCorners roundedCorners = new RoundedCorners(10);
        Glide.with(mContext).load(icon).apply(RequestOptions.bitmapTransform(roundedCorners))
                .into((ImageView) holder.getView(R.id.iv_class_icon));
        String colour = item.getColour();
        // An empty colour leaves the background untouched, so a recycled row keeps whatever
        // background it had before.
        if (!TextUtils.isEmpty(colour)) {
            GradientDrawable drawable = new GradientDrawable();
            // Color.parseColor throws IllegalArgumentException on a malformed colour string.
            drawable.setColor(Color.parseColor(colour));
            drawable.setCornerRadius(cornersRadius);
            rl.setBackground(drawable);
        }
    }
}
