/*
 * Sends course-player progress and feedback to the server and keeps per-chapter paragraph indexes
 * in a list of LearnedParagraphBean. Each post method builds a form map, or a raw json body in
 * uploadLikeMore, through RxNet. All of them ignore the outcome except postStar, which tells the
 * view on success only. parseJson reads play-step json and splits its result into success and
 * failure callbacks. getMaxParagraphIndexByChapterId reads an index from the list and
 * resetParagraphIndexList updates or appends one; both match entries by chapter id.
 */
package com.drabero.componentclassroom.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.drabero.component.base.BaseResponse;
import com.drabero.component.util.JsonUtil;
import com.drabero.componentclassroom.model.bean.AccountBean;
import com.drabero.componentclassroom.model.bean.CoursePlayStepBean;
import com.drabero.componentclassroom.model.bean.LearnedParagraphBean;
import com.drabero.componentclassroom.model.bean.ParagraphLearnedBean;
import com.drabero.componentclassroom.mvp.view.ICoursePlayerView;
import com.welravel.base.net.RxNet;
import com.welravel.base.net.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.thread.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoursePlayerPresenter {
    private ICoursePlayerView mView;

    public CoursePlayerPresenter(ICoursePlayerView view){
        this.mView = view;
    }

    /**
     * Gson returns null for empty json without throwing, so onParseJsonSuccess can receive null;
     * only a thrown exception leads to onParseJsonFail.
     */
    @ExecuteOn(thread = ThreadMode.ASYNC)
    @MVP_Itr
    public void parseJson(String url){
        String json = JsonUtil.getJson(url);
        Gson gson = new Gson();
        try {
            CoursePlayStepBean data = gson.fromJson(json, CoursePlayStepBean.class);
            mView.onParseJsonSuccess(data);
        }catch (Exception e){
            mView.onParseJsonFail();
            e.printStackTrace();
        }
    }

    @MVP_Itr
    public void openChapter(final String studentId, final String courseId, final String chapterId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        // The chapter id is sent under "chapter" here and in the other progress posts, but under
        // "chapterId" in postStar. Renaming a key changes what the server receives.
        map.put("chapter", chapterId);
        RxNet.getInstance().post("ts/v1/teaching/student/course/chapter/open", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
            @Override
            public void success(AccountBean bean) {

            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }

    //上传章节完成状态
    @MVP_Itr
    public void completedChapter(final String studentId, final String courseId, final String chapterId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        map.put("chapter", chapterId);
        RxNet.getInstance().post("ts/v1/teaching/student/chapter/completed", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
            @Override
            public void success(AccountBean bean) {
            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }

    //上传课程完成状态
    @MVP_Itr
    public void completedCourse(final String studentId, final String courseId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        RxNet.getInstance().post("ts/v1/teaching/student/course/completed", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
            @Override
            public void success(AccountBean bean) {

            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }
    //发表扫星
    @MVP_Itr
    public void postStar(String studentId, String courseId, String chapterId, String paragraph, int star){
        // The only post whose success reaches the view; a failure is silent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        map.put("chapterId", chapterId);
        map.put("paragraph", paragraph);
        // The star count is sent as a string, while paragraphIndex and isLike go into their maps
        // as Integer objects.
        map.put("star", String.valueOf(star));
        RxNet.getInstance().post("ts/v1/teaching/student/paragraph/star", map,BaseResponse.class, new DefaultCallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse bean) {
                mView.onPostStarSuccess();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 发送添加到已学完章节的请求
     */
    @MVP_Itr
    public void uploadParagraphLearned(final String studentId, String courseId, String chapterId, int paragraphIndex){
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        map.put("chapter", chapterId);
        // The index is sent as an int; the local copy in resetParagraphIndexList stores it as a
        // string.
        map.put("paragraphIndex", paragraphIndex);

        RxNet.getInstance().post("ts/v1/teaching/student/course/chapter/paragraph/learned", map, ParagraphLearnedBean.class, new DefaultCallBack<ParagraphLearnedBean>() {
            @Override
            public void success(ParagraphLearnedBean bean) {

            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }

    @MVP_Itr
    public void uploadLikeOrNotData(String studentId, String courseId, boolean isLike){
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("studentId", studentId);
        // The boolean is encoded as 1 for like and 0 otherwise.
        map.put("isLike", isLike ? 1 : 0);
        RxNet.getInstance().post("ts/v1/teaching/student/course/feedback/isLike", map,BaseResponse.class, new DefaultCallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse bean) {

            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }

    @MVP_Itr
    public void uploadLikeMore(String jsonStr){
        // Sends the caller's json string as the request body unchanged; no map is built.
        RxNet.getInstance().postJson("ts/v1/teaching/student/course/feedback/likeMore", jsonStr ,BaseResponse.class, new DefaultCallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse bean) {

            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 根据章节的id，找到对应的paragraphIndex
     * @param list
     * @param chapterId
     * @return
     */
    @MVP_Itr
    public int getMaxParagraphIndexByChapterId(List<LearnedParagraphBean> list, String chapterId){
        // The first entry whose chapter equals chapterId wins. For example, [{c1,"3"},{c2,"5"}]
        // with c2 returns 5.
        if(list != null && list.size() > 0 && !TextUtils.isEmpty(chapterId)){
            for(int i = 0; i < list.size(); i++){
                LearnedParagraphBean bean = list.get(i);
                if(bean != null){
                    String chapter = bean.getChapter();
                    if(!TextUtils.isEmpty(chapter) && chapter.equals(chapterId)){
                        // Integer.valueOf parses the stored string and the result is unboxed. A
                        // non-numeric index throws NumberFormatException, which is not caught
                        // here.
                        return Integer.valueOf(bean.getParagraphIndex());
                    }
                }
            }
        }
        // Returned for a null or empty list, an empty chapterId, or no matching chapter.
        return 0;
    }

    /**
     * 更新该章节的paragraphIndex，列表中没有该章节时添加一条
     * @param list
     * @param chapterId
     * @param paragraphIndex
     * @return
     */
    @MVP_Itr
    public List<LearnedParagraphBean> resetParagraphIndexList(List<LearnedParagraphBean> list, String chapterId, int paragraphIndex){
        // A null or empty input gets a fresh one-entry list, and an empty list passed in is not
        // modified, so callers must use the return value.
        if(list == null || list.size() <= 0){
            list = new ArrayList<>();
            list.add(setData(chapterId, paragraphIndex));
            return list;
        }else{
            LearnedParagraphBean bean;
            boolean hava = false;
            // Updates the first matching entry in place, which changes the caller's list, and
            // stops there. For example, [{c1,"2"}] with c1 and 4 becomes [{c1,"4"}].
            for(int i = 0; i < list.size(); i++){
                bean = list.get(i);
                String chapter = bean.getChapter();
                if(chapter != null && chapter.equals(chapterId)){
                    bean.setParagraphIndex(String.valueOf(paragraphIndex));
                    hava = true;
                    break;
                }
            }
            // Appends when no chapter matched. For example, [{c1,"2"}] with c2 and 1 becomes
            // [{c1,"2"},{c2,"1"}].
            if(!hava)
                list.add(setData(chapterId, paragraphIndex));

            return list;
        }
    }

    /**
     * Builds a new entry, storing the index as its decimal string to match the string form the
     * getters and setters use.
     */
    private LearnedParagraphBean setData(String chapterId, int paragraphIndex){
        LearnedParagraphBean bean = new LearnedParagraphBean();
        bean.setChapter(chapterId);
        bean.setParagraphIndex(String.valueOf(paragraphIndex));
        return bean;
    }
}
