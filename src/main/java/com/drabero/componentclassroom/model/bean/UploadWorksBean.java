/*
 * Carries one uploaded piece of student work: student, course and task ids, image, video and sound
 * strings, the sound length in seconds, and the image's pixel width and height. It can be filled
 * through the nine-argument constructor in field order, or through the no-argument constructor and
 * setters. Unlike the course beans, it does not implement Serializable.
 */
package com.drabero.componentclassroom.model.bean;

public class UploadWorksBean {
    /**
     * studentId and taskId are long while courseId is int, so a long course id must be narrowed
     * before it can be stored.
     */
    private long studentId;
    private int courseId;
    private String taskImage;
    private String taskVideo;
    private String taskSound;
    /**
     * Holds whole seconds only; any fractional part is lost before it reaches this int.
     */
    private int taskSoundSecond;
    private long taskId;
    /**
     * Width and height are unvalidated ints; zero or negative values are stored as given.
     */
    private int taskImageWidth;
    private int taskImageHeight;

    public UploadWorksBean() {
    }

    /**
     * Arguments follow field order, so taskId comes after taskSoundSecond rather than beside the
     * other ids. Argument position therefore matters when calling it, and no value is checked.
     */
    public UploadWorksBean(long studentId, int courseId, String taskImage, String taskVideo, String taskSound, int taskSoundSecond, long taskId, int taskImageWidth, int taskImageHeight) {
        this.studentId = studentId;
        this.courseId = courseId;
        this.taskImage = taskImage;
        this.taskVideo = taskVideo;
        this.taskSound = taskSound;
        this.taskSoundSecond = taskSoundSecond;
        this.taskId = taskId;
        this.taskImageWidth = taskImageWidth;
        this.taskImageHeight = taskImageHeight;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTaskImage() {
        return taskImage;
    }

    public void setTaskImage(String taskImage) {
        this.taskImage = taskImage;
    }

    public String getTaskVideo() {
        return taskVideo;
    }

    public void setTaskVideo(String taskVideo) {
        this.taskVideo = taskVideo;
    }

    public String getTaskSound() {
        return taskSound;
    }

    public void setTaskSound(String taskSound) {
        this.taskSound = taskSound;
    }

    public int getTaskSoundSecond() {
        return taskSoundSecond;
    }

    public void setTaskSoundSecond(int taskSoundSecond) {
        this.taskSoundSecond = taskSoundSecond;
    }

    public int getTaskImageWidth() {
        return taskImageWidth;
    }

    public void setTaskImageWidth(int taskImageWidth) {
        this.taskImageWidth = taskImageWidth;
    }

    public int getTaskImageHeight() {
        return taskImageHeight;
    }

    public void setTaskImageHeight(int taskImageHeight) {
        this.taskImageHeight = taskImageHeight;
    }
}
