/*
 * Leaves room above each group's first row in getItemOffsets and paints header views over the list
 * in onDrawOver. The header views are not children of the RecyclerView: they are measured and laid
 * out here and drawn straight onto the canvas. A group starts wherever a row's header id differs
 * from the previous row's, and one header view is cached for each id. The header of the top
 * visible row is held at the top and pushed up by the next group's header.
 */
package com.drabero.baserecycleview.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a group header above the first row of each group of a vertical list, and keeps the header
 * of the top visible row pinned at the top until the next group's header pushes it out.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    @SuppressWarnings("rawtypes")
    private final StickyRecyclerHeadersAdapter mAdapter;
    /** One bound header view per header id. */
    private final LongSparseArray<View> mHeaders = new LongSparseArray<>();

    @SuppressWarnings("rawtypes")
    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
    }

    private boolean startsGroup(int position) {
        // Position 0 always starts a group; with ids 5, 5, 7 groups start at 0 and 2. Rows with
        // equal ids that are not next to each other each get a gap but share one cached view.
        return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long id = mAdapter.getHeaderId(position);
        View header = mHeaders.get(id);
        // A header is created and bound only the first time its id is asked for, so later changes
        // to that group's data keep the content that was bound first.
        if (header == null) {
            RecyclerView.ViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
            mAdapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            mHeaders.put(id, header);
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // The header is measured again only when the list's inner width changed or the header
        // requested layout; otherwise the size from before is reused.
        if (header.getWidth() != width || header.isLayoutRequested()) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // A fixed positive height in the header's layout params is used exactly; any other
            // height lets the header take its natural height.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            // The gap is the header's height, which is why getHeader measures the header before it
            // returns.
            outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only group starts get a header, except the first visible child, which always draws
            // one as the pinned header even in the middle of a group.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // The pinned header: at the top, pushed up by the next group's header.
                top = startsGroup(position) ? Math.max(0, top) : 0;
                // Finds the first group start below and lifts the pinned header so that it ends
                // where that header begins; for example, with a header height of 40 and a next row
                // top of 60, nextTop is 20 and top becomes min(0, -20) = -20, so half of the
                // pinned header is pushed off.
                for (int j = 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && startsGroup(nextPosition)) {
                        int nextTop = next.getTop() - getHeader(parent, nextPosition).getHeight();
                        top = Math.min(top, nextTop - header.getHeight());
                        break;
                    }
                }
            }
            c.save();
            // Header views are laid out at 0,0, so the canvas is moved to the list's left padding
            // and the computed top before drawing.
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    }
}
