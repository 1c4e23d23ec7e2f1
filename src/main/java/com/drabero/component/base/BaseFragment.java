package com.drabero.component.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabero.component.impl.IStatusBarControlListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;

/**
 * Tab and page template: the view inflated from getLayoutID() is bound with ButterKnife, then
 * initView(), initEvent(), initData() and loadData() run.
 */
public abstract class BaseFragment extends Fragment {

    /** The hosting activity when it offsets views under the status bar, else null. */
    protected IStatusBarControlListener mBarControlListener;

    public abstract int getLayoutID();

    public abstract void initView();

    public abstract void initData();

    public void initEvent() {
    }

    protected void loadData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof IStatusBarControlListener) {
            mBarControlListener = (IStatusBarControlListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        initData();
        loadData();
    }

    /** Lists that page by load-more only: pull-to-refresh off. */
    protected void refreshSetting(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(false);
    }

    /** Shown once the server has reported the last page. */
    protected void setNoMoreDataView(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}
