/*
 * Binds a list of HomeBean.ProductsBean items to rows of R.layout.item_home through the one item
 * delegate registered in the constructor. Each bind copies the product's text fields into the row,
 * picks the price text and color by whether getIsClose is empty, hides the periods label for
 * system courses and strikes through the original-price text. It also writes a system course's URL
 * into the shared static URLConstants.SYSTEMCOURSE_URL.
 */
package com.drabero.artaiclass.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.HomeBean;
import com.drabero.baserecycleview.adapter.MultiItemTypeAdapter;
import com.drabero.baserecycleview.base.ItemViewDelegate;
import com.drabero.baserecycleview.base.ViewHolder;
import com.drabero.component.constants.URLConstants;

import java.util.List;

/**
 * Description: Home列表适配器
 */
public class HomeAdapter extends MultiItemTypeAdapter<HomeBean.ProductsBean> {
    public HomeAdapter(Context mContext, List<HomeBean.ProductsBean> datas) {
        super(mContext, datas);
        // The delegate accepts every item, so every row uses the same layout.
        addItemViewDelegate(new HomeDelegate());
    }

    private class HomeDelegate implements ItemViewDelegate<HomeBean.ProductsBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_home;
        }

        @Override
        public boolean isForViewType(HomeBean.ProductsBean item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, HomeBean.ProductsBean productsBean, int position) {
            // Binding a system-course row overwrites the global URL, so if several products are
            // system courses, the one bound last decides the value.
            if(productsBean.isSystemCourse()){
                URLConstants.SYSTEMCOURSE_URL=productsBean.getUrl();//更新系统课APP webview跳转 的url
            }
            holder.setText(R.id.tv_class_type, productsBean.getBlock());
            holder.setText(R.id.tv_number_periods, productsBean.getPeriod());
            holder.setText(R.id.tv_class_type_title, productsBean.getTitle());
            holder.setText(R.id.tv_class_type_desc, productsBean.getDesc());
            holder.setText(R.id.tv_discount_tip, productsBean.getLabel());
            holder.setText(R.id.tv_expire, productsBean.getOriginal());
            holder.setText(R.id.tv_sold_out, productsBean.getSales());
            holder.setText(R.id.tv_section, productsBean.getSection());
            // Rows are recycled, so both branches set text and color. A non-empty getIsClose
            // string replaces the price and uses public_c_ff9c00; otherwise the price is shown in
            // public_c_ff3225.
            if (! TextUtils.isEmpty(productsBean.getIsClose())) {
                holder.setText(R.id.tv_price, productsBean.getIsClose());
                ((TextView) holder.getConvertView().findViewById(R.id.tv_price)).setTextColor(mContext.getResources().getColor(R.color.public_c_ff9c00));
            } else {
                holder.setText(R.id.tv_price, productsBean.getPrice());
                ((TextView) holder.getConvertView().findViewById(R.id.tv_price)).setTextColor(mContext.getResources().getColor(R.color.public_c_ff3225));
            }

            // Visibility is set both ways because ViewHolders are reused. Without the else, a row
            // recycled from a system course would keep the periods label hidden.
            if(productsBean.isSystemCourse()){
                holder.getConvertView().findViewById(R.id.tv_number_periods).setVisibility(View.GONE);
            }else{
                holder.getConvertView().findViewById(R.id.tv_number_periods).setVisibility(View.VISIBLE);
            }
            //加上删除效果
            ((TextView) holder.getConvertView().findViewById(R.id.tv_expire)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
