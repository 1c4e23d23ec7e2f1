/*
 * Base for course player screens. It lets a subclass make a view draggable inside its
 * RelativeLayout parent and shows a play-failure dialog that offers a re-download. It also turns
 * off swipe-back. Drag positions stay in protected fields, so subclasses can read where the view
 * was last placed.
 */
package com.drabero.componentclassroom.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabero.commonlib.widget.CommonCenterDialog;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.util.FlagUtil;
import com.drabero.componentclassroom.R;

/**
 * des ：视频课播放界面
 */
public abstract class BaseCoursePlayerActivity extends BaseActivity {
    /**
     * Kept so that a second failure dialog is not built while one is still visible.
     */
    protected CommonCenterDialog mDialog;

    //最后的坐标X
    protected float lastX;
    //最后的坐标Y
    protected float lastY;
    //最后点击坐标X
    protected float lastRawX;
    //最后点击坐标Y
    protected float lastRawY;

    protected void setTouchListener(View view) {
        if (view == null) return;
        // Because of this cast, the view must sit directly in a RelativeLayout; the same params
        // object is changed and reapplied on every move.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press position is kept in screen coordinates; each move is measured from
                    // it, and then it is advanced.
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    // Subclass hook, called on every press before any move.
                    onDownAudioView();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The new position is the view's current place plus the distance the finger
                    // has moved since the last event.
                    float desX = v.getX() + event.getRawX() - lastRawX;
                    float desY = v.getY() + event.getRawY() - lastRawY;
                    // These limits keep the whole view inside its parent.
                    int maxWidth = ((ViewGroup) v.getParent()).getWidth() - v.getWidth();
                    int maxHeight = ((ViewGroup) v.getParent()).getHeight() - v.getHeight();
                    // Each axis is checked on its own. With a parent 1080 wide and a view 200
                    // wide, maxWidth is 880, so desX 900 leaves leftMargin unchanged while the Y
                    // axis can still move.
                    if (desX <= maxWidth && desX >= 0)
                        params.leftMargin = (int) desX;
                    if (desY <= maxHeight && desY >= 0)
                        params.topMargin = (int) desY;
                    v.setLayoutParams(params);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    lastX = desX;
                    lastY = desY;
                    break;
            }
            // Returning true consumes every touch, so the view's own click handling does not run.
            return true;
        });

    }

    protected void onDownAudioView() {
    }

    protected void showPlayFailDialog() {
        // A new dialog is built only when none exists or the last one is no longer showing.
        if (mDialog == null || !mDialog.isShowing()) {
            CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
            builder.setTitle(mContext.getString(R.string.public_tips)).
                    setDescription(mContext.getString(R.string.room_playfail_redownload));
            builder.setLeftText(mContext.getString(R.string.public_cancel))
                    .setLeftTextColor(R.color.color666666)
                    .setRightText(mContext.getString(R.string.room_redownload))
                    .setRightTextColor(R.color.public_c_ff3225)
                    .setRightClickListener(view -> {
                        // Sets the shared re-download flag first, then closes this screen.
                        FlagUtil.setReDownload(true);
                        finish();//点击重新下载后，退出教室界面
                    });
            mDialog = builder.build();
            mDialog.showDialog();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
