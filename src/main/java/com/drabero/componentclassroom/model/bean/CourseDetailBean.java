/*
 * Holds one course's details as a serializable bean: identifying codes, teacher and display text,
 * image and URL fields, a list of paragraphs and a list of already-learned positions. Most members
 * are plain field accessors. Feedback, suggest and learned are stored as ints but read back as
 * booleans by comparing against fixed values, so the value a setter writes is not the value the
 * matching getter returns. Holiday, courseImage and introduceImage are typed Object, so readers
 * must check the runtime type before use.
 */
package com.drabero.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

public class CourseDetailBean implements Serializable{

    private String      masterplateUrl;
    /**
     * Raw int flag; only getFeedback interprets it, reading 0 as true.
     */
    private int         feedback;
    /**
     * Typed Object, so any value can be stored here; callers must check its type before casting.
     */
    private Object      holiday;
    /**
     * Raw int flag read by getSuggest, where 0 means true.
     */
    private int       suggest;
    /**
     * Both lists are held by reference, and their element types are the serializable beans
     * LearnedParagraphBean and ParagraphListBean.
     */
    private List<LearnedParagraphBean> learnedParagraphList;
    /**
     * Raw int flag read by getLearned; only the value 1 means true.
     */
    private int learned;
    private String contentUrl;
    private String professional;
    private String teacherName;
    private String teacherHead;
    private List<ParagraphListBean> paragraphList;
    private String startDate;
    private String courseLevel;
    private String courseName;
    private String courseDescribe;
    private int                   star;
    private Object                courseImage;
    private String                liveUrl;
    private String                contentState;
    private String                no;
    private String                typeNo;
    private String                stageNo;
    private String                levelNo;
    private String                unitNo;
    private String                coursewareNo;
    private String                coverImage;
    private Object                introduceImage;
    private String                desc;
    private String                encyclopedias;
    private String                status;
    /**
     * Plain int; unlike feedback, suggest and learned, it is never turned into a boolean.
     */
    private int                   suspend;

    public String getMasterplateUrl() {
        return masterplateUrl;
    }

    public void setMasterplateUrl(String masterplateUrl) {
        this.masterplateUrl = masterplateUrl;
    }

    /**
     * True only when feedback is exactly 0. For example, 0 gives true, while 1 or -1 gives false.
     * An unset int defaults to 0, so a bean whose feedback was never set reports true.
     */
    public boolean getFeedback() {
        return feedback == 0;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    /**
     * Same rule as getFeedback: true only for suggest == 0, so a bean never given a value also
     * reads true.
     */
    public boolean getSuggest() {
        return suggest == 0;
    }

    public void setSuggest(int suggest) {
        this.suggest = suggest;
    }

    /**
     * Returns suspend unchanged, so callers decide what each int value means.
     */
    public int getSuspend() {
        return suspend;
    }

    public void setSuspend(int suspend) {
        this.suspend = suspend;
    }

    /**
     * True only for learned == 1. With 1 it returns true; with 0 (the default) or 2 it returns
     * false. This default is the opposite of getFeedback and getSuggest, where an unset field
     * reads true.
     */
    public boolean getLearned() {
        return learned == 1;
    }

    public void setLearned(int learned) {
        this.learned = learned;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this bean; the result
     * is null until setLearnedParagraphList is called.
     */
    public List<LearnedParagraphBean> getLearnedParagraphList() {
        return learnedParagraphList;
    }

    public void setLearnedParagraphList(List<LearnedParagraphBean> learnedParagraphList) {
        this.learnedParagraphList = learnedParagraphList;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public void setCourseLevel(String courseLevel) {
        this.courseLevel = courseLevel;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseDescribe() {
        return courseDescribe;
    }

    public void setCourseDescribe(String courseDescribe) {
        this.courseDescribe = courseDescribe;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public Object getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(Object courseImage) {
        this.courseImage = courseImage;
    }

    /**
     * Declared to return Object although the field is a String, so callers receive the stored
     * string but must cast it to use String methods; setLiveUrl still accepts only a String.
     */
    public Object getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getContentState() {
        return contentState;
    }

    public void setContentState(String contentState) {
        this.contentState = contentState;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTypeNo() {
        return typeNo;
    }

    public void setTypeNo(String typeNo) {
        this.typeNo = typeNo;
    }

    public String getStageNo() {
        return stageNo;
    }

    public void setStageNo(String stageNo) {
        this.stageNo = stageNo;
    }

    public String getLevelNo() {
        return levelNo;
    }

    public void setLevelNo(String levelNo) {
        this.levelNo = levelNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getCoursewareNo() {
        return coursewareNo;
    }

    public void setCoursewareNo(String coursewareNo) {
        this.coursewareNo = coursewareNo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Object getIntroduceImage() {
        return introduceImage;
    }

    public void setIntroduceImage(Object introduceImage) {
        this.introduceImage = introduceImage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEncyclopedias() {
        return encyclopedias;
    }

    public void setEncyclopedias(String encyclopedias) {
        this.encyclopedias = encyclopedias;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHead() {
        return teacherHead;
    }

    public void setTeacherHead(String teacherHead) {
        this.teacherHead = teacherHead;
    }

    public Object getHoliday() {
        return holiday;
    }

    public void setHoliday(Object holiday) {
        this.holiday = holiday;
    }

    /**
     * Returns the stored list itself, not a copy; the result is null when no list was set.
     */
    public List<ParagraphListBean> getParagraphList() {
        return paragraphList;
    }

    public void setParagraphList(List<ParagraphListBean> paragraphList) {
        this.paragraphList = paragraphList;
    }

}
