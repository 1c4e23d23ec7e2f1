/*
 * Feeds a RecyclerView with country entries, each row showing an area name and its code, and
 * supplies sticky section headers built from each entry's category. Rows whose categories are
 * equal get the same header id, so the sticky-header adapter shows one header over each run of
 * equal categories. Tapping a row hands that row's entry to the optional OnItemClick listener.
 */
package com.drabero.artaiclass.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.CountryBean;
import com.drabero.baserecycleview.stickyheader.StickyRecyclerHeadersAdapter;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

  private Context mContext;

  private List<CountryBean.PayloadBean.ListBean> mList;
  private OnItemClick mOnItemClick;

  public CountryAdapter(Context context,
      List<CountryBean.PayloadBean.ListBean> list) {
    mContext = context;
    mList = list;
  }

  public interface OnItemClick {

    void onItemClick(CountryBean.PayloadBean.ListBean listBean);

  }

  /**
   * Returns this so the setter can be chained onto the constructor. While no listener is set, row
   * taps do nothing.
   */
  public CountryAdapter setOnItemClick(OnItemClick onItemClick) {
    mOnItemClick = onItemClick;
    return this;
  }

  @Override
  public long getHeaderId(int position) {
    //处理最后一行的粘性头部
    position = mList.size() == position ? position - 1 : position;
    // Rows with equal categories share an id because the id is the absolute hash of the category
    // string. A position equal to the list size is clamped to the last index: with 5 items,
    // position 5 reads item 4.
    return Math.abs(mList.get(position).getCategory().hashCode());
  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(mContext)
        .inflate(R.layout.head_country, parent, false);
    return new StickyViewHolder(view);
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    StickyViewHolder holder = (StickyViewHolder) viewHolder;
    // The header text is the category of the item at this position, the same value whose hash gave
    // the header id.
    holder.mHeadTitle.setText(mList.get(position).getCategory());
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext)
        .inflate(R.layout.item_country, parent, false);
    return new CountryViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    CountryViewHolder holder = (CountryViewHolder) viewHolder;
    holder.mArea.setText(mList.get(position).getArea());
    holder.mAreaCode.setText(mList.get(position).getAreaCode());
    // The listener field is read when the tap happens, so a listener set after binding still
    // receives taps.
    holder.itemView.setOnClickListener(v -> {
      if (mOnItemClick != null) {
        mOnItemClick.onItemClick(mList.get(position));
      }
    });

  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
    return mList == null ? 0 : mList.size();
  }

  private static class CountryViewHolder extends RecyclerView.ViewHolder {

    private TextView mArea;
    private TextView mAreaCode;

    private CountryViewHolder(@NonNull View itemView) {
      super(itemView);
      mArea = itemView.findViewById(R.id.tv_country);
      mAreaCode = itemView.findViewById(R.id.tv_sms_code);
    }

  }


  private static class StickyViewHolder extends RecyclerView.ViewHolder {

    private TextView mHeadTitle;

    StickyViewHolder(@NonNull View itemView) {
      super(itemView);
      mHeadTitle = itemView.findViewById(R.id.tv_country_head);
    }
  }
}
