/*
 * Shows a course's description strings as rows and treats the last string as hidden detail text.
 * Every string but the last gets a visible row. The second-to-last row also carries an expandable
 * section holding the last string and an arrow, and tapping that row expands or collapses it.
 * expandState, keyed by adapter position, records whether the section is open and decides which
 * action a tap takes.
 */
package com.drabero.artaiclass.ui.mycourse.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ImageView;

import com.drabero.artaiclass.R;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;
import com.drabero.commonlib.expandlayout.ExpandableLayoutListenerAdapter;
import com.drabero.commonlib.expandlayout.ExpandableLinearLayout;
import com.drabero.commonlib.expandlayout.Utils;

import java.util.List;

public class MyCourseListDescriptionAdapter extends CommonAdapter<String> {

    /**
     * This is the list object passed to the constructor, so changes the caller makes in place are
     * seen here.
     */
    private List<String> mDescription;
    private SparseBooleanArray expandState = new SparseBooleanArray();

    public MyCourseListDescriptionAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        mDescription = datas;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        // With 4 strings, positions 0 and 1 are plain rows. Position 2 is a row plus the
        // expandable section showing string 3, and position 3 hides its row.
        if (position < mDescription.size() - 1) {
            holder.setVisible(R.id.ll_three, true);
            holder.setText(R.id.tv_description, s);
            if (position == mDescription.size() - 2) {//倒数第二个
                holder.setVisible(R.id.expandableLayout, true);
                holder.setVisible(R.id.iv_buttonLayout, true);
                holder.setText(R.id.tv_open_show_content, mDescription.get(position + 1));
                expandableLayoutSetting(holder, position);
            } else {
                holder.setVisible(R.id.expandableLayout, false);
                holder.setVisible(R.id.iv_buttonLayout, false);
                // Holders are recycled, so a row that once held the expand toggle loses its click
                // listener here.
                holder.setOnClickListener(R.id.ll_three, null);
            }
        } else {
            holder.setVisible(R.id.ll_three, false);
        }

    }

    /**
     * ExpandLayout
     */
    private void expandableLayoutSetting(ViewHolder holder, int position) {
        ExpandableLinearLayout viewById = holder.getView(R.id.expandableLayout);
        ImageView ivButtonLayout = holder.getView(R.id.iv_buttonLayout);
        viewById.setInRecyclerView(true);
        viewById.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                super.onPreOpen();
                Utils.createRotateAnimator(ivButtonLayout, 0f, 180f).start();
                // The state is recorded in the pre-open and pre-close callbacks, so the tap
                // handler below sees the new state as soon as the animation starts.
                expandState.put(position, true);
            }

            @Override
            public void onPreClose() {
                super.onPreClose();
                Utils.createRotateAnimator(ivButtonLayout, 180f, 0f).start();
                expandState.put(position, false);
            }


        });
        holder.setOnClickListener(R.id.ll_three, v -> {
            // SparseBooleanArray returns false for a missing key, so the first tap expands the
            // section.
            if (expandState.get(position)) {
                viewById.collapse();
            } else {
                viewById.expand();
            }
        });
    }
}
