/*
 * Declares the course player presenter calls for parsing course detail, opening and completing
 * chapters and the course, posting stars, uploading learned paragraphs and like data, and tracking
 * paragraph indexes per chapter.
 */
package com.drabero.componentclassroom.mvp.presenter;

import com.drabero.componentclassroom.model.bean.LearnedParagraphBean;

import java.util.List;

public interface ICoursePlayerPresenter {

    void parseJson(String courseDetail);

    void openChapter(String courseId, String chapterId, String userId);

    void completedChapter(String courseId, String chapterId, String userId);

    void completedCourse(String courseId, String userId);

    void postStar(String courseId, String chapterId, String paraId, String userId, int star);

    void uploadParagraphLearned(String courseId, String chapterId, String paraId, int index);

    void uploadLikeOrNotData(String courseId, String chapterId, boolean isLike);

    void uploadLikeMore(String json);

    /**
     * The reset list is returned, so callers should use the returned value.
     */
    List<LearnedParagraphBean> resetParagraphIndexList(List<LearnedParagraphBean> learnedParagraphBeanList, String chapterId, int index);

    int getMaxParagraphIndexByChapterId(List<LearnedParagraphBean> learnedParagraphBeanList, String chapterId);
}
