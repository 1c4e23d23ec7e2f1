/*
 * Data holder for a user's course page, with profile and progress numbers, an ad, a grouped course
 * listing and a flat item list. The greenDAO PropertyConverter classes at the end store nested
 * values as JSON text through Gson. Each converter turns a database string into an object and
 * back, creating a new Gson for every call.
 */
package com.drabero.artaiclass.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabero.component.bean.MyCourseItemListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * des:我的课程bean
 */
public class MyCourseBean {
    /**
     * Not set by either constructor, so it stays null until setObjectList is called.
     */
    private List<Object> mObjectList;
    private String head;
    private String userName;
    private String level;
    private int levelValue;
    private int levelCount;
    private int studyDays;
    /**
     * The misspelled name is used consistently by the field, constructor, getter and setter.
     */
    private int stydyingWeek;
    private String works;
    private String adContent;
    private String adUrl;
    private StudentCourseListGroupBean studentCourseListGroup;
    private List<MyCourseItemListBean> studentCourseItemList;

    /**
     * Fills every field except mObjectList.
     */
    public MyCourseBean(String head, String userName, String level, int levelValue, int levelCount, int studyDays, int stydyingWeek, String works, String adContent, String adUrl, StudentCourseListGroupBean studentCourseListGroup, List<MyCourseItemListBean> studentCourseItemList) {
        this.head = head;
        this.userName = userName;
        this.level = level;
        this.levelValue = levelValue;
        this.levelCount = levelCount;
        this.studyDays = studyDays;
        this.stydyingWeek = stydyingWeek;
        this.works = works;
        this.adContent = adContent;
        this.adUrl = adUrl;
        this.studentCourseListGroup = studentCourseListGroup;
        this.studentCourseItemList = studentCourseItemList;
    }

    /**
     * Leaves strings and lists null and ints 0.
     */
    public MyCourseBean() {
    }

    public List<Object> getObjectList() {
        // Returns a fresh empty list that is not stored, so items added to it while the field is
        // null are lost; call setObjectList to keep a list.
        if (mObjectList == null) {
            return new ArrayList<>();
        }
        return mObjectList;
    }

    /**
     * Returns this so it can be chained with other calls.
     */
    public MyCourseBean setObjectList(List<Object> objectList) {
        mObjectList = objectList;
        return this;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public int getStydyingWeek() {
        return stydyingWeek;
    }

    public void setStydyingWeek(int stydyingWeek) {
        this.stydyingWeek = stydyingWeek;
    }

    public String getWorks() {
        return works;
    }

    public void setWorks(String works) {
        this.works = works;
    }

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public StudentCourseListGroupBean getStudentCourseListGroup() {
        return studentCourseListGroup;
    }

    public void setStudentCourseListGroup(StudentCourseListGroupBean studentCourseListGroup) {
        this.studentCourseListGroup = studentCourseListGroup;
    }

    /**
     * Returns null when unset, unlike the null-safe list getters of the nested group.
     */
    public List<MyCourseItemListBean> getStudentCourseItemList() {
        return studentCourseItemList;
    }

    public void setStudentCourseItemList(List<MyCourseItemListBean> studentCourseItemList) {
        this.studentCourseItemList = studentCourseItemList;
    }


    /**
     * Each list getter returns a new empty list in place of null, and each setter returns this for
     * chaining.
     */
    public static class StudentCourseListGroupBean {
        private List<String> tips;
        private List<MyCourseItemListBean> futureList;
        private List<MyCourseItemListBean> todayList;

        public List<String> getTips() {
            // Fallback lists are not stored, so editing them does not change this bean.
            if (tips == null){
                return new ArrayList<>();
            }
            return tips;
        }

        public StudentCourseListGroupBean setTips(List<String> tips) {
            this.tips = tips;
            return this;
        }

        public List<MyCourseItemListBean> getFutureList() {
            if (futureList == null){
                return new ArrayList<>();
            }
            return futureList;
        }

        public StudentCourseListGroupBean setFutureList(List<MyCourseItemListBean> futureList) {
            this.futureList = futureList;
            return this;
        }

        public List<MyCourseItemListBean> getTodayList() {
            if (todayList == null){
                return new ArrayList<>();
            }
            return todayList;
        }

        public StudentCourseListGroupBean setTodayList(List<MyCourseItemListBean> todayList) {
            this.todayList = todayList;
            return this;
        }
    }
    /**
     * Converts the course group to and from one JSON text column.
     */
    public static class StudentCourseListGroupBeanCovert implements PropertyConverter<StudentCourseListGroupBean, String> {
        @Override
        public StudentCourseListGroupBean convertToEntityProperty(String databaseValue) {
            String jsonStr = databaseValue;
            // Gson returns null for a null or empty column value, so an empty column yields a null
            // group.
            StudentCourseListGroupBean mList = new Gson().fromJson(jsonStr, StudentCourseListGroupBean.class);
            return mList;
        }

        @Override
        public String convertToDatabaseValue(StudentCourseListGroupBean entityProperty) {
            // Null is written as a null column, which reads back as null through the method above.
            if (entityProperty == null){
                return null;
            }
            String jsonStr = new Gson().toJson(entityProperty);
            return jsonStr;
        }
    }
    /**
     * Converts a list of strings to and from one JSON array column.
     */
    public static class StringCovert implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            String jsonStr = databaseValue;
            // The anonymous TypeToken subclass captures List<String> so Gson builds a typed list,
            // not raw objects.
            List<String> mList = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
            }.getType());
            return mList;
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // No null check here: Gson writes a null list as the JSON text null, which reads back
            // as null.
            String jsonStr = new Gson().toJson(entityProperty);
            return jsonStr;
        }
    }
    public static class MyCourseItemListCovert implements PropertyConverter<List<MyCourseItemListBean>, String> {
        @Override
        public List<MyCourseItemListBean> convertToEntityProperty(String databaseValue) {
            String jsonStr = databaseValue;
            // Same approach as above with MyCourseItemListBean elements, each built field by field
            // from the JSON objects.
            List<MyCourseItemListBean> mList = new Gson().fromJson(jsonStr, new TypeToken<List<MyCourseItemListBean>>() {
            }.getType());
            return mList;
        }

        @Override
        public String convertToDatabaseValue(List<MyCourseItemListBean> entityProperty) {
            String jsonStr = new Gson().toJson(entityProperty);
            return jsonStr;
        }
    }
}
