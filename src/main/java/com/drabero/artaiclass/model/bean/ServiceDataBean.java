/*
 * Holds the services tab reply: a question list built from QuestionsBean and a button list that
 * callers read by index.
 */
package com.drabero.artaiclass.model.bean;

import java.util.List;

/**
 * The services tab: questions plus positional buttons (0 usage, 1 course system, 2 phone,
 * 3 recommendation, 4 more questions).
 */
public class ServiceDataBean {
    private List<QuestionsBean> questions;
    private List<ButtonsBean> buttons;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * Null when the key is missing, and the list may hold fewer than five entries, so an index is
     * valid only below its size.
     */
    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public static class ButtonsBean {
        private String url;
        private String mobile;
        private String desc;

        public String getUrl() {
            return url;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDesc() {
            return desc;
        }
    }
}
