/*
 * Adapts a list to rows that all use one layout by registering a single delegate that accepts
 * every item and hands binding to the subclass's convert.
 */
package com.drabero.baserecycleview.adapter;

import android.content.Context;

import com.drabero.baserecycleview.base.ItemViewDelegate;
import com.drabero.baserecycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with one row layout for every item.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    /** Starts with an empty list, filled later through setNewData or addDataAll. */
    public CommonAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<>());
    }

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // This delegate is added first and accepts every item, so every position gets view type 0
        // and any delegate added later is never chosen.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // The qualified call reaches the adapter's abstract convert rather than the
                // delegate's own method of the same name, which would call itself forever.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
