/*
 * Maps the course-table reply parsed by Gson into weeks and, within each week, days. Gson fills
 * the private fields by name, so each field name is its JSON key, and nothing here changes the
 * data after parsing.
 */
package com.drabero.artaiclass.model.bean;

import java.util.List;

/**
 * Course table by week: each DataBean is a theme week whose WeeksBean entries are its days.
 */
public class MyCourseListBean {
    private List<DataBean> data;

    /**
     * Null when the reply has no data key; there is no empty-list guard.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String week;
        private String content;
        private String imagePath;
        private String title;
        /**
         * The week's description lines, each kept as its own string.
         */
        private List<String> description;
        private List<WeeksBean> weeks;

        public String getWeek() {
            return week;
        }

        public String getContent() {
            return content;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getDescription() {
            return description;
        }

        public List<WeeksBean> getWeeks() {
            return weeks;
        }

        /**
         * One day. The int stars stay 0 when the JSON has null; dayMain, masterInteract and
         * teacherPlaying are "" when the day has no such lesson.
         */
        public static class WeeksBean {
            /**
             * Gson reads the keys wTitle and wWeek from these field names; the capital W in the
             * getters has no effect on parsing.
             */
            private String wTitle;
            private String wWeek;
            private int star;
            private String dayMain;
            private int dayMainStar;
            private String masterInteract;
            private String teacherPlaying;
            /**
             * Parsed by field name from the key isLock; the doubled prefix belongs only to the
             * getter isIsLock. A missing key gives false.
             */
            private boolean isLock;

            public String getWTitle() {
                return wTitle;
            }

            public String getWWeek() {
                return wWeek;
            }

            public int getStar() {
                return star;
            }

            public String getDayMain() {
                return dayMain;
            }

            public int getDayMainStar() {
                return dayMainStar;
            }

            public String getMasterInteract() {
                return masterInteract;
            }

            public String getTeacherPlaying() {
                return teacherPlaying;
            }

            public boolean isIsLock() {
                return isLock;
            }
        }
    }
}
