/*
 * Callback contract shared by CourseDetailPresenter and CourseResourcePresenter. The first reports
 * the catalogue and parsed play steps. The second calls onUnZipResourceBack whenever its resource
 * check, download or unzip ends.
 */
package com.drabero.componentclassroom.mvp.view;

import com.drabero.componentclassroom.model.bean.CourseDetailBean;
import com.drabero.componentclassroom.model.bean.CoursePlayStepBean;

import java.util.ArrayList;

public interface ICourseDetailView {
    /**
     * colorList holds only the colours of group-0 paragraphs. openItemNum is the last paragraph
     * index whose isStudy is nonzero, plus one, or 1 when there is none.
     */
    void onCourseDetailSuccess(CourseDetailBean bean, ArrayList<String> colorList, int openItemNum, String classNeedDownload);

    void onDownloadProress(float percent);
    void onDownloadScuccess();
    void onDownloadFail(String msg);
    void onStartDownloadFail();

    /**
     * Receives null when parsing throws or the json is empty.
     */
    void onParseJson(CoursePlayStepBean playStep);
    /**
     * CourseResourcePresenter calls this on the UI thread after a download failure and after an
     * unzip error or completion. When the folder already exists, it calls it on the caller's
     * thread.
     */
    void onUnZipResourceBack();
    void onUnZipProgress(float percent);
    void onUnZipSuccess(String msg);
    void onUnZipFail();

    void onCourseDetailFail();
}
