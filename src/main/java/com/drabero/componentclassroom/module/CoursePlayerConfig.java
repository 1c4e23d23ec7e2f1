/*
 * Holds the string keys that name course player states and actions: the main page, basic info,
 * hiding all info, the like prompts, zooming to full screen and back, and retry.
 */
package com.drabero.componentclassroom.module;

public class CoursePlayerConfig {
    /**
     * 主页
     */
    public static final String MAIN = "main";

    /**
     * 基本信息
     */
    public static final String BASIC = "basic";

    /**
     * 隐藏所有信息
     */
    public static final String HIDE = "hide";

    /**
     * 喜欢什么界面
     */
    public static final String LIKE_WHAT = "like_what";

    /**
     * 喜欢还是不喜欢
     */
    public static final String LIKE_OR_NOT = "like_or_not";

    /**
     * 放大全屏
     */
    public static final String ZOOM_IN = "zoom_in";

    /**
     * 恢复到原屏幕
     */
    public static final String ZOOM_OUT = "zoom_out";

    /**
     * 重新做
     */
    public static final String RETRY = "retry";
}
