/*
 * Binds each works-wall entry: author avatar, name, age, creation time, the work's thumbnail, the
 * like state, the author's voice note with progress, and a teacher-comment summary. convert fills
 * the shared header, then calls four helpers in a fixed order, each owning its own view group.
 * Every interaction goes to the single OnItemOnclick listener. The adapter only shows play,
 * progress, like and comment-play state already stored in each bean, so changes must be made to
 * the beans and the rows rebound. The current user id is read once at construction and decides the
 * "mine" wording and the top mark.
 */
package com.drabero.componentclassroom.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.baserecycleview.adapter.CommonAdapter;
import com.drabero.baserecycleview.base.ViewHolder;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.DateUtil;
import com.drabero.component.util.Dimensions;
import com.drabero.component.util.TimeUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.model.bean.WorksWallBean;
import com.drabero.componentclassroom.ui.activity.WorkWallActivity;

import java.util.Date;
import java.util.List;

public class WorkWallAdapter extends CommonAdapter<WorksWallBean.ContentBean> {
    /**
     * Used both as the Glide context and for string resources.
     */
    private WorkWallActivity activity;
    private String userId;
    private OnItemOnclick mOnItemOnclick;

    public WorkWallAdapter(WorkWallActivity context, int layoutId) {
        super(context, layoutId);
        this.activity = context;
        // Needs a logged-in user entity when the adapter is built, or this dereference throws.
        userId = UserManager.getInstance().getUserEntity().getId();
    }

    public void setOnItemClick(OnItemOnclick onItemOnclick) {
        this.mOnItemOnclick = onItemOnclick;
    }

