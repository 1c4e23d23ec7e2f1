/*
 * Data holder for a student's lesson progress. Its string getters return "" for null, and its
 * setters return this for chaining. Completion is computed, not stored: getProgressValue derives a
 * rounded percentage from finished and total lessons, and getFinishedString wraps it in a label.
 */
package com.drabero.artaiclass.model.bean;

import java.text.DecimalFormat;

public class SystemLessonManageBean {
    private String studentId;
    private String progress;
    private String remainingWeek;
    /**
     * The int fields default to 0 when the no-arg constructor is used.
     */
    private int task;
    private int learnedDay;
    private int finishedLesson;//已完成课节
    private int sumLesson;//总共课节
    private String unitInfo;
    private String progressUnit;

    public int getProgressValue() {
        // Returns 0 for an empty course so no division by zero occurs; the float result would be
        // NaN or infinite and could not be parsed back as an int.
        if (sumLesson == 0) {
            return 0;
        }
        // Float division keeps the fraction: 2 of 3 lessons gives 66.666…, and 1 of 3 gives
        // 33.333….
        float f = finishedLesson / (float) sumLesson * 100;
        // The pattern has no fraction digits, so DecimalFormat rounds half-even: 66.67 becomes
        // "67" and 12.5 becomes "12". There is no upper clamp, so finishedLesson above sumLesson
        // gives more than 100.
        DecimalFormat df = new DecimalFormat("#");//取整
        return Integer.parseInt(df.format(f));
    }

    public String getFinishedString() {
        // For 2 of 3 lessons this yields "完成度67%".
        return "完成度" + getProgressValue() + "%";
    }

    public String getProgressUnit() {
        return progressUnit == null ? "" : progressUnit;
    }

    public SystemLessonManageBean setProgressUnit(String progressUnit) {
        this.progressUnit = progressUnit;
        return this;
    }

    /**
     * Sets every field; a null string here still reads back as "" through its getter.
     */
    public SystemLessonManageBean(String studentId, String progress, String remainingWeek, int task, int learnedDay, int finishedLesson, int sumLesson, String unitInfo, String progressUnit) {
        this.studentId = studentId;
        this.progress = progress;
        this.remainingWeek = remainingWeek;
        this.task = task;
        this.learnedDay = learnedDay;
        this.finishedLesson = finishedLesson;
        this.sumLesson = sumLesson;
        this.unitInfo = unitInfo;
        this.progressUnit = progressUnit;
    }

    public SystemLessonManageBean() {
    }

    public String getStudentId() {
        return studentId == null ? "" : studentId;
    }

    public SystemLessonManageBean setStudentId(String studentId) {
        this.studentId = studentId;
        return this;
    }

    public String getProgress() {
        return progress == null ? "" : progress;
    }

    public SystemLessonManageBean setProgress(String progress) {
        this.progress = progress;
        return this;
    }

    public String getRemainingWeek() {
        return remainingWeek == null ? "" : remainingWeek;
    }

    public SystemLessonManageBean setRemainingWeek(String remainingWeek) {
        this.remainingWeek = remainingWeek;
        return this;
    }

    public int getTask() {
        return task;
    }

    public SystemLessonManageBean setTask(int task) {
        this.task = task;
        return this;
    }

    public int getLearnedDay() {
        return learnedDay;
    }

    public SystemLessonManageBean setLearnedDay(int learnedDay) {
        this.learnedDay = learnedDay;
        return this;
    }

    public int getFinishedLesson() {
        return finishedLesson;
    }

    public SystemLessonManageBean setFinishedLesson(int finishedLesson) {
        this.finishedLesson = finishedLesson;
        return this;
    }

    public int getSumLesson() {
        return sumLesson;
    }

    public SystemLessonManageBean setSumLesson(int sumLesson) {
        this.sumLesson = sumLesson;
        return this;
    }

    public String getUnitInfo() {
        return unitInfo == null ? "" : unitInfo;
    }

    public SystemLessonManageBean setUnitInfo(String unitInfo) {
        this.unitInfo = unitInfo;
        return this;
    }
}
