// Stand-in for XBanner (com.stx.xhb.xbanner): pages through the banner list, fills each page through the caller's loadImage adapter, plays itself and reports clicks.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, this stub draws no indicator dots or tip text, and it plays only after
 * startAutoPlay is called rather than by default.
 */
public class XBanner extends FrameLayout {

    private static final long AUTO_PLAY_INTERVAL_MS = 3000;

    private final ViewPager mPager;
    private List<?> mData = Collections.emptyList();
    private int mLayoutResId;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mClickListener;
    private boolean mAutoPlay;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            if (count > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, AUTO_PLAY_INTERVAL_MS);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object model = mData.get(position);
                View page = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
                if (mAdapter != null) {
                    mAdapter.loadBanner(XBanner.this, model, page, position);
                }
                page.setOnClickListener(v -> {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(XBanner.this, model, v, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // New data or a new adapter rebuilds every page.
                return POSITION_NONE;
            }
        });
    }

    /**
     * The transformer argument is ignored and the plain slide is kept, unlike the library, which
     * installs the animation the transformer names.
     */
    public void setPageTransformer(Transformer transformer) {
        // Default is the pager's plain slide.
        mPager.setPageTransformer(false, null);
    }

    /**
     * @param layoutResId the layout inflated for each page
     * @param models      one element per page, handed back to the adapter and click listener
     */
    public void setBannerData(int layoutResId, List<?> models) {
        mLayoutResId = layoutResId;
        mData = models == null ? Collections.emptyList() : models;
        refresh();
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        removeCallbacks(mNextPage);
        postDelayed(mNextPage, AUTO_PLAY_INTERVAL_MS);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        removeCallbacks(mNextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paused while off screen; playing again when back if it was playing.
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private void refresh() {
        PagerAdapter adapter = mPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
