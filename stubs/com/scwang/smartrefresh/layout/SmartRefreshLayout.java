// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): holds its content, calls the refresh listener on a pull down at the top and the load-more listener on a pull up at the bottom.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, this stub draws no header and no pull animation: a vertical drag past twice
 * the touch slop at the top or bottom of the content starts the refresh or load-more at once,
 * without waiting for release, and the footer is only a no-more-data line.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final int mTouchSlop;
    private View mContent;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;
    private boolean mPullHandled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mContent != null) {
            // The content takes all the room the footer leaves.
            LayoutParams params = (LayoutParams) mContent.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            mContent.setLayoutParams(params);
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
        } else {
            removeView(mFooter);
        }
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooter.setNoMoreData(mNoMoreData);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only the busy flag is cleared, since this stub has no header to close, unlike the
        // library, which animates its header shut.
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * Ends the load-more either way; a failed one may simply be pulled again.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored here, whereas the library's classic footer shows a failed
        // state when it is false.
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    private RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return onPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        onPull(ev);
        // Keeps receiving the gesture when no child takes it.
        return true;
    }

    /**
     * Follows one gesture and starts at most one refresh or load-more for it. Returns true once
     * the gesture has been used, so the content stops getting it.
     */
    private boolean onPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullHandled = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mPullHandled || mContent == null || mRefreshing || mLoading) {
                    return mPullHandled;
                }
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !mContent.canScrollVertically(-1)
                        && mEnableRefresh && mRefreshListener != null) {
                    mPullHandled = true;
                    mRefreshing = true;
                    mRefreshListener.onRefresh(this);
                } else if (dy < -mTouchSlop && !mContent.canScrollVertically(1) && !mNoMoreData
                        && mLoadMoreListener != null) {
                    mPullHandled = true;
                    mLoading = true;
                    mLoadMoreListener.onLoadMore(this);
                }
                return mPullHandled;
            default:
                return mPullHandled;
        }
    }
}
