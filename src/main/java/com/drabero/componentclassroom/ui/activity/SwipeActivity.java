/*
 * Shows image URLs passed in the launching intent as swipeable, zoomable pages and closes itself
 * when an image is tapped. initView reads the "imagelist" and "position" extras and then attaches
 * an inner pager adapter. The adapter creates one PhotoView per page when it is requested and
 * removes it when the pager discards it. The adapter reads the activity's imagelist field
 * directly, so that field must be set before the adapter is attached.
 */
package com.drabero.componentclassroom.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabero.component.base.BaseActivity;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.sobot.chat.widget.photoview.HackyViewPager;
import com.sobot.chat.widget.photoview.PhotoView;
import com.sobot.chat.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class SwipeActivity extends BaseActivity {



    @BindView(R2.id.vp)
    HackyViewPager viewPager;

    private HomePicturePagerAdapter swipeAdapter;
    private ArrayList<String> imagelist = new ArrayList<>();


    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_swipe;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // The extra is cast without a check; if it is absent the list becomes null and the adapter
        // reports zero pages.
        imagelist = (ArrayList<String>) getIntent().getSerializableExtra("imagelist");

        // The default of 0 opens the first page, and a caller passing -1 leaves the pager on its
        // own starting page.
        int position = getIntent().getIntExtra("position", 0);
        initData();

        swipeAdapter = new HomePicturePagerAdapter();
        viewPager.setAdapter(swipeAdapter);
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initData() {
        // Looks up the pager by id again and stores it in viewPager, so the adapter below is set
        // on whatever view R.id.vp returns.
        viewPager = findViewById(R.id.vp);
    }


    /**
     * 滑动加载图片的适配器
     */
    private class HomePicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (imagelist != null) {
                return imagelist.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is the PhotoView returned from instantiateItem, so an
            // identity comparison matches a page to its view.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            PhotoView photoView = new PhotoView(SwipeActivity.this);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            photoView.setFocusable(true);
            photoView.setClickable(true);

            // url stays null only when the list is null, and getCount is 0 then, so the pager
            // requests no pages. Memory and disk caching are both turned off, so each newly
            // created page loads its image again.
            String url = null;
            if (imagelist != null) {
                url = imagelist.get(position);
            }

            //加载图片
            Glide.with(SwipeActivity.this)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(photoView);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                /**
                 * 图片的点击事件
                 */
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    //关闭页面，支持时带过渡动画
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Activity transitions exist from API 21, where
                        // ActivityCompat.finishAfterTransition reverses the entry transition
                        // before the activity closes.
                        ActivityCompat.finishAfterTransition(SwipeActivity.this);
                    } else {
                        finish();
                    }
                }
            });
            // The view must be added to the container here and removed in destroyItem, because the
            // pager keeps only the returned object.
            container.addView(photoView);
            return photoView;

        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale, so after notifyDataSetChanged all pages are
            // destroyed and rebuilt from the current list.
            return POSITION_NONE;
        }

    }
}
