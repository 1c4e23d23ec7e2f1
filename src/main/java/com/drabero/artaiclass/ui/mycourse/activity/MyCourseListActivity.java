/*
 * Shows the user's course list as a toolbar above a tab strip and a pager of five list fragments,
 * one per level, plus a bottom dialog that shows or hides the tab strip. initView creates the
 * presenter, toolbar and dialog, then fills the pager. A successful network callback from the
 * presenter rebuilds the pager the same way. Clicking the title or the arrow opens the dialog and
 * turns the arrow, and any dismissal turns it back. Resume and pause are reported to the analytics
 * agent.
 */
package com.drabero.artaiclass.ui.mycourse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.mvp.manager.MyCourseSupMvpManager;
import com.drabero.artaiclass.mvp.presenter.IMyCourseListSupPresenter;
import com.drabero.artaiclass.presenter.MyCourseListSupPresenter;
import com.drabero.artaiclass.ui.mycourse.fragment.MyCourseListFragment;
import com.drabero.commonlib.expandlayout.Utils;
import com.drabero.commonlib.widget.FragmentAdapter;
import com.drabero.component.base.BaseActivity;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我上的课
 *
 */
@MVP_V(
        key = "MyCourseSup",
        packaged = "com.drabero.artaiclass.mvp",
        presenters = {MyCourseListSupPresenter.class})
public class MyCourseListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    // Built once in initDialog; onClick only shows it, so it is null-checked there.
    private Dialog mDialog;
    private IMyCourseListSupPresenter mPresenter;


    @Override
    public int initLayoutResID() {
        return R.layout.activity_myclass_list;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created from this activity at the start of setup, before the pager is first filled.
        mPresenter = MyCourseSupMvpManager.createMyCourseListSupPresenterDelegate(this);
        initToolbar();
        initData();
        initDialog();

        // Fills the pager once at startup; requestNetworkSuccess runs the same path again later.
        onDataRead();
    }

    private void initToolbar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);

        // Installs the toolbar as the action bar only when none is set yet. The title text then
        // goes to the separate title view, since the toolbar's own title was blanked above.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        toolbarTitle.setText(getTitle());
    }

    private void initData() {

    }

    @MVP_Itr
    public void requestNetworkSuccess(){
        // Rebuilds the whole pager with a fresh adapter and five new fragments rather than
        // updating the existing pages.
        onDataRead();
    }

    @MVP_Itr
    public void requestNetworkFaild(){
    }

    private void onDataRead() {
        initFragmenAdapter();
    }

    public void initFragmenAdapter() {
        if (getSupportFragmentManager() == null) {
            return;
        }

        List<Fragment> fragments = new ArrayList<>();
        List<String> list_Title = new ArrayList<>();

        // type runs from 1 to 5, so there are five tabs titled "Level 1" to "Level 5". Each title
        // sits at the same index as the fragment created for that type.
        for(int type = 1; type < 6; type++){
            list_Title.add("Level " + type);
            fragments.add(createListFragments(type));
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, list_Title);
        // If either view is unbound, the adapter is built but never attached.
        if (viewpager != null && tablayout != null) {
            viewpager.setAdapter(adapter);
            tablayout.setupWithViewPager(viewpager);
        }
    }

    @OnClick({R.id.toolbar_title, R.id.iv_arrow_down})
    public void onClick(View view) {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        // The arrow turns from 0 to 180 degrees on every click; the dialog's dismiss listener
        // turns it back.
        Utils.createRotateAnimator(ivArrowDown, 0f, 180f).start();
    }

    private MyCourseListFragment createListFragments(int type) {
        MyCourseListFragment mListFragment = new MyCourseListFragment();
        Bundle bundle = new Bundle();
        // The level number reaches the fragment only through this "type" argument.
        bundle.putInt("type", type);
        mListFragment.setArguments(bundle);
        return mListFragment;
    }

    private void initDialog() {
        mDialog = new Dialog(this, R.style.public_DialogBottomStyle);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        // Stopping here leaves the dialog with no content layout and no button listeners.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.public_DialogBottomStyleAnimation);
        window.setContentView(View.inflate(this, R.layout.dialog_my_course_list, null));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_class_type = mDialog.findViewById(R.id.tv_class_type);
        TextView tv_class_system = mDialog.findViewById(R.id.tv_class_system);
        TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
        // Class type hides the tab strip and class system shows it. Both only change visibility
        // and leave the pager's pages as they are.
        tv_class_type.setOnClickListener(v -> {
            tablayout.setVisibility(View.GONE);
            mDialog.dismiss();
        });
        tv_class_system.setOnClickListener(v -> {
            tablayout.setVisibility(View.VISIBLE);
            mDialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> mDialog.dismiss());
        // Runs on every dismissal, whether from a button, a cancel or a touch outside, so the
        // arrow goes back from 180 to 0 degrees.
        mDialog.setOnDismissListener(dialogInterface -> Utils.createRotateAnimator(ivArrowDown, 180f, 0f).start());
    }

    // Starts this screen with no extras; the activity reads none.
    public static Intent buildIntent(Context context) {
        return new Intent(context, MyCourseListActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so each visible period is reported to the analytics
        // agent.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
