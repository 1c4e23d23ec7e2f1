/*
 * Turns classroom interaction events into results for an ICommandListener. For a correct or wrong
 * tap it picks a random feedback audio path. For a jump tag it finds the target step and a
 * zoom-out step in the play flow. Each search runs on an IO thread through ThreadUtils, and the
 * result is posted back to the UI thread before the listener is called. The FloatingPlayer
 * argument is only null-checked.
 */
package com.drabero.componentclassroom.control;

import android.text.TextUtils;

import com.drabero.component.player.FloatingPlayer;
import com.drabero.component.util.CommonUtil;
import com.drabero.component.util.ThreadUtils;
import com.drabero.componentclassroom.impl.ICommandListener;
import com.drabero.componentclassroom.model.bean.CoursePlayStepBean;

import java.util.List;

/**
 * 课堂互动，指令处理
 */
public class CourseCommandControl {

    private int audioIndex;

    private int zoomOutIndex = -1;

    private ICommandListener mListener;

    public CourseCommandControl(ICommandListener listener) {
        this.mListener = listener;
    }

    /**
     * 点击，true
     */
    public void clickTrue(FloatingPlayer videoPlayer, CoursePlayStepBean.StepsBean stepsBean, CoursePlayStepBean coursePlayStepBean) {
        // Any null argument drops the tap without a callback.
        if (videoPlayer == null || stepsBean == null || coursePlayStepBean == null) {
            return;
        }
        ThreadUtils.doOnIOThread(() -> {
            String audioPath = null;
            List<String> rights = stepsBean.getRights();
            // The step's own "rights" list is preferred; the course-level list is used only when
            // the step's list is null or empty. The index comes from CommonUtil.getRandomNum with
            // the list size.
            if (rights != null && rights.size() > 0) {    //音频
                int percentNum = CommonUtil.getRandomNum(rights.size());
                audioPath = rights.get(percentNum);
            } else {
                List<String> rights1 = coursePlayStepBean.getRights();
                if (rights1 != null && rights1.size() > 0) {    //音频
                    int percentNum = CommonUtil.getRandomNum(rights1.size());
                    audioPath = rights1.get(percentNum);
                }
            }
            // If neither list yields a non-empty path, no callback is made.
            if (!TextUtils.isEmpty(audioPath)) {
                String finalAudioPath = audioPath;
                ThreadUtils.runOnUiThread(() -> {
                    if (mListener != null) {
                        mListener.onPlayAudio(finalAudioPath);
                    }
                });
            }
        });
    }

    /**
     * 点击，false
     */
    public void clickFalse(FloatingPlayer videoPlayer, CoursePlayStepBean.StepsBean stepsBean, CoursePlayStepBean coursePlayStepBean) {
        if (videoPlayer == null || stepsBean == null || coursePlayStepBean == null) {
            return;
        }

        ThreadUtils.doOnIOThread(() -> {
            String audioPath = null;
            // Uses the same selection as clickTrue, but draws from the step's and then the
            // course's "errors" lists.
            List<String> errors = stepsBean.getErrors();
            if (errors != null && errors.size() > 0) {    //音频
                int percentNum = CommonUtil.getRandomNum(errors.size());
                audioPath = errors.get(percentNum);
            } else {
                List<String> errors1 = coursePlayStepBean.getErrors();
                if (errors1 != null && errors1.size() > 0) {    //音频
                    int percentNum = CommonUtil.getRandomNum(errors1.size());
                    audioPath = errors1.get(percentNum);
                }
            }
            if (!TextUtils.isEmpty(audioPath)) {
                String finalAudioPath = audioPath;
                ThreadUtils.runOnUiThread(() -> {
                    if (mListener != null) {
                        mListener.onPlayAudio(finalAudioPath);
                    }
                });
            }
        });
    }


    /**
     * 跳转目的地址
     *
     * @param allSteps 播放流程
     * @param tag      跳转标签
     */
    public void chainByTag(List<CoursePlayStepBean.StepsBean> allSteps, String tag) {
        if (null == allSteps) {
            return;
        }
        ThreadUtils.doOnIOThread(() -> {
            // These locals hold the results; the fields with the same names are not touched.
            int zoomOutIndex = -1;
            int audioIndex = 0;
            for (int i = 0; i < allSteps.size(); i++) {
                String stepTag = allSteps.get(i).getTag();
                String stepScale = allSteps.get(i).getScale();
                //播放标签
                if (!TextUtils.isEmpty(stepTag)) {
                    // A later matching tag overwrites an earlier one until the loop stops.
                    if (!TextUtils.isEmpty(tag) && stepTag.equals(tag)) {
                        audioIndex = i;
                    }
                }
                if (!TextUtils.isEmpty(stepScale) && stepScale.equals("zoom_out")) {
                    zoomOutIndex = i;
                }
                // Stops once both are found, but a match at index 0 leaves audioIndex at 0, which
                // does not count as found, so the scan goes on. Example: tags a, b, c with
                // "zoom_out" on step 1 and tag "c": step 1 sets zoomOutIndex to 1, step 2 sets
                // audioIndex to 2, and the loop breaks with (2, 1). An unknown tag yields
                // audioIndex 0 and the last zoom_out index.
                if (audioIndex > 0 && zoomOutIndex > -1) {
                    break;
                }
            }
            int finalZoomOutIndex = zoomOutIndex;
            int finalAudioIndex = audioIndex;
            ThreadUtils.runOnUiThread(() -> {
                if (mListener != null) {
                    // zoomOutIndex is -1 when none of the scanned steps has scale "zoom_out".
                    mListener.onResetTagResult(finalAudioIndex, finalZoomOutIndex);
                }
            });
        });
    }

}
