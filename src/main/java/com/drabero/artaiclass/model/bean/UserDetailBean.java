/*
 * Carries the user's profile and counters, filled either by Gson from the reply or by
 * UserDetailBeanDao from the cached row. The DAO builds an instance through the eight-argument
 * constructor and refills one through the setters, and both paths cover the same eight fields.
 */
package com.drabero.artaiclass.model.bean;

/**
 * The Mine tab's profile and balances, also cached by greenDAO (UserDetailBeanDao). birthday is
 * in epoch seconds, age is display text, point is the bear coin balance.
 */
public class UserDetailBean {
    private String username;
    private String head;
    private String sex;
    private String birthday;
    private String age;
    private int course;
    private int point;
    private int stone;
    /**
     * Not in the constructor, without a setter and with no DAO column, so only a parsed reply sets
     * it; a copy loaded from the cache has it null.
     */
    private String basePainting;

    /**
     * Parameter order matches the column order UserDetailBeanDao reads in; reordering the
     * parameters would put cursor values into the wrong fields.
     */
    public UserDetailBean(String username, String head, String sex, String birthday, String age, int course, int point, int stone) {
        this.username = username;
        this.head = head;
        this.sex = sex;
        this.birthday = birthday;
        this.age = age;
        this.course = course;
        this.point = point;
        this.stone = stone;
    }

    /**
     * Gson uses this no-argument constructor and then fills the fields itself.
     */
    public UserDetailBean() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getStone() {
        return stone;
    }

    public void setStone(int stone) {
        this.stone = stone;
    }

    public String getBasePainting() {
        return basePainting;
    }
}
