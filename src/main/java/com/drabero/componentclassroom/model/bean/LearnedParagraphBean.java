/*
 * Records one learned position as a chapter value and a paragraph index, both kept as strings; it
 * is the element type of CourseDetailBean's learned-paragraph list.
 */
package com.drabero.componentclassroom.model.bean;

import java.io.Serializable;

public class LearnedParagraphBean implements Serializable{
    /**
     * chapter : 章节值
     * paragraphIndex : 节值
     */

    private String chapter;
    private String paragraphIndex;

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(String paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

}
