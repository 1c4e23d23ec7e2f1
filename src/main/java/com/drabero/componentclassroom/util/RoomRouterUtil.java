/*
 * Static helpers that open classroom screens from a calling activity. The two permission routes
 * ask for a fixed set of permissions through RxPermissions. Only when all are granted do they put
 * string extras on an Intent and start the target; a refusal shows a toast and starts nothing.
 * lookBigImg opens SwipeActivity on a one-image list, with a scene transition from API 21 on.
 */
package com.drabero.componentclassroom.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.drabero.commonlib.widget.MyToast;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.drabero.componentclassroom.ui.activity.CameraActivity;
import com.drabero.componentclassroom.ui.activity.CoursePlayerActivity;
import com.drabero.componentclassroom.ui.activity.LittlePainterActivity;
import com.drabero.componentclassroom.ui.activity.SwipeActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class RoomRouterUtil {
    /**
     * act must be a FragmentActivity, because RxPermissions is built on it; any other Activity
     * throws ClassCastException before anything is asked.
     */
    public static void skipLittlePainterActivity(Activity act, String courseId, String nextChapterId, ParagraphListBean littlePainterBean) {
        RxPermissions rxPermission = new RxPermissions((FragmentActivity) act);
        // requestEachCombined emits one result for all four permissions, so granted is true only
        // when storage, camera and audio are all allowed.
        rxPermission.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(act, LittlePainterActivity.class);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("nextChapterId", nextChapterId);
                        intent.putExtra("bean", littlePainterBean);
                        act.startActivity(intent);
                        // Only a CoursePlayerActivity caller is finished, which drops the player
                        // from the back stack; any other caller stays beneath the painter.
                        if (act instanceof CoursePlayerActivity) {
                            act.finish();
                        }
                    } else {
                        MyToast.getInstance().showShortToast(act, act.getString(R.string.public_no_camera_permission));
                    }
                });

    }

    /**
     * 跳转滑屏拍照页面
     */
    public static void skipCameraActivity(Activity act, String courseId, String currentChapterId, String nextChapterId) {
        // Same flow as the painter route, but without the audio permission and without finishing
        // the caller; the combined grant needs both storage permissions and the camera.
        RxPermissions rxPermission = new RxPermissions((FragmentActivity) act);
        rxPermission.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(act, CameraActivity.class);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("currentChapterId", currentChapterId);
                        intent.putExtra("nextChapterId", nextChapterId);
                        act.startActivity(intent);
                    } else {
                        MyToast.getInstance().showShortToast(act, act.getString(R.string.public_no_sd_permission));
                    }
                });

    }

    public static void lookBigImg(Context cxt, String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        Intent intent = new Intent();
        intent.setClass(cxt, SwipeActivity.class);
        intent.putStringArrayListExtra("imagelist", list);
        intent.putExtra("position", 1);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, cxt is cast to Activity for the transition, so passing a
            // non-Activity context throws ClassCastException here.
            cxt.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) cxt).toBundle());
        } else {
            cxt.startActivity(intent);
        }
    }
}
