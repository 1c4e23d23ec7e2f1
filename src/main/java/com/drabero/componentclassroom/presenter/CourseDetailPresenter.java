/*
 * Drives the course catalogue screen. getCourseDetail fetches the catalogue through RxNet and
 * hands the view the bean, the paragraph colours and the unlocked count. parseJson turns play-step
 * json into CoursePlayStepBean, and the skip methods start the player, teacher-call, report and
 * works-wall activities. getCourseDetail stores courseId and studentId in fields that
 * skipCoursePlayPage later copies into its bundle, so it has to run first for those extras to be
 * set. getDrawableList and getDefaultDrawalbe build the rounded, white, bordered item backgrounds.
 */
package com.drabero.componentclassroom.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseResponse;
import com.drabero.component.util.CommonUtil;
import com.drabero.component.util.JsonUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.model.bean.CourseDetailBean;
import com.drabero.componentclassroom.model.bean.CoursePlayStepBean;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.drabero.componentclassroom.mvp.view.ICourseDetailView;
import com.drabero.componentclassroom.ui.activity.CoursePlayerActivity;
import com.drabero.componentclassroom.ui.activity.LearningReportActivity;
import com.drabero.componentclassroom.ui.activity.TeacherCallActivity;
import com.drabero.componentclassroom.ui.activity.WorkWallActivity;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

public class CourseDetailPresenter{
    /**
     * The same view receives results from getCourseDetail and parseJson.
     */
    private ICourseDetailView mView;
    /**
     * The same list instance is cleared and refilled on each successful getCourseDetail and passed
     * to the view, so the view's reference changes with later calls.
     */
    private ArrayList<String> mColorList = new ArrayList<>();
    /**
     * Set by getCourseDetail and read by skipCoursePlayPage; both are null until getCourseDetail
     * has run.
     */
    private String mCourseId;
    private String mStudentId;
    /**
     * Caps openCourse failures over the presenter's life. With 3, the first two failures each
     * trigger a retry and the third stops.
     */
    private static final int MAXOPENCOURSEREQUESTTIME = 3;

    public CourseDetailPresenter(ICourseDetailView view){
        this.mView = view;
    }

    /**
     * Declared ASYNC. A parse failure is logged and the view gets onParseJson with null, as it
     * does when the json is empty.
     */
    @ExecuteOn(thread = ThreadMode.ASYNC)
    @MVP_Itr
    public void parseJson(String url){
        String json = JsonUtil.getJson(url);
        Gson gson = new Gson();
        try {
            CoursePlayStepBean data = gson.fromJson(json, CoursePlayStepBean.class);
            mView.onParseJson(data);
        }catch (Exception e){
            e.printStackTrace();
            mView.onParseJson(null);
        }
    }

