/*
 * One page of the works wall: a list of ContentBean rows and a flag for the final page. Each row
 * mixes server values (like, user, work, comments) with playback fields that the screen changes
 * through setters: playStatus, commentPlayStatus, duration, progress and timerCount. The nested
 * UserBean, StudentCourseTaskBean and StudentCourseTaskCommentBean add nothing to their
 * WorkWallDetailBean parents; the row fields are declared with these subtypes.
 */
package com.drabero.componentclassroom.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a course's works wall; last is true on the final page.
 */
public class WorksWallBean {
    private List<ContentBean> content;
    private boolean last;

    public List<ContentBean> getContent() {
        // A missing list gives a new empty ArrayList on each call and does not store it back, so
        // items added to that result are lost. A list that is present is returned as it is, and
        // changes to it do change this page.
        if (content == null) {
            return new ArrayList<>();
        }
        return content;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * A work as WorkWallDetailBean describes it, plus the viewer's like and the playback state
     * the screen keeps for its row (duration and progress in ms, timerCount in seconds).
     */
    public static class ContentBean {
        private boolean like;
        private UserBean user;
        private StudentCourseTaskBean studentCourseTask;
        private List<StudentCourseTaskCommentBean> studentCourseTaskComment;
        private boolean playStatus;
        private boolean commentPlayStatus;
        private int duration;
        private int progress;
        /**
         * All the playback ints start at 0 and change only through their setters.
         */
        private int timerCount;

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public UserBean getUser() {
            return user;
        }

        public StudentCourseTaskBean getStudentCourseTask() {
            return studentCourseTask;
        }

        public List<StudentCourseTaskCommentBean> getStudentCourseTaskComment() {
            return studentCourseTaskComment;
        }

        public boolean getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(boolean playStatus) {
            this.playStatus = playStatus;
        }

        public boolean getCommentPlayStatus() {
            return commentPlayStatus;
        }

        public void setCommentPlayStatus(boolean commentPlayStatus) {
            this.commentPlayStatus = commentPlayStatus;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getTimerCount() {
            return timerCount;
        }

        public void setTimerCount(int timerCount) {
            this.timerCount = timerCount;
        }

        public static class UserBean extends WorkWallDetailBean.UserBean {
        }

        public static class StudentCourseTaskBean extends WorkWallDetailBean.StudentCourseTaskBean {
        }

        public static class StudentCourseTaskCommentBean extends WorkWallDetailBean.StudentCourseTaskCommentBean {
        }
    }
}
