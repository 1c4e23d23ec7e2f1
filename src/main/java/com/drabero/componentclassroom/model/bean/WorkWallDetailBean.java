/*
 * Read-only holder for one work on the wall: course and share texts, the teacher, the author
 * (UserBean), the work itself (StudentCourseTaskBean) and a list of voice comments. Only the
 * comment's playState has a setter, and every other value is reached through a plain getter.
 * WorksWallBean.ContentBean reuses the three nested types by subclassing them, so a field added or
 * changed here also changes the rows of the wall list.
 */
package com.drabero.componentclassroom.model.bean;

import java.util.List;

/**
 * One work with its author, the teacher and the teacher's voice comments.
 */
public class WorkWallDetailBean {
    private String courseTitle;
    private String shareText;
    private String shareUrl;
    private String teacherName;
    private String teacherHead;
    private String pastTime;
    private UserBean user;
    private StudentCourseTaskBean studentCourseTask;
    /**
     * Null when not set. Unlike WorksWallBean.getContent, the getter returns this field as it is,
     * with no empty-list fallback, so callers get null rather than an empty list.
     */
    private List<StudentCourseTaskCommentBean> studentCourseTaskComment;

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherHead() {
        return teacherHead;
    }

    public String getPastTime() {
        return pastTime;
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

    /**
     * The author; age is display text.
     */
    public static class UserBean {
        private String userId;
        private String head;
        private String username;
        private String age;

        public String getUserId() {
            return userId;
        }

        public String getHead() {
            return head;
        }

        public String getUsername() {
            return username;
        }

        public String getAge() {
            return age;
        }
    }

    /**
     * The work: ctime in epoch ms and the image sizes as numeric strings, the voice note length
     * in seconds.
     */
    public static class StudentCourseTaskBean {
        private String id;
        /**
         * A string rather than a number, so turning it into a time needs parsing, and that fails
         * on null or on text that is not a number.
         */
        private String ctime;
        private String taskImage;
        private String taskVideo;
        private String taskImageWidth;
        private String taskImageHeight;
        private String taskSound;
        /**
         * Zero when the work has no voice note or the value was not set, since an int field cannot
         * be null.
         */
        private int taskSoundSecond;

        public String getId() {
            return id;
        }

        public String getCtime() {
            return ctime;
        }

        public String getTaskImage() {
            return taskImage;
        }

        public String getTaskVideo() {
            return taskVideo;
        }

        public String getTaskImageWidth() {
            return taskImageWidth;
        }

        public String getTaskImageHeight() {
            return taskImageHeight;
        }

        public String getTaskSound() {
            return taskSound;
        }

        public int getTaskSoundSecond() {
            return taskSoundSecond;
        }
    }

    /**
     * A teacher's voice comment; playState is kept by the screen, not sent by the server.
     */
    public static class StudentCourseTaskCommentBean {
        private String id;
        private String soundComment;
        /**
         * Seconds as an int, so it is zero when not set.
         */
        private int soundCommentSecond;
        private boolean playState;

        public String getId() {
            return id;
        }

        public String getSoundComment() {
            return soundComment;
        }

        public int getSoundCommentSecond() {
            return soundCommentSecond;
        }

        public boolean isPlayState() {
            return playState;
        }

        /**
         * This is the only setter in the file. It changes this object in place, so every list or
         * row that holds the same comment object sees the new state.
         */
        public void setPlayState(boolean playState) {
            this.playState = playState;
        }
    }
}
