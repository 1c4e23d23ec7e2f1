/*
 * Shows a paged wall of student works in a RecyclerView, loading pages of 15 through the
 * works-wall presenter and toggling likes through the work-detail presenter. It plays each item's
 * own recording, or its first teacher comment, through one shared MediaPlayerManager. Adapter
 * click callbacks store the clicked bean and row in mBean and mClickPosition. The player
 * callbacks, timers, scroll listener and activity result then update that bean and redraw that
 * row. A one-second timer copies playback position into the bean while an own recording plays, and
 * a 500 ms timer clears it afterwards; onPause stops playback and onDestroy releases the player.
 */
package com.drabero.componentclassroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabero.commonlib.widget.CommonCenterDialog;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.MediaPlayerManager;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.model.bean.WorkWallCommentBean;
import com.drabero.componentclassroom.model.bean.WorksWallBean;
import com.drabero.componentclassroom.mvp.manager.WorkDetailMvpManager;
import com.drabero.componentclassroom.mvp.manager.WorksWallMvpManager;
import com.drabero.componentclassroom.mvp.presenter.IWorkDetailPresenter;
import com.drabero.componentclassroom.mvp.presenter.IWorksWallPresenter;
import com.drabero.componentclassroom.presenter.WorkDetailPresenter;
import com.drabero.componentclassroom.presenter.WorksWallPresenter;
import com.drabero.componentclassroom.ui.adapter.WorkWallAdapter;
import com.welravel.base.net.utils.RxUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@MVP_V(key = "WorksWall", packaged = "com.drabero.componentclassroom.mvp", presenters = { WorksWallPresenter.class, WorkDetailPresenter.class })
public class WorkWallActivity extends BaseActivity implements MediaPlayerManager.OnPlayListener, WorkWallAdapter.OnItemOnclick {
    // Request code for opening WorkDetailActivity; onActivityResult only acts on results carrying
    // this code.
    public static final int REQUESTCODE = 1;

    @BindView(R.id.rv_content)
    RecyclerView recycleView;
    private IWorksWallPresenter mPresenter;
    // Zero-based page index: page 0 replaces the adapter data and any higher page appends.
    // Load-more increments it and the retry click resets it to 0.
    private int mPage = 0;
    WorkWallAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String userId;
    LinearLayoutManager linearLayoutManager;
    // Set false once a response reports the last page; onScrollStateChanged then shows the
    // no-more-data footer when the list rests at its end.
    boolean isNeedLoadMore = true;
    private String courseId;
    // Stays -1 until an adapter callback stores a row; most notifyItemChanged calls in this class
    // target this index.
    private int mClickPosition = -1;

    //当前点击的条目
    WorksWallBean.ContentBean mBean;


    @Override
    public void onPlayError() {

    }


    //用于重置进度条
    private Disposable mResetSeekBarDisposable;

    @BindView(R.id.tv_net_empty_tips)
    TextView tvNetEmptyTips;
    @BindView(R.id.tv_net_empty_retry)
    TextView tvNetEmptyRetry;
    @BindView(R.id.tv_net_empty_gonextpage)
    TextView tvNetEmptyGonextpage;
    @BindView(R.id.sv_neterr_empty_rootview)
    NestedScrollView svNeterrEmptyRootview;
    // These two flags record which source was started last; each play method reads the other one
    // to decide whether a tap on the same row switches source.
    private boolean mIsPlayMyIdea;
    private boolean mIsPlayTeacherComment;
    private IWorkDetailPresenter mWorkDetailPresenter;


    @Override
    public int initLayoutResID() {
        return R.layout.room_activity_workswall;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created before any listener is attached, so the scroll listener and the click callbacks
        // find a non-null player.
        initMediaPlayer();

        //没有更多数据时底部显示的文字
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.public_no_moredata);
        mPresenter = WorksWallMvpManager.createWorksWallPresenterDelegate(this);
        mWorkDetailPresenter = WorkDetailMvpManager.createWorkDetailPresenterDelegate(this);
        userId = UserManager.getInstance().getUserEntity().getId();
        // buildIntent adds no extras, so callers must put "courseId" themselves.
        courseId = getIntent().getStringExtra("courseId");
        linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setHasFixedSize(true);
        mAdapter = new WorkWallAdapter(this, R.layout.room_item_works_wall);
        refreshSetting(refreshLayout);


