/*
 * Binds each SimpleProductListBean to a product row with its name, subtitle, price, a redemption
 * count label and a banner image. The banner is center-cropped and given rounded corners, and
 * tapping anywhere on the row passes the product's URL to Router.
 */
package com.drabero.artaiclass.ui.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.SimpleProductListBean;
import com.drabero.artaiclass.webview.Router;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;

public class ShopAdapter extends CommonAdapter<SimpleProductListBean> {
    private final int imageCorners;
    private Context mContext;
    public ShopAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
        // The corner radius is resolved once, in pixels, from the dp_8 dimension and reused for
        // every row.
        imageCorners = mContext.getResources().getDimensionPixelSize(R.dimen.dp_8);
    }
    @Override
    protected void convert(ViewHolder holder, SimpleProductListBean item, int position) {
        holder.setText(R.id.tv_shop_title, item.getName());
        holder.setText(R.id.tv_shop_dec, item.getSub_title());
        // Appending an empty string turns the price into the String that setText takes.
        holder.setText(R.id.tv_shop_money, item.getPrice() + "");
        holder.setText(R.id.tv_prize_state, "已兑换" + (item.getView() + item.getSales()));
        Glide.with(mContext)
                .load(item.getBanner())
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(imageCorners)))
                .into((ImageView) holder.getView(R.id.iv_prize));
        // The listener is reset on each bind, so a recycled row opens the URL of the item it
        // currently shows.
        holder.getConvertView().setOnClickListener(view -> Router.getInstance().handleWebUrl(mContext,item.getUrl()));
    }
}
