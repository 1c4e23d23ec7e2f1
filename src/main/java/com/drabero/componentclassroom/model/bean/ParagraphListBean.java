/*
 * Describes one paragraph of a course: identity and ordering, display name and text, colour and
 * icons, sound and image settings for opening and transition, a template name and a live URL. It
 * is the element type of CourseDetailBean's paragraph list and is serializable alongside it. Every
 * member is a plain accessor that stores or returns its field unchanged, with no validation or
 * conversion, so all checking falls to the code that fills or reads it.
 */
package com.drabero.componentclassroom.model.bean;

import java.io.Serializable;

public class ParagraphListBean implements Serializable{

    /**
     * describe : 欢迎来到高级视奏
     * order : 0,
     * id : 108
     * isStudy : 0
     * name : 课程提纲
     * colour: #ffffff
     */
    private int                           chapterType;
    private String                        describe;
    /**
     * Position value kept as given; nothing here sorts paragraphs by it or checks for duplicate
     * orders.
     */
    private int                           order;
    /**
     * Kept as a String even when the value is numeric, so comparisons must use equals rather than
     * ==.
     */
    private String                        id;
    /**
     * Raw int study flag; unlike CourseDetailBean's learned flag, no getter here turns it into a
     * boolean, so callers decide what each value means.
     */
    private int                           isStudy;
    private String                        name;
    /**
     * Type code kept as a raw int, separate from chapterType; neither is checked against a set of
     * allowed values.
     */
    private int                           typeId;
    private String                        colour;
    private String                        configState;
    /**
     * Start and end values are both strings, with no parsing here and no check that the start
     * comes before the end.
     */
    private String                        paragraphStartValue;
    private String                        paragraphEndValue;
    private String                        icon;
    private int                           group;
    /**
     * The open and transition fields form matching sound, specially and image triples. Each is
     * stored independently, so any one of them may be null while the others are set.
     */
    private String                        openSound;
    private String                        openSpecially;
    private String                        openImage;
    private String                        transitionSound;
    private String                        transitionSpecially;
    private String                        transitionImage;
    /**
     * Stored separately from icon; no getter here chooses between the two icons.
     */
    private String                        disableIcon;
    private String                        templateName;
    /**
     * Separate from CourseDetailBean's own liveUrl; this getter returns it as a String.
     */
    private String                        liveUrl;

    public int getChapterType() {
        return chapterType;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns the raw int, which is 0 when the field was never set.
     */
    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    public String getConfigState() {
        return configState;
    }

    public void setConfigState(String configState) {
        this.configState = configState;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getParagraphStartValue() {
        return paragraphStartValue;
    }

    public void setParagraphStartValue(String paragraphStartValue) {
        this.paragraphStartValue = paragraphStartValue;
    }

    public String getParagraphEndValue() {
        return paragraphEndValue;
    }

    public void setParagraphEndValue(String paragraphEndValue) {
        this.paragraphEndValue = paragraphEndValue;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getOpenSound() {
        return openSound;
    }

    public void setOpenSound(String openSound) {
        this.openSound = openSound;
    }

    public String getOpenSpecially() {
        return openSpecially;
    }

    public void setOpenSpecially(String openSpecially) {
        this.openSpecially = openSpecially;
    }

    public String getOpenImage() {
        return openImage;
    }

    public void setOpenImage(String openImage) {
        this.openImage = openImage;
    }

    public String getTransitionSound() {
        return transitionSound;
    }

    public void setTransitionSound(String transitionSound) {
        this.transitionSound = transitionSound;
    }

    public String getTransitionSpecially() {
        return transitionSpecially;
    }

    public void setTransitionSpecially(String transitionSpecially) {
        this.transitionSpecially = transitionSpecially;
    }

    public String getTransitionImage() {
        return transitionImage;
    }

    public void setTransitionImage(String transitionImage) {
        this.transitionImage = transitionImage;
    }

    public String getDisableIcon() {
        return disableIcon;
    }

    public void setDisableIcon(String disableIcon) {
        this.disableIcon = disableIcon;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
}