    @Override protected void convert(ViewHolder holder, WorksWallBean.ContentBean item, int position) {
        if (item == null) return;
        holder.getConvertView().setOnClickListener(v -> {
            if (mOnItemOnclick != null) {
                mOnItemOnclick.onItemClick(item, position);
            }
        });
        WorksWallBean.ContentBean.UserBean user = item.getUser();
        // The mark appears only at position 0 when the author is the current user. The current
        // user's work at position 2 shows no mark.
        if (position == 0 && userId.equals(user.getUserId()))
            holder.setVisible(R.id.iv_works_marks, true);
        else holder.setVisible(R.id.iv_works_marks, false);
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        // Circle-cropped avatar that falls back to the default avatar when loading fails.
        Glide.with(activity).load(user.getHead())
                .error(R.mipmap.public_icon_default_avatar).apply(requestOptions).
                into((ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_user_name, user.getUsername());
        holder.setText(R.id.tv_age, user.getAge());
        Date date = new Date();
        // ctime is an epoch-millisecond string. parseLong throws NumberFormatException if it is
        // null or not numeric.
        date.setTime(Long.parseLong(item.getStudentCourseTask().getCtime()));
        // Shown as month-day hour:minute, with no year.
        String time = DateUtil.getFormatDateTime(date, "MM-dd HH:mm");
        holder.setText(R.id.tv_datetime, time);
        setWorkShow(holder, item, position);
        showLikeOrNot(holder, item, position);
        playMyIdea(holder,item,position);
        playTeacherComments(holder,item,position);
    }

    private void setWorkShow(ViewHolder holder, WorksWallBean.ContentBean item, int position) {
        String pic = item.getStudentCourseTask().getTaskImage();     //作品图片（缩略图）
        String video = item.getStudentCourseTask().getTaskVideo();  //视频
        String pHeight = item.getStudentCourseTask().getTaskImageHeight();
        String pWidth = item.getStudentCourseTask().getTaskImageWidth();
        // A video layout is used only when both the thumbnail and the video are present. Every
        // other case, including an empty picture, uses the photo layout.
        if (!TextUtils.isEmpty(pic) && !TextUtils.isEmpty(video)) {             // 视频作品
            holder.setVisible(R.id.rl_photo_frame, false);
            holder.setVisible(R.id.rl_video_frame, true);
            // When both sizes are given, they are parsed as integers and passed through px2dip to
            // set the load size. A non-numeric size throws here.
            if (!TextUtils.isEmpty(pWidth) && !TextUtils.isEmpty(pHeight))
                Glide.with(activity).load(pic).transition(DrawableTransitionOptions.withCrossFade())
                        .override(Dimensions.px2dip(Integer.parseInt(pWidth)), Dimensions.px2dip(Integer.parseInt(pHeight)))
                        .into((ImageView) holder.getView(R.id.iv_first_frame));
            else Glide.with(activity).load(pic).transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) holder.getView(R.id.iv_first_frame));
        } else {                                                               // 图片作品
            holder.setVisible(R.id.rl_photo_frame, true);
            holder.setVisible(R.id.rl_video_frame, false);
            if (!TextUtils.isEmpty(pWidth) && !TextUtils.isEmpty(pHeight))
                Glide.with(activity).load(pic).transition(DrawableTransitionOptions.withCrossFade())
                        .override(Dimensions.px2dip(Integer.parseInt(pWidth)), Dimensions.px2dip(Integer.parseInt(pHeight)))
                        .into((ImageView) holder.getView(R.id.iv_works_image));
            else Glide.with(activity).load(pic).transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) holder.getView(R.id.iv_works_image));
        }
    }

    private void showLikeOrNot(ViewHolder holder, WorksWallBean.ContentBean item, int position) {
        if (item.isLike()) holder.setImageResource(R.id.iv_works_love, R.mipmap.room_icon_love);
        else holder.setImageResource(R.id.iv_works_love, R.mipmap.room_icon_unlove);
        // The tap is only forwarded. The heart icon changes only after the bean's like flag
        // changes and the row is rebound.
        holder.setOnClickListener(R.id.ll_works_love, view -> {
            if (mOnItemOnclick != null) {
                mOnItemOnclick.likeOrNot(item, position);
            }
        });
    }

    private void playMyIdea(ViewHolder holder, WorksWallBean.ContentBean item, int position) {
        WorksWallBean.ContentBean.StudentCourseTaskBean courseTask = item.getStudentCourseTask();
        // Shown when a sound address exists and the seconds are zero or more, so a 0-second note
        // still appears.
        if (!TextUtils.isEmpty(courseTask.getTaskSound()) && courseTask.getTaskSoundSecond() >= 0) {
            holder.setVisible(R.id.rl_my_idea, true);
            // Fills the title's placeholder with the "mine" or the "ta de" string, depending on
            // whether the author is the current user.
            if (userId.equals(item.getUser().getUserId()))
                holder.setText(R.id.tv_works_title, String.format(activity.getString(R.string.room_listen_my_task_idea),activity.getString(R.string.public_mine)));
            else holder.setText(R.id.tv_works_title, String.format(activity.getString(R.string.room_listen_my_task_idea), activity.getString(R.string.room_ta_de)));
            // Seconds are turned into milliseconds for format2MS, so 75 becomes 75000.
            holder.setText(R.id.tv_total_progress, TimeUtil.format2MS(courseTask.getTaskSoundSecond() * 1000));
            if (item.getPlayStatus()) holder.setImageResource(R.id.iv_voice_status, R.mipmap.room_icon_voice_play);
            else holder.setImageResource(R.id.iv_voice_status, R.mipmap.room_icon_voice_pause);
            SeekBar seekBar = holder.getView(R.id.my_idea_seekbar);
            // The bar only displays stored duration and progress. It is disabled so the user
            // cannot drag it.
            seekBar.setMax(item.getDuration());
            seekBar.setProgress(item.getProgress());
            seekBar.setEnabled(false);
            // timerCount is in seconds, converted the same way as the total.
            holder.setText(R.id.tv_current_progress,TimeUtil.format2MS(item.getTimerCount() * 1000));
            holder.setOnClickListener(R.id.iv_voice_status, v -> {
                if (mOnItemOnclick != null) mOnItemOnclick.playMyIdea(item,position);
            });
        } else holder.setVisible(R.id.rl_my_idea, false);

    }

    private void playTeacherComments(ViewHolder holder, WorksWallBean.ContentBean item, int position) {
        List<WorksWallBean.ContentBean.StudentCourseTaskCommentBean> list = item.getStudentCourseTaskComment();
        // The comment block is hidden when the list is null or empty.
        if (null == list || list.size() <= 0) holder.setVisible(R.id.ll_teacher_voice, false);
        else {
            holder.setVisible(R.id.ll_teacher_voice, true);
            if (item.getCommentPlayStatus()){
                // Animated while the bean says comments are playing.
                Glide.with(activity).asGif().load(R.mipmap.room_play_audio).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into((ImageView) holder.getView(R.id.iv_play_comment));
            }else {
                // Clearing first stops an earlier GIF load from replacing the static icon.
                Glide.with(activity).clear((ImageView) holder.getView(R.id.iv_play_comment));
                holder.setImageResource(R.id.iv_play_comment, R.mipmap.room_icon_voice_three);
            }
            // The title is formatted with the number of comments.
            String title = activity.getString(R.string.room_teacher_comment_wall,list.size());
            holder.setText(R.id.tv_teacher_comment, title);
            // Only the first comment's length is shown, as seconds with a '' suffix.
            holder.setText(R.id.tv_comment_length, list.get(0).getSoundCommentSecond() + "''");
            holder.setOnClickListener(R.id.ll_teacher_comment, v -> {
                if (mOnItemOnclick != null) mOnItemOnclick.playTeacherComment(item,position);
            });
        }
    }

    /**
     * 回调接口
     */
    public interface OnItemOnclick {
        /**
         * Whole-row tap.
         */
        void onItemClick(WorksWallBean.ContentBean item, int position);

        /**
         * Tap on the like area. The receiver decides the new like state.
         */
        void likeOrNot(WorksWallBean.ContentBean item, int position);

        /**
         * Tap on the voice-note play icon.
         */
        void playMyIdea(WorksWallBean.ContentBean item, int position);

        /**
         * Tap on the teacher-comment area.
         */
        void playTeacherComment(WorksWallBean.ContentBean item, int position);
    }
}
