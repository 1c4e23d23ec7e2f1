package com.drabero.component.bean;

/**
 * One lesson row of the My-course schedule (home2Init, history pages); also stored as JSON in the
 * cached MyCourseBean.
 */
public class MyCourseItemListBean {

    private String courseId;
    private String title;
    private String image;
    private String startTime;
    private String dayOfWeek;
    private String processing;
    private String desc;
    private String tag;
    private int star;
    /** 1 shows the lock overlay. */
    private int locked;
    private String courseState;
    private String courseStateTip;
    private String liveUrl;
    /** NORMAL, TRIAL, SYSTEM_HOW_TEACH, TRIAL_HOW_TEACH, FRIDAY, FESTIVAL, SATURDAY, MASTER_LIVE, CHANGE_TEACHER. */
    private String lessonType;

    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getProcessing() {
        return processing;
    }

    public String getDesc() {
        return desc;
    }

    public String getTag() {
        return tag;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getLocked() {
        return locked;
    }

    public String getCourseState() {
        return courseState;
    }

    public String getCourseStateTip() {
        return courseStateTip;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    /** Never null: the adapter switches on it. A missing type is "", an ordinary row. */
    public String getLessonType() {
        return lessonType == null ? "" : lessonType;
    }
}
