/*
 * A request body filled only through setters with a student, a course and a list of Bean items,
 * each a type and name pair; nothing here reads the values back.
 */
package com.drabero.componentclassroom.model.bean;

import java.util.List;

/**
 * Body of ts/v1/teaching/student/course/feedback/likeMore: the chosen survey items.
 */
public class CourseLikeWhatBean {
    private String studentId;
    private String courseId;
    /**
     * Null until setLikes is called.
     */
    private List<Bean> likes;

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setLikes(List<Bean> likes) {
        this.likes = likes;
    }

    public static class Bean {
        private String type;
        private String name;

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
