/*
 * Feeds a RecyclerView that shows a user's courses. Adapter position 0 is always a header built
 * from a MyCourseBean, and each later position reads mData at index position minus one: String
 * entries become section titles and MyCourseItemListBean entries become course cards.
 * getItemViewType picks a view type from the bean's lesson type string, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it and sets up taps. A tap on a locked
 * item shows a dialog. A tap on an unlocked item either opens the item's live URL through Router
 * or goes to the OnItemClick listener. setData supplies both the header bean and the list, and
 * notifyDataItemChange changes the star rating of one bean in place.
 */
package com.drabero.artaiclass.ui.mycourse.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.MyCourseBean;
import com.drabero.artaiclass.ui.mycourse.activity.MyCourseListActivity;
import com.drabero.artaiclass.webview.Router;
import com.drabero.commonlib.widget.RatingBarView;
import com.drabero.component.bean.MyCourseItemListBean;
import com.drabero.component.util.DialogUtil;
import com.drabero.component.util.Dimensions;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的课程 适配器
 */
public class MyCourseAdapter extends RecyclerView.Adapter {

    //当前用户信息
    private static final int ITEM_HEAD = 0;
    //课程类型
    private static final int ITEM_LESS_TYPE = 1;
    //体验课
    private static final int ITEM_HOW_TEACH = 2;
    //普通课程
    private static final int ITEM_CLASS = 3;
    //星期五开放课
    private static final int ITEM_EXCHANGE = 4;
    //星期六直播课
    private static final int ITEM_LIVE = 5;
    //节日直播课
    private static final int ITEM_FESTIVAL = 6;
    //加老师1对1直播课
    private static final int ITEM_ADD_TEACHER = 7;
    //h5广告位
    private static final int ITEM_H5_AD = 8;

    /**
     * Lesson type strings that getItemViewType matches against
     * MyCourseItemListBean.getLessonType(); any value not listed here falls back to the plain
     * course card.
     */
    private final static String SYSTEM_HOW_TEACH = "SYSTEM_HOW_TEACH";

    /**
     * NORMAL and TRIAL share the plain card, while SATURDAY and MASTER_LIVE share the live-class
     * layout, so adding a type means adding a case in getItemViewType.
     */
    private final static String NORMAL = "NORMAL";
    private final static String TRIAL = "TRIAL";
    private final static String TRIAL_HOW_TEACH = "TRIAL_HOW_TEACH";
    private final static String FESTIVAL = "FESTIVAL";//节假日
    private final static String SATURDAY = "SATURDAY";//周六直播
    private final static String FRIDAY = "FRIDAY";//星期五开放课
    private final static String CHANGE_TEACHER = "CHANGE_TEACHER";//加老师1对1直播课
    private final static String MASTER_LIVE = "MASTER_LIVE";

    /**
     * Header data. When it is null the header layout is hidden rather than removed, so position 0
     * still exists.
     */
    private MyCourseBean mMyCourseBean;

    /**
     * Mixed list of String section titles and MyCourseItemListBean items, held by reference from
     * setData. Adapter position equals list index plus one because of the header.
     */
    private List<Object> mData;

    /**
     * Used for Glide, string resources and starting screens, and cast to Activity when a locked
     * item is tapped, so for those taps it must be an Activity.
     */
    private Context mContext;

    /**
     * Corner radius for cover images, converted once from 8dp to pixels so each bind does not
     * repeat the conversion.
     */
    private final int imageCorners;

    /**
     * Optional listener; only plain course cards (not the how-to-teach type) and festival or
     * Friday cards hand taps to it, and a null listener makes those taps do nothing.
     */
    private OnItemClick mOnItemClick;

