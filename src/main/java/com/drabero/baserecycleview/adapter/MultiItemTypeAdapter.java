package com.drabero.baserecycleview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabero.baserecycleview.base.ItemViewDelegate;
import com.drabero.baserecycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are drawn by delegates: each item goes to the first delegate, in the
 * order added, whose isForViewType accepts it.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /** The caller's list itself, not a copy, so later changes to it show after a notify. */
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas != null ? datas : new ArrayList<>();
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
    }

    /**
     * The row click is set before convert, so a listener that convert puts on the row replaces it.
     * It reports the item and position of this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = mDatas.get(position);
        holder.getConvertView().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, item, position);
            }
        });
        mDelegates.get(holder.getItemViewType()).convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Takes the given list as the data, without copying, and redraws. Passing the current list
     * again is safe.
     */
    public void setNewData(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Appends to the current list and redraws; null adds nothing. */
    public void addDataAll(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position);
    }
}
