/*
 * Builds a horizontal row of seven daily sign-in cells with six connector images between them, and
 * reports taps on a cell through a listener. Children alternate cell, connector, cell, so day d
 * sits at child index 2d and connectors take the odd indices. setViewByPosition fills a cell from
 * a sign-status bean and remembers the child index of today's unsigned cell. updateViewByPosition
 * later marks that remembered cell as signed, so it is meant to run after the beans have been
 * applied.
 */
package com.drabero.artaiclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.GetBearBiBean;
import com.drabero.component.util.AppUtils;
import com.drabero.component.util.Dimensions;

public class StepSignView extends LinearLayout {
    /**
     * Number of day cells; the connectors add MAX_NUM - 1 more children.
     */
    private static final int MAX_NUM = 7;
    private Context                     mContext;
    private OnViewClickListener         mListener;
    /**
     * Child index, not day number, of today's unsigned cell; it stays 0 until a bean for today
     * that is not yet signed is applied.
     */
    private int                         mTodayPosition;

    public interface OnViewClickListener {
        void onClickByPosition(int position);
    }

    public StepSignView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public StepSignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 设置线性布局为水平
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.AXIS_PULL_AFTER);

        // Space left for connectors is the screen width minus the margin and seven cell widths.
        // For example, 1080 - 162 - 7 × 81 = 351 px, shared by six connectors.
        float margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_54);
        int childWidth = (int) (Dimensions.getWidth(mContext) - margin - 7.0F * mContext
                .getResources().getDimensionPixelSize(R.dimen.dp_27));
        for (int i = 0; i < MAX_NUM; i++) {
            View childLayout = View.inflate(mContext, R.layout.inclu_sign_image_day, null);
            View stepView = View.inflate(mContext, R.layout.inclu_sign_stepview, null);
            ImageView view = stepView.findViewById(R.id.iv_ponit);
            if (AppUtils.isPad(mContext)) {
                view.setImageResource(R.mipmap.icon_six_point);
            } else {
                view.setImageResource(R.mipmap.icon_two_point);
            }

            addView(childLayout);
            final int position = i;
            // The listener receives the day number 0–6 captured here, not the child index that
            // setViewByPosition expects.
            childLayout.findViewById(R.id.ll_rootview).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClickByPosition(position);
                }
            });
            // A connector follows every cell except the last, so the row ends on a day cell.
            if (i < 6) {
                addView(stepView);
                LayoutParams params = (LayoutParams) stepView.getLayoutParams();
                // Integer division: 351 / 6 gives 58 px per connector, and the remainder is
                // dropped.
                params.width = childWidth / 6;
                stepView.setLayoutParams(params);
            }
        }
    }

    public void setViewByPosition(int position, GetBearBiBean.SignInInfoBean.SignStatusesBean bean) {
        // Odd child indices are connectors, which have no sign views, so those positions are
        // ignored.
        if (position % 2 != 0) {
            return;
        }
        View childView = getChildAt(position);
        if (childView != null) {
            ImageView imageView = childView.findViewById(R.id.iv_sign_state);
            TextView signTime = childView.findViewById(R.id.tv_sign_time);
            TextView signNum = childView.findViewById(R.id.tv_sign_num);
            signTime.setText(bean.getSignDate());
            signNum.setText("+" + bean.getAmount());
            setImageState(position, bean, imageView, signNum);
        }
    }

    /**
     * 设置对应位置的状态
     */
    private void setImageState(int position, GetBearBiBean.SignInInfoBean.SignStatusesBean bean, ImageView imageView,
            TextView signNum) {
        // Signed days show the signed icon with the amount hidden. Unsigned days show the amount,
        // highlighted for today and grey otherwise.
        if (bean.isIsSigned()) {
            imageView.setImageResource(R.mipmap.icon_setp_signed);
            signNum.setVisibility(GONE);
        } else {
            if (bean.isIsToday() && !bean.isIsSigned()) {
                // Saved so that updateViewByPosition can flip this same cell once today is signed.
                mTodayPosition = position;
                signNum.setVisibility(VISIBLE);
                imageView.setImageResource(R.mipmap.icon_signed);
                signNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff9c00));
            } else {
                signNum.setVisibility(VISIBLE);
                imageView.setImageResource(R.mipmap.icon_unsign);
                signNum.setTextColor(ContextCompat.getColor(mContext, R.color.colorCCCCCC));
            }
        }
    }

    /**
     * 前提条件是 今天的日期对应的位置的状态是未打卡状态
     * 根据记录的那一天对应的位置记录
     */
    public void updateViewByPosition() {
        // Applies the same look that setImageState gives a signed day. If no unsigned today was
        // recorded, this changes the first day cell.
        View childView = getChildAt(mTodayPosition);
        if (childView != null) {
            ImageView imageView = childView.findViewById(R.id.iv_sign_state);
            TextView signNum = childView.findViewById(R.id.tv_sign_num);
            imageView.setImageResource(R.mipmap.icon_setp_signed);
            signNum.setVisibility(GONE);
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }
}
