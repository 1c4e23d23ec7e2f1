package com.drabero.component.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drabero.component.R;
import com.drabero.component.util.Dimensions;
import com.drabero.component.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;

/**
 * Screen template. onCreate: setContentView(initLayoutResID()), ButterKnife.bind, setToolbar(),
 * initView(savedInstanceState), initEvent(). Subclasses that need a value before the toolbar is
 * set read it before calling super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /** True between onResume and onPause. */
    protected boolean mForeground;

    private float mSwipeStartX = -1;
    private float mSwipeStartY;

    public abstract int initLayoutResID();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(initLayoutResID());
        ButterKnife.bind(this);
        setToolbar();
        initView(savedInstanceState);
        initEvent();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initEvent() {
    }

    /** A layout with a Toolbar R.id.toolbar gets it as action bar, with a back icon. */
    protected void setToolbar() {
        if (findViewById(R.id.toolbar) instanceof Toolbar) {
            settingToolbar(R.id.toolbar, R.id.toolbar_title, R.mipmap.icon_back);
        }
    }

    /**
     * Makes the toolbar the support action bar (options menus show on it), with the title in the
     * text view (the activity title if the layout left it empty) and navigationIconRes as back
     * icon; 0 shows none.
     */
    protected void settingToolbar(int toolbarId, int titleTextViewId, int navigationIconRes) {
        Toolbar toolbar = findViewById(toolbarId);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(titleTextViewId);
        if (title != null && TextUtils.isEmpty(title.getText())) {
            title.setText(getTitle());
        }
        if (navigationIconRes != 0) {
            toolbar.setNavigationIcon(navigationIconRes);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /** Whether a swipe to the right from the left edge goes back. */
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mSwipeStartX = ev.getX() <= Dimensions.dip2px(16) && isSupportSwipeBack() ? ev.getX() : -1;
            mSwipeStartY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mSwipeStartX >= 0) {
            float dx = ev.getX() - mSwipeStartX;
            mSwipeStartX = -1;
            if (dx > getWindow().getDecorView().getWidth() / 3f && Math.abs(ev.getY() - mSwipeStartY) < dx) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                onBackPressed();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Content under a transparent status bar; topView, if given, moves below it. */
    public void setStatusBar(View topView) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, topView);
    }

    /** Lists that page by load-more only: pull-to-refresh off. */
    protected void refreshSetting(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(false);
    }

    /** Shown once the server has reported the last page. */
    protected void setNoMoreDataView(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    protected void visibleView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void goneView(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mForeground = false;
    }
}
