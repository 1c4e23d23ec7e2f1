/*
 * Declares what the course detail presenter offers its screen: loading and parsing course detail,
 * opening a course, moving to the teacher call, course play, works wall and study report screens,
 * and building drawables for the page. CourseDetailMvpManager hands this interface out as a proxy
 * over CourseDetailPresenter.
 */
package com.drabero.componentclassroom.mvp.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.app.AppCompatActivity;

import com.drabero.componentclassroom.model.bean.CourseDetailBean;
import com.drabero.componentclassroom.model.bean.CoursePlayStepBean;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;

import java.util.ArrayList;
import java.util.List;

public interface ICourseDetailPresenter {

    void skipTeacherCallPage(AppCompatActivity activity, CoursePlayStepBean coursePlayStepBean, CourseDetailBean courseDetailBean, String chapterIndex, ParagraphListBean currentParagraphBean);

    void getCourseDetail(Context context, String courseId, String userId);

    void openCourse(String courseId, String ttid);

    /**
     * The int courseType travels with the course id, the detail bean and the play step bean into
     * the play page skip.
     */
    void skipCoursePlayPage(Context context, int courseType, String courseId, CourseDetailBean courseDetailBean, CoursePlayStepBean coursePlayStepBean);

    void skipWorksWall(Context context, String courseId);

    void skipStudyReport(Context context, String courseId, String chapterId);

    GradientDrawable getDefaultDrawalbe();

    void parseJson(String json);

    /**
     * Takes the question image paths as an ArrayList and returns the drawables as a List.
     */
    List<Drawable> getDrawableList(ArrayList<String> questionImgPaths);
}
