/*
 * Binds AccountBean rows of the coin detail list, drawing each row as a credit or a debit
 * according to the type fixed at construction.
 */
package com.drabero.artaiclass.ui.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.AccountBean;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;

public class BearCoinDetallAdapter extends CommonAdapter<AccountBean> {

    private int mType;

    public BearCoinDetallAdapter(Context context, int type,int layoutId) {
        super(context, layoutId);
        mType = type;
    }

    @Override
    protected void convert(ViewHolder holder, AccountBean beanInfos, int position) {
        // A null bean returns before any setter runs, so a recycled row keeps whatever its
        // previous binding put there.
        if (beanInfos == null) {
            return;
        }
        holder.setText(R.id.tv_title, beanInfos.getDesc());
        // Type 0 shows the amount with a plus sign and no icon, so an amount of 30 gives "+30".
        // Any other type gives "-30", shows the icon and loads getLink() into it with 10-pixel
        // rounded corners.
        if(mType == 0){
            holder.setText(R.id.tv_bear_bi_num, "+" + beanInfos.getAmount());
            holder.setVisible(R.id.iv_icon, false);
        }else{
            holder.setText(R.id.tv_bear_bi_num, "-" + beanInfos.getAmount());
            holder.setVisible(R.id.iv_icon, true);
        }
        holder.setText(R.id.tv_time, beanInfos.getUpdateDate());
        if(mType == 0){
            holder.setVisible(R.id.iv_icon, false);
        }else{
            holder.setVisible(R.id.iv_icon, true);
            RoundedCorners roundedCorners = new RoundedCorners(10);
            Glide.with(mContext).load(beanInfos.getLink())                    .apply(RequestOptions.bitmapTransform(roundedCorners))
                    .into((ImageView) holder.getView(R.id.iv_icon));
        }

    }


}
