package com.drabero.componentclassroom.impl;

/**
 * 课程调查监听器
 */

public interface ICourserSurveyListener {
    //是否喜欢该课程
    void onCourseLikeOrNotReslut(boolean isLike);

    //喜欢该课程的什么部分
    void onCourseLikeWhatReslut(String like);
}