        // Each pull advances one page before requesting it; getWorksWallSuccess finishes the
        // load-more animation.
        refreshLayout.setOnLoadMoreListener(layout -> {
            mPage++;
            initData();
        });


        recycleView.setAdapter(mAdapter);
        recycleView.addOnScrollListener(mOnScrollListener);
        mAdapter.setOnItemClick(this);
    }


    private int mFirstVisibleItemPosition;
    private int mLastVisibleItemPosition;


    // Detects rows that leave the screen. It keeps the first and last child views seen at the last
    // position change. When the first visible position grows or the last visible position shrinks,
    // it passes the row that disappeared to GCView.
    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        View fistView;
        // Starts at -1, so the first call, with first visible position 0, takes the first branch
        // and only records the initial views, because GCView returns on null.
        private int firstItemPosition = -1;
        View lastView;
        private int lastItemPosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            mFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

            int childCount = linearLayoutManager.getChildCount();

            if (firstItemPosition < mFirstVisibleItemPosition) {  //首部 向上滑动
                firstItemPosition = mFirstVisibleItemPosition;
                lastItemPosition = mLastVisibleItemPosition;

                // fistView still holds the previous top row, which is no longer visible now that
                // the first visible position has grown.
                GCView(fistView);

                fistView = recyclerView.getChildAt(0);
                // Children are indexed from 0 to childCount - 1, so this is the bottom attached
                // row.
                lastView = recyclerView.getChildAt(childCount - 1);
            } else if (lastItemPosition > mLastVisibleItemPosition) { //尾部 向下滑动
                firstItemPosition = mFirstVisibleItemPosition;
                lastItemPosition = mLastVisibleItemPosition;
                // lastView is the previous bottom row, which left view when the last visible
                // position dropped.
                GCView(lastView);

                fistView = recyclerView.getChildAt(0);
                lastView = recyclerView.getChildAt(childCount - 1);
            }


        }

        //滑出屏幕的条目如果正在播放就暂停并重置状态
        public void GCView(View view) {
            if (view == null) {
                return;
            } else {

                if (mediaPlayer != null && mediaPlayer.isPlaying() && recycleView.getChildAdapterPosition(view) == mClickPosition) {
                    mediaPlayer.pause();
                    stopTimer();

                    final int childAdapterPosition = recycleView.getChildAdapterPosition(view);
                    // RecyclerView rejects notifyItemChanged while it computes layout, so the same
                    // update is posted to run after the pass; otherwise it runs at once.
                    if (recycleView.isComputingLayout()) {
                        recycleView.post(() -> {
                            mBean.setPlayStatus(false);
                            mBean.setCommentPlayStatus(false);
                            if (mAdapter != null) {
                                // The non-null payload routes the change to the adapter's payload
                                // bind for this row.
                                mAdapter.notifyItemChanged(childAdapterPosition, "e");
                            }
                        });
                    } else {
                        mBean.setPlayStatus(false);
                        mBean.setCommentPlayStatus(false);
                        if (mAdapter != null) {
                            mAdapter.notifyItemChanged(childAdapterPosition, "e");
                        }

                    }
                }

            }
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //停止滚动且已滑到最后一条
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    mLastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                if (!isNeedLoadMore && refreshLayout != null) {
                    setNoMoreDataView(refreshLayout);
                }
            }

        }


    };

    @Override
    public void initEvent() {
        initData();
    }

    // Shows the loading overlay and requests page mPage with size 15; getWorksWallSuccess and
    // getWorksWallFailed both dismiss the overlay.
    private void initData() {
        LoadingUtils.getInstance().showLoading(this);
        mPresenter.requestNetwork(userId, courseId, mPage, 15);
    }


    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, WorkWallActivity.class);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_menu_works_wall, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the description item is handled, with a one-button dialog; every item still falls
        // through to the superclass.
        if (item.getItemId() == R.id.menu_desc) {
            CommonCenterDialog.Builder mBuilder = new CommonCenterDialog.Builder(this);
            mBuilder.setTitle(getString(R.string.room_works_wall_introduce_title))
                    .setDescStyle(true)
                    .setDescription(getString(R.string.room_works_wall_introduce));
            mBuilder.setSingleButton().setSingleTextColor(R.color.color_ff9c00).setSingleText("我知道啦");
            mBuilder.build().showDialog();
        }
        return super.onOptionsItemSelected(item);
    }


    @MVP_Itr
    public void getWorksWallSuccess(WorksWallBean worksWallBean) {
        LoadingUtils.getInstance().dissmiss();
        refreshLayout.finishLoadMore();
        if (worksWallBean != null) {
            List<WorksWallBean.ContentBean> datas = worksWallBean.getContent();
            if (datas != null && datas.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                svNeterrEmptyRootview.setVisibility(View.GONE);
                if (mPage == 0) {
                    mAdapter.setNewData(datas);
                } else {
                    mAdapter.addDataAll(datas);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                if (mPage == 0) {
                    showEmptyOrNetErrorView(true);
                }
            }
            if (worksWallBean.isLast()) {
                isNeedLoadMore = false;
            }
        }
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void getWorksWallFailed(String errorMessage) {
        LoadingUtils.getInstance().dissmiss();
        // Every failure, on any page, replaces the list with the network-error view and its retry
        // button; the message is not shown.
        showEmptyOrNetErrorView(false);
    }

    // Swaps the list for the shared empty/error view: true shows the empty text without retry,
    // false shows the network-error text with retry. Returns early if either view is unbound.
    private void showEmptyOrNetErrorView(boolean isEmpty) {
        if (refreshLayout == null || svNeterrEmptyRootview == null) {
            return;
        }
        refreshLayout.setVisibility(View.GONE);
        svNeterrEmptyRootview.setVisibility(View.VISIBLE);
        if (isEmpty) {
            tvNetEmptyRetry.setVisibility(View.GONE);
            tvNetEmptyTips.setText(R.string.room_works_wall_empty);
        } else {
            tvNetEmptyRetry.setVisibility(View.VISIBLE);
            tvNetEmptyTips.setText(getString(R.string.public_net_error));
        }
    }

    @OnClick(R.id.tv_net_empty_retry)
    public void onViewClick(View view) {
        svNeterrEmptyRootview.setVisibility(View.GONE);
        mPage = 0;
        initData();
    }

    //是否喜欢的回调
    @Override
    public void likeOrNot(WorksWallBean.ContentBean bean, int clickPosition) {
        this.mBean = bean;
        this.mClickPosition = clickPosition;
        LoadingUtils.getInstance().showLoading(this);
        if (bean.isLike()) {
            mWorkDetailPresenter.getCommentCancel(userId, bean.getStudentCourseTask().getId());
        } else {
            mWorkDetailPresenter.getComment(userId, bean.getStudentCourseTask().getId());
        }
    }

    @MVP_Itr
    public void requestCommentSuccess(WorkWallCommentBean workWallCommentBean) {
        LoadingUtils.getInstance().dissmiss();
        // Marks the stored item liked and redraws its row.
        mBean.setLike(true);
        mAdapter.notifyItemChanged(mClickPosition, "e");
    }

    @MVP_Itr
    public void requestCommentCancelSuccess(WorkWallCommentBean workWallCommentBeanCancel) {
        LoadingUtils.getInstance().dissmiss();
        mBean.setLike(false);
        mAdapter.notifyItemChanged(mClickPosition, "e");
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void requestNetWorkFailed(String errorMessage) {
        LoadingUtils.getInstance().dissmiss();
        if (!TextUtils.isEmpty(errorMessage)) {
            MyToast.getInstance().showShortToast(this, errorMessage);
        }
    }

    //播放自己的点子
    @Override
    public void playMyIdea(WorksWallBean.ContentBean bean, int clickPosition) {
        this.mBean = bean;
        mClickPosition = clickPosition;


        //给mediaPlayerManager设置标志位
        mediaPlayer.setTags("myIdea");
        mIsPlayMyIdea = true;


        // Any running progress timer is stopped; onPrepared starts a fresh one for own recordings.
        stopTimer();

        //主要保证播放同一条录音只有进入一次播放，以及其他录音的播放以及播放完成时的状态修正



        String studentCourseTaskSound = bean.getStudentCourseTask().getTaskSound();

        boolean playing = mediaPlayer.isPlaying();
        if (!playing) {
            mIsPlayTeacherComment = false;
            mediaPlayer.play(studentCourseTaskSound);
            mBean.setPlayStatus(true);
            mBean.setCommentPlayStatus(false);
        } else {
            mediaPlayer.pause();
            //当前的点击条目和上一次的条目不一致就直接播放当前条目的录音，并重置上一条目的状态
            if (mLastClickPosition != mClickPosition) {
                mediaPlayer.play(studentCourseTaskSound);
                mBean.setPlayStatus(true);
                mAdapter.notifyItemChanged(mClickPosition, "e");
                // Clears the row that was playing before, found through mLastClickPosition.
                updateLastItem();
            }

            List<WorksWallBean.ContentBean.StudentCourseTaskCommentBean> commentBeans = bean.getStudentCourseTaskComment();
            if (mIsPlayTeacherComment) {
                if (commentBeans != null && commentBeans.size() > 0) {
                    mIsPlayTeacherComment = false;
                    mediaPlayer.play(studentCourseTaskSound);
                    mBean.setPlayStatus(true);
                    mBean.setCommentPlayStatus(false);
                }
            } else {
                if (mLastClickPosition == mClickPosition) {
                    mBean.setPlayStatus(false);
                }
            }
            mBean.setCommentPlayStatus(false);
        }
        mAdapter.notifyItemChanged(mClickPosition, "e");
        // Stored after all branches, so the next tap compares against this row.
        mLastClickPosition = mClickPosition;
    }


    //播放老师评论
    @Override
    public void playTeacherComment(WorksWallBean.ContentBean bean, int clickPosition) {
        this.mBean = bean;
        mClickPosition = clickPosition;
        //给mediaPlayerManager设置标志位
        mediaPlayer.setTags("comment");
        mIsPlayTeacherComment = true;


        stopTimer();

        String studentCourseTaskCommentId = bean.getStudentCourseTaskComment().get(0).getId();
        String commentSound = bean.getStudentCourseTaskComment().get(0).getSoundComment();

        boolean playing = mediaPlayer.isPlaying();
        if (!playing) {
            mWorkDetailPresenter.upLoadTeacherComment(studentCourseTaskCommentId, userId);
            mIsPlayMyIdea = false;
            mediaPlayer.play(commentSound);
            mBean.setCommentPlayStatus(true);
            mBean.setPlayStatus(false);
        } else {
            mediaPlayer.pause();
            if (mLastClickPosition != mClickPosition) {
                mediaPlayer.play(commentSound);
                bean.setCommentPlayStatus(true);
                mAdapter.notifyItemChanged(mClickPosition, "e");
                mWorkDetailPresenter.upLoadTeacherComment(studentCourseTaskCommentId, userId);
                updateLastItem();
                mIsPlayMyIdea = false;
            }
            WorksWallBean.ContentBean.StudentCourseTaskBean studentCourseTask = bean.getStudentCourseTask();
            if (mIsPlayMyIdea) {
                // A switch from own recording to comment on the same row requires the task to have
                // a sound.
                if (!TextUtils.isEmpty(studentCourseTask.getTaskSound())) {
                    mIsPlayMyIdea = false;
                    mediaPlayer.play(commentSound);
                    mBean.setCommentPlayStatus(true);
                    mBean.setPlayStatus(false);
                    mWorkDetailPresenter.upLoadTeacherComment(studentCourseTaskCommentId, userId);
                }
            } else {
                if (mLastClickPosition == mClickPosition) {
                    mBean.setCommentPlayStatus(false);
                }
            }
            // In this branch the own-recording flag ends up cleared in every case.
            mBean.setPlayStatus(false);
        }
        mAdapter.notifyItemChanged(mClickPosition, "e");
        mLastClickPosition = mClickPosition;
    }

    private int mLastClickPosition;

    // Expects mLastClickPosition to be a valid index into the adapter data; it clears both play
    // flags on that row and redraws it.
    private void updateLastItem() {
        WorksWallBean.ContentBean contentBean = mAdapter.getDatas().get(mLastClickPosition);
        contentBean.setPlayStatus(false);
        contentBean.setCommentPlayStatus(false);
        mAdapter.notifyItemChanged(mLastClickPosition, "e");
    }

    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    // Taps within 1000 ms of the last accepted one are ignored. For example, if a tap is accepted
    // at 5000, a tap at 5800 is dropped and one at 6001 opens the detail. The bean and row are
    // stored even for dropped taps.
    @Override
    public void onItemClick(WorksWallBean.ContentBean bean, int clickPosition) {
        this.mBean = bean;
        mClickPosition = clickPosition;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            WorksWallBean.ContentBean.StudentCourseTaskBean studentCourseTask = bean.getStudentCourseTask();
            String taskId = studentCourseTask.getId();
            Intent intent = new Intent(this, WorkDetailActivity.class);
            intent.putExtra("isLike", bean.isLike());
            intent.putExtra("taskId", taskId);
            // The like state returned from the detail screen comes back through onActivityResult
            // with REQUESTCODE.
            startActivityForResult(intent, REQUESTCODE);
        }
    }

    MediaPlayerManager mediaPlayer;
    private Disposable mTimerDisposable;

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayerManager();
        // Makes this activity receive onPrepared, onPlayCompleted and onPlayError.
        mediaPlayer.setOnPlayListener(this);
    }


    @Override
    public void onPrepared() {
        // Only own-recording playback starts the progress timer and stores the duration on the
        // bean.
        if (mediaPlayer.getTags().equals("myIdea")) {
            if (mBean != null) {
                //用于更新当前条目的播放状态
                timerRecord();
                mBean.setDuration(mediaPlayer.getDuration());
            }
        }
    }

    @Override
    public void onPlayCompleted() {
        if (mediaPlayer.getTags().equals("myIdea")) {
            if (mBean != null) {
                // Progress is set to the full duration so the bar shows complete; resetSeekBar
                // zeroes it 500 ms later.
                mBean.setProgress(mediaPlayer.getDuration());
                mAdapter.notifyItemChanged(mClickPosition, "e");
                //重置进度条
                stopTimer();
                resetSeekBar();
            }
        } else if (mediaPlayer.getTags().equals("comment")) {
            if (mBean != null) {
                //仅仅对老师评论进度条做一次重置
                if (mBean.getProgress() > 0) {
                    resetSeekBar();
                }
                mBean.setCommentPlayStatus(false);
                mAdapter.notifyItemChanged(mClickPosition, "e");
            }
        }
    }


    // After 500 ms on the main thread, it zeroes progress, duration and timer count and clears the
    // play flag. It acts on whichever bean mBean holds when the timer fires, then redraws
    // mClickPosition.
    public void resetSeekBar() {
        mResetSeekBarDisposable = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    if (mBean != null) {
                        mBean.setProgress(0);
                        mBean.setDuration(0);
                        mBean.setTimerCount(0);
                        mBean.setPlayStatus(false);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(mClickPosition, "e");
                    }
                });
    }


    // Seconds counted in the current timer run; stopTimer resets it.
    private int count = 0;

    // Every second it increments count and copies the player position, in ms, into mBean. After
    // three ticks, for example, timerCount is 3 and progress is about 3000. It runs until
    // stopTimer disposes it.
    public void timerRecord() {
        mTimerDisposable = Observable
                .interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    count++;
                    if (mBean != null) {
                        mBean.setTimerCount(count);
                        int currentPosition = mediaPlayer.getCurrentPosition();//ms为单位
                        mBean.setProgress(currentPosition);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(mClickPosition, "e");
                    }
                });
    }


    // Also callable when no timer exists; the next run counts from 0 again.
    public void stopTimer() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        count = 0;
    }

    // Applies the like flag returned by WorkDetailActivity to the row opened by onItemClick; a
    // missing extra counts as not liked.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK && data != null) {
            boolean isLike = data.getBooleanExtra("isLike", false);
            if (mBean != null) {
                mBean.setLike(isLike);
            }
            mAdapter.notifyItemChanged(mClickPosition, "e");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics needs each onResume paired with the onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        stopTimer();

        // Pauses playback and clears the flags on both the current row and the previously played
        // row.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && mAdapter != null) {
            mediaPlayer.pause();
            mBean.setPlayStatus(false);
            mBean.setCommentPlayStatus(false);
            mAdapter.notifyItemChanged(mClickPosition, "e");
            updateLastItem();
        }

        // Cancels any pending reset and schedules a new one, so progress on mBean is cleared 500
        // ms after leaving, even when nothing was playing.
        if (mResetSeekBarDisposable != null) {
            mResetSeekBarDisposable.dispose();
        }
        resetSeekBar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
