/*
 * Multi-choice interest survey dialog. As with the yes/no dialog, the layout lives in a separate
 * inner Dialog whose views are bound onto this object. setData picks a two- or three-column grid
 * from the item count and fills an InterestSurveyAdapter. The commit button turns the adapter's
 * chosen items and the stored student and course ids into JSON for the listener, then dismisses
 * and unbinds. With nothing chosen it shows a toast and stays open.
 */
package com.drabero.componentclassroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.util.LoggerUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.impl.ICourserSurveyListener;
import com.drabero.componentclassroom.model.bean.CourseLikeWhatBean;
import com.drabero.componentclassroom.model.bean.LikeWhatBean;
import com.drabero.componentclassroom.ui.adapter.InterestSurveyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程调查用户喜好
 */
public class CourseLikeWhatDialog extends Dialog {
    /**
     * Item count at which the grid moves from two columns to three.
     */
    private static final int THRESHOLD = 6;
    private Activity mContext;
    private ICourserSurveyListener mListener;
    private Dialog mDialog;
    private InterestSurveyAdapter mAdapter;
    private Unbinder bind;
    private String mStudentId, mCourseId;

    @BindView(R2.id.rv_interest)
    RecyclerView rvInterest;
    @BindView(R2.id.iv_commit)
    ImageView ivCommit;

    public CourseLikeWhatDialog(@NonNull Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.room_dialog_course_likewhat, null);
        mDialog = new Dialog(mContext);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        bind = ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        Window w = mDialog.getWindow();
        w.setGravity(Gravity.CENTER);//设置dialog的位置居中
        w.setWindowAnimations(R.style.DialogBottomStyleAnimation);  //添加动画
        //设置Dialog背景RGBA颜色属性的背景
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));

        // Touch outside is off, so Back cancels mDialog and finishes the host activity; the
        // dismiss after commit does not.
        mDialog.setOnCancelListener(dialog -> mContext.finish());
    }

    /**
     * 设置数据
     * <p>
     * ≥6用3、<6用2
     */
    public void setData(List<LikeWhatBean> likeData, String studentId, String courseId) {
        // Column count and item layout use the same test: 5 items give 2 columns with the
        // two-column item layout, and 6 or more give 3. An empty list gets 2; a null list throws
        // NullPointerException.
        int spanCount = likeData.size() < THRESHOLD ? 2 : 3;
        rvInterest.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        rvInterest.setHasFixedSize(true);
        int layoutId = likeData.size() < THRESHOLD ? R.layout.room_item_intersurvey_view_two : R.layout.room_item_intersurvey_view_three;
        // Each call builds a new adapter that replaces the old one; setData must run before
        // commit, which reads mAdapter.
        mAdapter = new InterestSurveyAdapter(mContext, layoutId);
        rvInterest.setAdapter(mAdapter);
        mAdapter.addDataAll(likeData);
        mStudentId = studentId;
        mCourseId = courseId;
    }

    @OnClick(R2.id.iv_commit)
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_commit) {
            commit();
        }
    }

    private void commit() {
        List<LikeWhatBean> likeWhatData = mAdapter.getLikeWhatData();
        // A null or empty list from getLikeWhatData takes the toast branch and leaves the dialog
        // open.
        if (likeWhatData != null && likeWhatData.size() > 0) {
            List<CourseLikeWhatBean.Bean> list = new ArrayList<>();
            CourseLikeWhatBean courseLikeWhatBean = new CourseLikeWhatBean();
            for (int i = 0; i < likeWhatData.size(); i++) {
                LikeWhatBean likeWhatBean = likeWhatData.get(i);
                CourseLikeWhatBean.Bean itemBean = new CourseLikeWhatBean.Bean();
                itemBean.setType(likeWhatBean.getType());
                // Each entry keeps its type, and its title becomes the name, in list order.
                itemBean.setName(likeWhatBean.getTitle());
                list.add(itemBean);
            }
            courseLikeWhatBean.setStudentId(mStudentId);
            courseLikeWhatBean.setCourseId(mCourseId);
            courseLikeWhatBean.setLikes(list);
            Gson gson = new Gson();
            // The ids saved by setData go into the JSON along with the likes list; Gson's defaults
            // leave out null fields.
            String jsonData = gson.toJson(courseLikeWhatBean);
            LoggerUtil.e("JsonData===" +jsonData);
            if (mListener != null) {
                mListener.onCourseLikeWhatReslut(jsonData);
            }
            // Dismissing rather than cancelling keeps the host activity open; unbinding then nulls
            // the views and the commit listener, so the dialog cannot commit twice.
            dismissDialog();
            if (bind != null) {
                bind.unbind();
            }
        } else {
            MyToast.getInstance().showShortToast(mContext, mContext.getString(R.string.room_check_course_like_tips));
        }
    }

    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setOnCourseLikeWhatListener(ICourserSurveyListener listener) {
        mListener = listener;
    }
}
