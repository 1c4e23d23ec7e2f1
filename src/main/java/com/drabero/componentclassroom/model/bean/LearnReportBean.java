/*
 * Read-only holder for one course report: study counts (days, interactions, tasks), the link to
 * share, and nested student and task objects. It has getters only and no logic, so each value is
 * exactly what was stored in its field, and a field that was never set reads as null, or as 0 for
 * the int counts.
 */
package com.drabero.componentclassroom.model.bean;

/**
 * The student's latest report for a course: study figures and the latest work (task).
 */
public class LearnReportBean {
    private String courseName;
    private String taskUrl;
    private int studyDay;
    private int interactNumber;
    private int taskNumber;
    /**
     * Null when not set, because nothing here gives a default; the same holds for task, so read
     * the nested getters only after a null check.
     */
    private StudentBean student;
    private TaskBean task;

    public String getCourseName() {
        return courseName;
    }

    /**
     * The link shared and drawn as the QR code.
     */
    public String getTaskUrl() {
        return taskUrl;
    }

    public int getStudyDay() {
        return studyDay;
    }

    public int getInteractNumber() {
        return interactNumber;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public StudentBean getStudent() {
        return student;
    }

    public TaskBean getTask() {
        return task;
    }

    /**
     * Holds only the student's name and head, both strings returned as stored.
     */
    public static class StudentBean {
        private String username;
        private String head;

        public String getUsername() {
            return username;
        }

        public String getHead() {
            return head;
        }
    }

    /**
     * share is 1 once the report was shared; the image sizes are numeric strings.
     */
    public static class TaskBean {
        private String id;
        private int share;
        private String taskImage;
        private String taskVideo;
        private String taskImageWidth;
        private String taskImageHeight;
        private String taskReportImage;

        public String getId() {
            return id;
        }

        public int getShare() {
            return share;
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

        public String getTaskReportImage() {
            return taskReportImage;
        }
    }
}