    /**
     * Counts failed openCourse requests and is never reset. Once it reaches the cap, a new
     * openCourse call still posts once but no longer retries.
     */
    private int openCourseRequestTime;
    /**
     * Replaced by the list from each successful response, which may be null.
     */
    private List<ParagraphListBean> paragraphList = new ArrayList<>();
    /**
     * 获取课程的目录详情
     * @param context
     * @param courseId
     * @param studentId
     */
    @MVP_Itr
    public void getCourseDetail(Context context, String courseId, final String studentId){

        // Parameters go as query values; studentId and courseId are also kept for
        // skipCoursePlayPage.
        HashMap<String, String> map = new HashMap<>();
        mCourseId = courseId;
        mStudentId = studentId;
        map.put("courseId", courseId);

        map.put("studentId", studentId);
        RxNet.getInstance().get("ts/v1/teaching/student/course/getCourseDetail", map, CourseDetailBean.class, new DefaultCallBack<CourseDetailBean>() {
            @Override
            public void success(CourseDetailBean bean) {
                if(bean != null){
                    String courseDir = bean.getContentUrl();//文件夹名称
                    // Derived from the course name in contentUrl and passed to the view unchanged.
                    String classNeedDownload =  CommonUtil.isClassNeedDownload(context, CommonUtil.getCourseName(courseDir));
                    paragraphList = bean.getParagraphList();
                    // A null or empty paragraph list counts as a failure, just like a null bean or
                    // a network error.
                    if(paragraphList != null && paragraphList.size() > 0){
                        // Clearing keeps the previous call's colours from piling up in the shared
                        // list.
                        if(mColorList != null && mColorList.size() > 0){
                            mColorList.clear();
                        }

                        // Holds the last studied index during the loop; it becomes a count only
                        // when 1 is added at the end.
                        int openItemNum = 0;//解锁的目录的数量
                        for (int i = 0; i < paragraphList.size(); i++) {
                            ParagraphListBean bean1 = paragraphList.get(i);
                            if(bean1 != null){
                                // Only group 0 adds a colour, so mColorList can be shorter than
                                // paragraphList and its indexes need not match paragraph indexes.
                                if(bean1.getGroup() == 0){//目录是普通目录
                                    String colour = paragraphList.get(i).getColour();
                                    mColorList.add(colour);
                                }
                            }

                            // Keeps the last index with isStudy nonzero, not a count of them. For
                            // example, isStudy values [1,1,0,1,0] give 3, and the view receives 4.
                            if(paragraphList.get(i).getIsStudy() != 0){
                                openItemNum = i;
                            }
                        }
                        // With no studied paragraph, openItemNum stays 0 and the view receives 1.
                        mView.onCourseDetailSuccess(bean, mColorList, openItemNum + 1, classNeedDownload);
                    }else{
                        mView.onCourseDetailFail();
                    }
                }else{
                    mView.onCourseDetailFail();
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                mView.onCourseDetailFail();
            }
        });
    }

    /**
     * @param studentId
     * @param courseId
     */
    @MVP_Itr
    public void openCourse(final String studentId, final String courseId){
        // The post outcome is not reported to the view; failure only feeds the retry counter
        // below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        RxNet.getInstance().post("ts/v1/teaching/student/course/open", map, BaseResponse.class, new DefaultCallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse bean) {

            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                openCourseRequestTime++;
                // Each retry re-sends the same studentId and courseId, captured as finals.
                if(openCourseRequestTime < MAXOPENCOURSEREQUESTTIME){
                    openCourse(studentId, courseId);
                }
            }
        });
    }

    /**
     * Starts the player with the ids stored by getCourseDetail rather than parameters, plus the
     * catalogue position and the resource folder.
     */
    @MVP_Itr
    public void skipCoursePlayPage(Context context, int checkIndex, String courseDir, CourseDetailBean data,CoursePlayStepBean coursePlayStepData){
        Intent intent = new Intent(context, CoursePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("check_index", checkIndex);
        bundle.putString("studentId", mStudentId);
        bundle.putString("courseId", mCourseId);
        bundle.putString("path", courseDir);
        bundle.putSerializable("data", data);
        // The "url" key carries the whole CoursePlayStepBean, not a string, so the reading side
        // must use getSerializable.
        bundle.putSerializable("url", coursePlayStepData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @MVP_Itr
    public void skipTeacherCallPage(AppCompatActivity context, CoursePlayStepBean coursePlayStepData, CourseDetailBean data, String fileFolder, ParagraphListBean paragraphListBean){
        // requestEachCombined emits one combined Permission, granted only when all three
        // permissions are granted.
        new RxPermissions(context)
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if(permission.granted){       //用户已经同意该权限
                            Intent intent = new Intent(context, TeacherCallActivity.class);
                            Bundle bundle = new Bundle();

                            bundle.putSerializable("data", data);
                            // The url is fileFolder concatenated with the step's videoCall. When
                            // the play-step data is null, the fixed "ff" is passed instead.
                            bundle.putString("url", coursePlayStepData != null ? fileFolder + coursePlayStepData.getVideoCall() : "ff");
                            bundle.putSerializable("bean", paragraphListBean);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }else{
                            // The same storage-permission message is shown even when the refused
                            // permission was the camera or microphone.
                            MyToast.getInstance().showShortToast(context, context.getString(R.string.public_no_sd_permission));
                        }
                    }
                });
    }
    @MVP_Itr
    public void skipStudyReport(Context context, String courseId, String nextChapterId){
        Intent intent = new Intent(context, LearningReportActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("nextChapterId", nextChapterId);
        context.startActivity(intent);
    }

    @MVP_Itr
    public void skipWorksWall(Context context, String courseId){
        Intent intent = new Intent(context, WorkWallActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * Builds one drawable per colour string, in list order, so results line up with the colour
     * list from getCourseDetail. Color.parseColor throws on a string it cannot read, which loses
     * the whole list.
     */
    @MVP_Itr
    public List<Drawable> getDrawableList(ArrayList<String> colorList){
        List<Drawable> drawableList = new ArrayList<>();
        int bgColor = Color.parseColor("#FFFFFF");
        int strokeColor;

        GradientDrawable drawable;
        for(int i = 0; i < colorList.size(); i++){
            strokeColor = Color.parseColor(colorList.get(i));
            drawable = new GradientDrawable();
            drawable.setColor(bgColor);//背景颜色
            // Stroke width 5 and corner radius 20 are in pixels, matching getDefaultDrawalbe so
            // both kinds of item look alike apart from the border colour.
            drawable.setStroke(5, strokeColor); //外边框
            drawable.setCornerRadius(20);//圆角
            drawableList.add(drawable);
        }
        return drawableList;
    }

    /**
     * Returns a new drawable on each call, with the same shape and white fill as getDrawableList
     * but a light grey border.
     */
    @MVP_Itr
    public GradientDrawable getDefaultDrawalbe(){
        int bgColor = Color.parseColor("#FFFFFF");
        int strokeColor = Color.parseColor("#E6E6E6");
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);//背景颜色
        drawable.setStroke(5, strokeColor); //外边框
        drawable.setCornerRadius(20);//圆角
        return drawable;
    }
}
