/*
 * Places header views at positions 0 to n-1 and maps every later position to the inner adapter by
 * subtracting the header count. Header view types are keys in a SparseArrayCompat, starting at
 * 100000, and a view type found there is served as a header while any other goes to the inner
 * adapter. The observer registered in the constructor repeats each of the inner adapter's notices
 * on this wrapper.
 */
package com.drabero.baserecycleview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabero.baserecycleview.base.ViewHolder;

/**
 * Puts header views before the rows of an inner adapter. The inner adapter keeps its own
 * positions; its change notices are passed on, shifted past the headers.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Headers get view types 100000, 100001 and so on; an inner view type equal to one of these
     * would be taken for that header.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Only the start positions of the move are passed on, as a single notifyItemMoved.
                notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
            }
        });
    }

    public void addHeaderView(View view) {
        // Each key is the current size plus the base, so the second header gets 100001; a new key
        // is always the largest, so keys stay in the order headers were added. Adding a header
        // does not notify the list.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            // keyAt goes by key order, which equals the order headers were added, so header i gets
            // its own type.
            return mHeaderViews.keyAt(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type that is not in the header map gives null and falls through to the inner
        // adapter.
        View header = mHeaderViews.get(viewType);
        if (header != null) {
            // A header inflated without a parent has no layout params; it takes the list's width.
            if (header.getLayoutParams() == null) {
                // A header view inflated without a parent has no layout params, so it is given
                // RecyclerView params, MATCH_PARENT wide and WRAP_CONTENT high.
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Each header is one view instance, wrapped in a new holder whenever RecyclerView
            // creates a holder for its type.
            return new ViewHolder(header);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header positions are not bound; the header views are shown as they were given.
        if (position >= getHeadersCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }

    @Override
    public int getItemCount() {
        // Header count plus inner count; with 2 headers and 5 inner items, position 4 binds inner
        // position 2.
        return getHeadersCount() + mInnerAdapter.getItemCount();
    }
}
