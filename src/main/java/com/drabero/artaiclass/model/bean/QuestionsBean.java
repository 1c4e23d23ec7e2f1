package com.drabero.artaiclass.model.bean;

/**
 * A frequently asked question with its answer.
 */
public class QuestionsBean {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
