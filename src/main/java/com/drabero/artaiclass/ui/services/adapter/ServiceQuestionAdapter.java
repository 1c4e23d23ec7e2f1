/*
 * An accordion-style adapter for question items, each showing a title and body inside an
 * expandable layout. Every bind stores the item's layout and arrow view by position, and wires the
 * layout's pre-open and pre-close callbacks to rotate the arrow and record the state in
 * expandState. A row click uses that recorded state to expand or collapse the item. It then uses
 * mLastOpenPosition to collapse the item opened before, so that normally one item stays open.
 */
package com.drabero.artaiclass.ui.services.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ImageView;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.QuestionsBean;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;
import com.drabero.commonlib.expandlayout.ExpandableLayoutListenerAdapter;
import com.drabero.commonlib.expandlayout.ExpandableLinearLayout;
import com.drabero.commonlib.expandlayout.Utils;

import java.util.HashMap;

public class ServiceQuestionAdapter extends CommonAdapter<QuestionsBean> {
    /**
     * Keyed by adapter position; SparseBooleanArray.get returns false for keys never set, so
     * unseen items count as collapsed.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();
    /**
     * Position to the most recently bound views; rebinding the same position overwrites the entry.
     */
    private HashMap<Integer, ExpandableLinearLayout> mExpandableLayoutMap = new HashMap<>();
    private HashMap<Integer, ImageView> mExpandableImageViewtMap = new HashMap<>();
    /**
     * -1 means no item has been opened yet, which the >= 0 check in the click handler relies on.
     */
    private int mLastOpenPosition = -1;


    public ServiceQuestionAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(ViewHolder holder, QuestionsBean item, int position) {
        holder.setText(R.id.tv_expand_title, item.getTitle());
        holder.setText(R.id.tv_expand_content, item.getBody());
        expandableLayoutSetting(holder, position);
    }

    private void expandableLayoutSetting(ViewHolder holder, int position) {
        ExpandableLinearLayout view = holder.getView(R.id.expandableLayout);
        ImageView ivButtonLayout = holder.getView(R.id.iv_buttonLayout);
        view.setInRecyclerView(true);
        mExpandableLayoutMap.put(position, view);
        mExpandableImageViewtMap.put(position, ivButtonLayout);
        view.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                super.onPreOpen();
                // On opening, the arrow turns from 0 to 180 degrees and the position is marked
                // open.
                Utils.createRotateAnimator(ivButtonLayout, 0f, 180f).start();
                expandState.put(position, true);
            }

            @Override
            public void onPreClose() {
                super.onPreClose();
                close(position, ivButtonLayout);
            }
        });
        holder.setOnClickListener(R.id.rl_rootview, v -> {
            // Toggles by the recorded state rather than asking the view.
            if (expandState.get(position)) {
                view.collapse();
            } else {
                view.expand();
            }
            // Collapse the item that was opened before, if it is another one
            if (mLastOpenPosition != position && mLastOpenPosition >= 0
                    && expandState.get(mLastOpenPosition)) {
                ExpandableLinearLayout layout = mExpandableLayoutMap.get(mLastOpenPosition);
                if (layout != null) {
                    layout.setExpanded(false);
                    ImageView imageView = mExpandableImageViewtMap.get(mLastOpenPosition);
                    // close is called directly so the arrow rotates back and the state is cleared
                    // for that position.
                    close(mLastOpenPosition, imageView);
                }
            }
            // Recorded even when this click collapsed the item; expandState then keeps the next
            // click from closing it twice.
            mLastOpenPosition = position;
        });
    }

    /**
     * Shared by onPreClose and the click handler: turns the arrow from 180 back to 0 and marks the
     * position collapsed.
     */
    private void close(int position, ImageView imageView) {
        Utils.createRotateAnimator(imageView, 180f, 0f).start();
        expandState.put(position, false);
    }
}
