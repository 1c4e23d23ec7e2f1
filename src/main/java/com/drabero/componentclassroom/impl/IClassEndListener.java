package com.drabero.componentclassroom.impl;

/**
 * 课程结束监听器
 *
 */

public interface IClassEndListener {
    //课间休息
    void onChapterRest();

    //到下一节
    void onChapterNext();
}
