/*
 * Yes/no course survey dialog. The constructor inflates the survey layout into a separate inner
 * Dialog, mDialog, and binds its views onto this object; showDialog and dismissDialog act only on
 * that inner dialog. A tap on either answer dismisses it, reports the answer to the listener and
 * unbinds, so one instance takes one answer.
 */
package com.drabero.componentclassroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.component.util.CoursePlayerUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.R2;
import com.drabero.componentclassroom.impl.ICourserSurveyListener;
import com.drabero.componentclassroom.model.bean.CoursePlayStepBean;

public class CourseLikeOrNotDialog extends Dialog {
    private Activity mContext;
    private ICourserSurveyListener mListener;
    @BindView(R2.id.iv_course_icon)
    ImageView ivCourseIcon;
    @BindView(R2.id.ll_course_icon)
    RelativeLayout llCourseIcon;
    @BindView(R2.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R2.id.iv_true)
    ImageView ivTrue;
    @BindView(R2.id.iv_false)
    ImageView ivFalse;

    private Dialog mDialog;
    private Unbinder bind;

    public CourseLikeOrNotDialog(@NonNull Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.room_dialog_course_survey, null);
        mDialog = new Dialog(mContext);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        // After unbind these bound fields are null, so setData must run before an answer is
        // tapped.
        bind = ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        Window w = mDialog.getWindow();
        w.setGravity(Gravity.CENTER);//设置dialog的位置居中
        w.setWindowAnimations(R.style.public_DialogBottomStyleAnimation);  //添加动画
        //设置Dialog背景RGBA颜色属性的背景
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));

        // Touch outside is off, so Back is what cancels mDialog, and that finishes the host
        // activity; dismissDialog does not reach this listener.
        mDialog.setOnCancelListener(dialog -> mContext.finish());
    }

    public void setData(CoursePlayStepBean.StepsBean item) {
        if (item != null) {
            RoundedCorners roundedCorners = new RoundedCorners(10);
            // The image URL is CoursePlayerUtil.getPath() followed by the item's image, drawn with
            // corners rounded by 10 px.
            Glide.with(mContext).load(CoursePlayerUtil.getPath() + item.getImage()).apply(RequestOptions.bitmapTransform(roundedCorners)).into(ivCourseIcon);
            String text = item.getTitle();
            if (!TextUtils.isEmpty(text)) {
                // A title is wrapped only when it lacks either mark: "Art" becomes 《Art》, 《Art》
                // stays as it is, and 《Art becomes 《《Art》. A null or empty title leaves the old
                // text in place.
                if (text.contains("《") && text.contains("》")) {
                    tvCourseName.setText(text);
                } else {
                    tvCourseName.setText("《" + text + "》");
                }
            }
        }
    }

    /**
     * iv_false-iv_true
     */
    @OnClick({R2.id.iv_false, R2.id.iv_true})
    public void onViewClick(View v) {
        dismissDialog();
        if (mListener != null) {
            // iv_true reports true and iv_false reports false; unbinding afterwards removes both
            // click listeners, so no second answer arrives.
            mListener.onCourseLikeOrNotReslut(v.getId() == R.id.iv_true);
        }
        if (bind != null) {
            bind.unbind();
        }
    }


    public void showDialog() {
        // The isShowing guards make repeated show or dismiss calls do nothing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setOnCourseLikeOrNotListener(ICourserSurveyListener listener) {
        mListener = listener;
    }
}