    /**
     * Returns the adapter so the listener can be set in the same expression as construction.
     */
    public MyCourseAdapter setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
        return this;
    }

    public MyCourseAdapter(Context context) {
        mContext = context;
        imageCorners = Dimensions.dip2px(8);
    }

    /**
     * Replaces header and list together and redraws every row. Passing a null list leaves only the
     * header row.
     */
    public void setData(MyCourseBean myCourseBean, List<Object> data) {
        mData = data;
        mMyCourseBean = myCourseBean;
        notifyDataSetChanged();
    }

    /**
     * Sets a new star count on one bean without reloading the list. The position here is a data
     * index, the same value OnItemClick receives, not an adapter position. For example, a bean at
     * mData index 3 is drawn at adapter position 4, and the caller passes 3. Nothing happens when
     * the index is past the end, the entry is a section title, or the course id differs. mData
     * must already be set.
     */
    public void notifyDataItemChange(String courseId, int position, int star) {
        if (position < mData.size()) {
            Object obj = mData.get(position);
            if (obj instanceof MyCourseItemListBean) {
                MyCourseItemListBean bean = (MyCourseItemListBean) obj;
                if (bean.getCourseId().equals(courseId)) {
                    bean.setStar(star);
                    mData.set(position, obj);
                    notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // One extra row for the header: 5 list entries give 6 rows, and a null list gives just the
        // header, which also keeps getItemViewType from reading a null list.
        return null != mData ? mData.size() + 1 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to one layout and holder class. onBindViewHolder casts the holder by
        // the same view type, so the two methods must stay in step.
        if (viewType == ITEM_HEAD) {
            View view = View.inflate(parent.getContext(), R.layout.head_my_course, null);
            return new HeadViewHolder(view);
        } else if (viewType == ITEM_LESS_TYPE) {
            View view = View.inflate(parent.getContext(), R.layout.item_my_course_lesson_type, null);
            return new ItemLessonTypeHolder(view);
        } else if (viewType == ITEM_CLASS || viewType == ITEM_HOW_TEACH) {
            View view = View.inflate(parent.getContext(), R.layout.item_my_course, null);
            return new ItemCourseHolder(view);
        } else if (viewType == ITEM_FESTIVAL || viewType == ITEM_EXCHANGE) {
            View view = View.inflate(parent.getContext(), R.layout.item_my_course_theme_festival, null);
            return new ItemCourseFestivalHolder(view);
        } else if (viewType == ITEM_LIVE) {
            View view = View.inflate(parent.getContext(), R.layout.item_my_course_theme_open, null);
            return new ItemCourseOpenHolder(view);
        } else if(viewType == ITEM_ADD_TEACHER) {
            View view = View.inflate(parent.getContext(), R.layout.item_mycourse_add_teacher, null);
            return new ItemCourseAddTeacherHolder(view);
        }
        // Any other view type gets the plain course card.
        View view = View.inflate(parent.getContext(), R.layout.item_my_course, null);
        return new ItemCourseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position and the current mData, which matches the
        // holder's type as long as the list has not changed since the last notify.
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_HEAD) {
            HeadViewHolder head = (HeadViewHolder) holder;
            // Views are recycled, so visibility is set on every bind instead of only in the null
            // case.
            head.mLayout.setVisibility(mMyCourseBean != null ? View.VISIBLE : View.GONE);
            if (mMyCourseBean != null) {
                Glide.with(mContext)
                        .load(mMyCourseBean.getHead())
                        .placeholder(R.mipmap.public_icon_default_avatar)
                        .error(R.mipmap.public_icon_default_avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .into(head.ivAvatar);
                head.tvUserName.setText(mMyCourseBean.getUserName());
                head.tvCourseLevelName.setText(mMyCourseBean.getLevel());
                // Turns level value and level count into a whole percent; see progress for
                // rounding and the zero-count case.
                head.pbCourseProgress.setProgress(progress(mMyCourseBean.getLevelValue(), mMyCourseBean.getLevelCount()));
                head.tvCurrentProgress.setText(mContext.getString(R.string.study_level, mMyCourseBean.getLevelValue(), mMyCourseBean.getLevelCount()));
                head.tvStayTime.setText(mContext.getString(R.string.day, mMyCourseBean.getStudyDays()));
                head.tvLearning.setText(mContext.getString(R.string.at_weack, mMyCourseBean.getStydyingWeek()));
                // An empty works count is shown as "0" so the format string never gets an empty
                // value.
                head.tvWorks.setText(mContext.getString(R.string.zhang, TextUtils.isEmpty(mMyCourseBean.getWorks()) ? "0" : mMyCourseBean.getWorks()));
                head.tvCourseWarnText.setText(mMyCourseBean.getAdContent());
                // The warning text, the arrow and the whole warning row all open the same ad URL,
                // giving one large tap target.
                head.tvCourseWarnText.setOnClickListener(v -> Router.getInstance().handleWebUrl(mContext, mMyCourseBean.getAdUrl()));
                head.ivGo.setOnClickListener(v -> Router.getInstance().handleWebUrl(mContext, mMyCourseBean.getAdUrl()));
                head.llCourseWarn.setOnClickListener(v -> Router.getInstance().handleWebUrl(mContext, mMyCourseBean.getAdUrl()));
                // The course tip opens the full course list screen.
                head.tvCourseTip.setOnClickListener(v -> mContext.startActivity(MyCourseListActivity.buildIntent(mContext)));
            }
        } else if (itemViewType == ITEM_LESS_TYPE) {
            // Section title row. getItemViewType only gives this type for String entries, so the
            // cast below holds.
            int dataPosition = position - 1;//刨除头部的head

            ItemLessonTypeHolder holderType = (ItemLessonTypeHolder) holder;
            String lessonType = (String) mData.get(dataPosition);
            // An empty title hides the whole title layout, leaving a collapsed row.
            if (TextUtils.isEmpty(lessonType)) {
                holderType.mLayout.setVisibility(View.GONE);
            } else {
                holderType.mLayout.setVisibility(View.VISIBLE);
                holderType.mLessonType.setText(lessonType);
            }
            // Tips appear only under the first entry of the list (data index 0). Every other
            // branch hides them, because a recycled holder may still show tips from an earlier
            // bind.
            if (dataPosition == 0) {
                if (mMyCourseBean != null && mMyCourseBean.getStudentCourseListGroup() != null) {
                    List<String> tips = mMyCourseBean.getStudentCourseListGroup().getTips();
                    if (tips != null && !tips.isEmpty()) {
                        // Tips are trimmed and joined with "、". For example, ["A ", " B"] gives
                        // "A、B".
                        StringBuilder builder = new StringBuilder();
                        for (String s : tips) {
                            // The separator is added only once the builder holds text, so a
                            // leading empty tip adds nothing. For example, ["", "B"] gives "B" and
                            // not "、B".
                            if (!TextUtils.isEmpty(builder)) {
                                builder.append("、");
                            }
                            builder.append(s.trim());
                        }
                        holderType.mTips.setVisibility(View.VISIBLE);
                        holderType.mTips.setText(builder.toString());
                    } else {
                        holderType.mTips.setVisibility(View.GONE);
                    }
                } else {
                    holderType.mTips.setVisibility(View.GONE);
                }
            } else {
                holderType.mTips.setVisibility(View.GONE);
            }
        } else if (itemViewType == ITEM_HOW_TEACH || itemViewType == ITEM_CLASS) {
            int dataPosition = position - 1;
            ItemCourseHolder holderImpl = (ItemCourseHolder) holder;
            // Cast is safe because this type is only returned for MyCourseItemListBean entries.
            MyCourseItemListBean bean = (MyCourseItemListBean) mData.get(dataPosition);
            holderImpl.mLessonTitle.setText(bean.getTitle());
            // Start time and day of week are shown as one string with a space between them.
            holderImpl.mStartTime.setText(bean.getStartTime() + " " + bean.getDayOfWeek());
            holderImpl.mLessonProcessing.setText(bean.getProcessing());
            // Only a locked value of exactly 1 shows the lock overlay; any other value is treated
            // as unlocked.
            holderImpl.mLock.setVisibility(bean.getLocked() == 1 ? View.VISIBLE : View.GONE);
            holderImpl.mTvLock.setText(bean.getCourseState());

            // An empty description hides its view so the card has no blank line.
            if (TextUtils.isEmpty(bean.getDesc())) {
                holderImpl.mLessonDesc.setVisibility(View.GONE);
            } else {
                holderImpl.mLessonDesc.setVisibility(View.VISIBLE);
                holderImpl.mLessonDesc.setText(bean.getDesc());
            }

            holderImpl.mRatingBarView.setStar(bean.getStar());
            // CenterCrop runs before RoundedCorners, so the corners are rounded on the
            // already-cropped image and stay visible at the card's edges.
            Glide.with(mContext)
                    .load(bean.getImage())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(imageCorners))).into(holderImpl.mLessonCover);
            // The lambda captures this bind's bean and data index. Locked items show a dialog,
            // how-to-teach items open their live URL, and plain items go to the listener with the
            // data index.
            holderImpl.itemView.setOnClickListener(v -> {
                if (bean.getLocked() == 1) {
                    // The dialog prefers the state tip and falls back to the course state text
                    // when the tip is empty.
                    DialogUtil.getInstance().displayDialog((Activity) mContext, TextUtils.isEmpty(bean.getCourseStateTip()) ? bean.getCourseState() : bean.getCourseStateTip());
                } else {
                    if (itemViewType == ITEM_HOW_TEACH) {
                        Router.getInstance().handleWebUrl(mContext, bean.getLiveUrl());
                    } else {
                        if (mOnItemClick != null) {
                            mOnItemClick.onItemClick(bean, dataPosition);
                        }
                    }

                }
            });
        } else if(itemViewType == ITEM_ADD_TEACHER) {
            // The add-teacher card binds no lock overlay, stars or description, but its tap still
            // checks the locked flag before opening the live URL.
            int dataPosition = position - 1;
            ItemCourseAddTeacherHolder holderImpl = (ItemCourseAddTeacherHolder) holder;
            MyCourseItemListBean bean = (MyCourseItemListBean) mData.get(dataPosition);
            holderImpl.mLessonTitle.setText(bean.getTitle());
            holderImpl.mStartTime.setText(bean.getStartTime() + " " + bean.getDayOfWeek());
            holderImpl.mLessonProcessing.setText(bean.getProcessing());

            Glide.with(mContext)
                    .load(bean.getImage())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(imageCorners))).into(holderImpl.mLessonCover);
            holderImpl.itemView.setOnClickListener(v -> {
                if (bean.getLocked() == 1) {
                    DialogUtil.getInstance().displayDialog((Activity) mContext, TextUtils.isEmpty(bean.getCourseStateTip()) ? bean.getCourseState() : bean.getCourseStateTip());
                } else {
                        Router.getInstance().handleWebUrl(mContext, bean.getLiveUrl());
                }
            });
        } else if (itemViewType == ITEM_FESTIVAL || itemViewType == ITEM_EXCHANGE) {
            // Festival and Friday cards: the same lock handling as plain cards, plus a tag badge
            // and stars, and unlocked taps go to the listener.
            int dataPosition = position - 1;
            ItemCourseFestivalHolder holderImpl = (ItemCourseFestivalHolder) holder;
            MyCourseItemListBean bean = (MyCourseItemListBean) mData.get(dataPosition);
            holderImpl.mTvDate.setText(bean.getStartTime() + " " + bean.getDayOfWeek());
            holderImpl.mLessonTpyeName.setText(bean.getProcessing());
            holderImpl.mLockLayout.setVisibility(bean.getLocked() == 1 ? View.VISIBLE : View.GONE);
            holderImpl.mTvLock.setText(bean.getCourseState());

            Glide.with(mContext)
                    .load(bean.getImage())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(imageCorners))).into(holderImpl.mLessonCover);

            holderImpl.mLessonTitleName.setText(bean.getTitle());
            holderImpl.mLessonDesc.setText(bean.getDesc());
            // The badge is shown only when the tag is non-empty. The text is set either way, so a
            // recycled view never keeps an old tag.
            holderImpl.mFestival.setVisibility(!TextUtils.isEmpty(bean.getTag()) ? View.VISIBLE : View.GONE);
            holderImpl.mFestival.setText(bean.getTag());
            holderImpl.mLessonStar.setStar(bean.getStar());
            holderImpl.itemView.setOnClickListener(v -> {
                if (bean.getLocked() == 1) {
                    DialogUtil.getInstance().displayDialog((Activity) mContext, TextUtils.isEmpty(bean.getCourseStateTip()) ? bean.getCourseState() : bean.getCourseStateTip());
                } else {
                    if (mOnItemClick != null) {
                        mOnItemClick.onItemClick(bean, dataPosition);
                    }
                }
            });
        } else if (itemViewType == ITEM_LIVE) {
            // Saturday and master live cards: no stars or tag, and unlocked taps open the live URL
            // directly instead of calling the listener.
            int dataPosition = position - 1;
            ItemCourseOpenHolder holderImpl = (ItemCourseOpenHolder) holder;
            MyCourseItemListBean bean = (MyCourseItemListBean) mData.get(dataPosition);
            holderImpl.mTvDate.setText(bean.getStartTime() + " " + bean.getDayOfWeek());
            holderImpl.mLessonTpyeName.setText(bean.getProcessing());
            holderImpl.mLockLayout.setVisibility(bean.getLocked() == 1 ? View.VISIBLE : View.GONE);
            holderImpl.mTvLock.setText(bean.getCourseState());

            Glide.with(mContext)
                    .load(bean.getImage())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(imageCorners))).into(holderImpl.mLessonCover);

            holderImpl.mLessonTitleName.setText(bean.getTitle());
            holderImpl.mLessonDesc.setText(bean.getDesc());
            holderImpl.itemView.setOnClickListener(v -> {
                if (bean.getLocked() == 1) {
                    DialogUtil.getInstance().displayDialog((Activity) mContext, TextUtils.isEmpty(bean.getCourseStateTip()) ? bean.getCourseState() : bean.getCourseStateTip());
                } else {
                    Router.getInstance().handleWebUrl(mContext, bean.getLiveUrl());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Any other position reads the list at position minus
        // one, which exists only when mData is non-null, because getItemCount returns 1 otherwise.
        if (position == 0) return ITEM_HEAD;
        Object o = mData.get(position - 1);
        if (o instanceof String) {
            return ITEM_LESS_TYPE;
        } else if (o instanceof MyCourseItemListBean) {
            String lessonType = ((MyCourseItemListBean) o).getLessonType();
            // A switch on a String throws NullPointerException on null, so every bean in the list
            // must carry a lesson type.
            switch (lessonType) {
                case SYSTEM_HOW_TEACH:
                case TRIAL_HOW_TEACH:
                    return ITEM_HOW_TEACH;
                case TRIAL:
                case NORMAL:
                    return ITEM_CLASS;
                case FRIDAY:
                    return ITEM_EXCHANGE;
                case FESTIVAL:
                    return ITEM_FESTIVAL;
                case SATURDAY:
                case MASTER_LIVE:
                    return ITEM_LIVE;
                case CHANGE_TEACHER:
                    return ITEM_ADD_TEACHER;
                // Unknown lesson types are drawn and handled like NORMAL, so their taps reach the
                // listener.
                default:
                    return ITEM_CLASS;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Caches the header views, looked up once per inflated header.
     */
    private static class HeadViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mLayout;
        private ImageView ivAvatar;
        private TextView tvCourseTip;
        private TextView tvCourseLevelName;
        private ProgressBar pbCourseProgress;
        private TextView tvCurrentProgress;
        private TextView tvStayTime;
        private TextView tvLearning;
        private TextView tvWorks;
        private TextView tvUserName;
        private ImageView ivGo;
        private TextView tvCourseWarnText;
        private LinearLayout llCourseWarn;

        private HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGo = itemView.findViewById(R.id.iv_go);
            mLayout = itemView.findViewById(R.id.rl_head_my_course);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvCourseTip = itemView.findViewById(R.id.tv_course_tip);
            tvCourseLevelName = itemView.findViewById(R.id.tv_level);
            pbCourseProgress = itemView.findViewById(R.id.pb_course_progress);
            tvCurrentProgress = itemView.findViewById(R.id.tv_current_progress);
            tvStayTime = itemView.findViewById(R.id.tv_stay_time);
            tvLearning = itemView.findViewById(R.id.tv_learning);
            tvWorks = itemView.findViewById(R.id.tv_works);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvCourseWarnText = itemView.findViewById(R.id.tv_course_warn_text);
            llCourseWarn = itemView.findViewById(R.id.ll_course_warn);
        }
    }

    /**
     * Section title row: the title text, its container (hidden when the title is empty) and the
     * tips line used only under the first entry.
     */
    private static class ItemLessonTypeHolder extends RecyclerView.ViewHolder {
        private TextView mLessonType;

        private RelativeLayout mLayout;

        private TextView mTips;

        private ItemLessonTypeHolder(@NonNull View itemView) {
            super(itemView);
            mLessonType = itemView.findViewById(R.id.tv_course_type);
            mLayout = itemView.findViewById(R.id.rl_lesson_type);
            mTips = itemView.findViewById(R.id.tv_tips);
        }
    }

    /**
     * Views of the shared plain and how-to-teach card, including lock overlay and star rating.
     */
    private static class ItemCourseHolder extends RecyclerView.ViewHolder {
        private TextView mStartTime;
        private TextView mLessonProcessing;
        private ImageView mLessonCover;
        private RelativeLayout mLock;
        private TextView mTvLock;
        private TextView mLessonTitle;
        private TextView mLessonDesc;
        private RatingBarView mRatingBarView;

        private ItemCourseHolder(@NonNull View itemView) {
            super(itemView);
            mStartTime = itemView.findViewById(R.id.tv_start_time);
            mLessonProcessing = itemView.findViewById(R.id.tv_lesson_processing);
            mLessonCover = itemView.findViewById(R.id.iv_class_cover);
            mLock = itemView.findViewById(R.id.rl_lock);
            mTvLock = itemView.findViewById(R.id.tv_lock);
            mLessonTitle = itemView.findViewById(R.id.tv_class_name);
            mLessonDesc = itemView.findViewById(R.id.tv_class_desc);
            mRatingBarView = itemView.findViewById(R.id.rb_lesson_star);
        }
    }


    /**
     * 节日直播课 / 星期五开放课
     */
    private static class ItemCourseFestivalHolder extends RecyclerView.ViewHolder {
        private TextView mTvDate;
        private TextView mLessonTpyeName;
        private ImageView mLessonCover;
        private TextView mLessonTitleName;
        private TextView mFestival;
        private RatingBarView mLessonStar;
        private TextView mLessonDesc;
        private RelativeLayout mLockLayout;
        private TextView mTvLock;

        /**
         * Looks up the festival and Friday layout views, including the tag badge and the star
         * rating that the other open-class layout lacks.
         */
        private ItemCourseFestivalHolder(@NonNull View itemView) {
            super(itemView);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mLessonTpyeName = itemView.findViewById(R.id.tv_class_type);
            mLessonCover = itemView.findViewById(R.id.iv_lesson_cover);
            mLessonTitleName = itemView.findViewById(R.id.tv_class_name);
            mFestival = itemView.findViewById(R.id.tv_festival);
            mLessonStar = itemView.findViewById(R.id.rb_lesson_star);
            mLessonDesc = itemView.findViewById(R.id.tv_class_desc);
            mLockLayout = itemView.findViewById(R.id.rl_lock);
            mTvLock = itemView.findViewById(R.id.tv_lock);
        }
    }

    /**
     * 星期六直播课
     */
    private static class ItemCourseOpenHolder extends RecyclerView.ViewHolder {
        private TextView mTvDate;
        private TextView mLessonTpyeName;
        private ImageView mLessonCover;
        private TextView mLessonTitleName;
        private TextView mLessonDesc;
        private RelativeLayout mLockLayout;
        private TextView mTvLock;

        /**
         * Looks up views of the Saturday and master live layout, which has no tag or rating.
         */
        private ItemCourseOpenHolder(@NonNull View itemView) {
            super(itemView);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mLessonTpyeName = itemView.findViewById(R.id.tv_class_type);
            mLessonCover = itemView.findViewById(R.id.iv_lesson_cover);
            mLessonTitleName = itemView.findViewById(R.id.tv_class_name);
            mLessonDesc = itemView.findViewById(R.id.tv_class_desc);
            mLockLayout = itemView.findViewById(R.id.rl_lock);
            mTvLock = itemView.findViewById(R.id.tv_lock);
        }
    }

    /**
     * 加老师1对1
     */
    private static class ItemCourseAddTeacherHolder extends RecyclerView.ViewHolder {
        private TextView mStartTime;
        private TextView mLessonProcessing;
        private ImageView mLessonCover;
        private TextView mLessonTitle;

        /**
         * Looks up only title, time, progress text and cover, which is all the add-teacher bind
         * fills.
         */
        private ItemCourseAddTeacherHolder(@NonNull View itemView) {
            super(itemView);
            mStartTime = itemView.findViewById(R.id.tv_start_time);
            mLessonProcessing = itemView.findViewById(R.id.tv_lesson_processing);
            mLessonCover = itemView.findViewById(R.id.iv_class_cover);
            mLessonTitle = itemView.findViewById(R.id.tv_class_name);
        }
    }

    private static class ItemCourseH5AdHolder extends RecyclerView.ViewHolder {
        private TextView mStartTime;
        private TextView mLessonProcessing;
        private ImageView mLessonCover;
        private TextView mLessonTitle;

        private TextView mTvDesc;

        public ItemCourseH5AdHolder(@NonNull View itemView) {
            super(itemView);
            mStartTime = itemView.findViewById(R.id.tv_start_time);
            mLessonProcessing = itemView.findViewById(R.id.tv_lesson_processing);
            mLessonCover = itemView.findViewById(R.id.iv_class_cover);
            mLessonTitle = itemView.findViewById(R.id.tv_class_name);
            mTvDesc = itemView.findViewById(R.id.tv_description);
        }
    }

    /**
     * Returns the whole percent of current out of allProgress, or 0 when allProgress is 0, which
     * avoids division by zero. DecimalFormat("#") drops decimals with its default half-even
     * rounding. For example, 1 of 3 gives 33.33 and then 33, 2 of 3 gives 67, and 1 of 8 gives
     * 12.5, which rounds to 12.
     */
    private int progress(int current, int allProgress) {
        if (allProgress == 0) {
            return 0;
        }
        DecimalFormat format = new DecimalFormat("#");
        String progress = format.format((float) current / allProgress * 100);
        return Integer.parseInt(progress);
    }

    /**
     * Gets the tapped bean and its index in the data list, not its adapter position. That index
     * can be passed back to notifyDataItemChange.
     */
    public interface OnItemClick {
        void onItemClick(MyCourseItemListBean bean, int position);
    }
}
