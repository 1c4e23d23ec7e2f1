/*
 * Shows the course opening panel: a title and a background image loaded from the course resource
 * folder. Construction resolves the folder prefix, inflates the layout and binds its two views.
 * setInfo fills them, and onDestory releases the binding. If the image fails to load, the view
 * logs the error, posts COURSERESOURCEFAILEVENT on RxBus and falls back to room_icon_start_1.
 */
package com.drabero.componentclassroom.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.LoggerUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;

/**
 * 功能：课程开场视图
 */

public class CoursePlayerStartView extends FrameLayout {

    @BindView(R2.id.tv_class_start_title)
    TextView tvClassStartTitle;
    @BindView(R2.id.iv_class_start_bg)
    ImageView ivClassStartBg;
    private final Context mContext;
    private String mCourseResourceFilePath;
    private Unbinder bind;

    public CoursePlayerStartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Prefix that setInfo puts in front of the file name.
        mCourseResourceFilePath = FileUtil.getCourseResourcePath(mContext);
        View view = View.inflate(mContext, R.layout.room_include_class_start, null);
        // Both view fields stay null until this bind.
        bind = ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * The bound views are not null-checked here, so setInfo must run after construction and before
     * onDestory. A null or empty title shows the app name instead.
     */
    public void setInfo(String title, String fileName) {
        tvClassStartTitle.setText(TextUtils.isEmpty(title) ? mContext.getString(R.string.app_name) : title);
        // The path is the prefix plus fileName. Both callbacks return false, so Glide goes on to
        // show the error drawable on failure and the loaded image on success.
        Glide.with(mContext).load(mCourseResourceFilePath + fileName).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                LoggerUtil.e("课程开场图片加载失败===" + e.getMessage());
                RxBus.getDefault().post(RxEvent.COURSERESOURCEFAILEVENT, true);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).error(R.mipmap.room_icon_start_1).into(ivClassStartBg);
    }

    public void onDestory() {
        if (bind != null) {
            // The binding throws if unbind is called twice, so onDestory must run only once.
            bind.unbind();
        }
    }
}
