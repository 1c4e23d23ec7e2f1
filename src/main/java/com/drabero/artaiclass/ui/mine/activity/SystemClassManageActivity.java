/*
 * Shows a student's system-course progress. On every resume it reads cached SystemLessonManageBean
 * rows from the GreenDao store on an io thread and renders the first row on the main thread. It
 * then always asks mPresenter to fetch fresh data for the student id taken from the launching
 * Intent. Three methods, requestNetworkSuccess, requestNetworkFaild and noSystemLesson, switch
 * between the normal layout and the error view. The bean field records whether cached data was
 * shown, so a network failure replaces the screen only when nothing cached was rendered.
 */
package com.drabero.artaiclass.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigman.wmzx.customcardview.library.CardView;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.SystemLessonManageBean;
import com.drabero.artaiclass.mvp.manager.SystemClassManageMvpManager;
import com.drabero.artaiclass.mvp.presenter.ISystemClassManagePresenter;
import com.drabero.artaiclass.presenter.SystemClassManagePresenter;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.artaiclass.webview.Router;
import com.drabero.commonlib.widget.LoadingUtils;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.constants.URLConstants;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

//体系课管理
@MVP_V(key = "SystemClassManage", packaged = "com.drabero.artaiclass.mvp", presenters = {SystemClassManagePresenter.class})
public class SystemClassManageActivity extends BaseActivity {
    // Released in onDestroy; the bound view fields are null after that.
    Unbinder mUnbinder;
    private ISystemClassManagePresenter mPresenter;//通过代理类得到对象，控制执行
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.rl_pb)
    RelativeLayout rlPb;
    @BindView(R.id.study_pb)
    TextView studyPb;
    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_study_total)
    TextView tvStudyTotal;//已学习x天
    @BindView(R.id.tv_last_system_class)
    TextView tvLastSystemClass;//体系课剩余x周
    @BindView(R.id.tv_lesson_level)
    TextView tvLessonLevel;
    @BindView(R.id.pb_lesson_progress)
    ProgressBar pbLessonProgress;
    @BindView(R.id.tv_net_empty_tips)
    TextView tvNetEmptyTips;
    @BindView(R.id.tv_net_empty_retry)
    TextView tvNetEmptyRetry;
    @BindView(R.id.tv_net_empty_gonextpage)
    TextView tvNetEmptyGonextpage;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;
    // Subscription for the cache read; each onResume overwrites it, and onDestroy disposes the one
    // stored last.
    private Disposable mDisposable;
    // Intent extra key written by buildIntent and read back in initData.
    private static final String INTENT_EXTRAL_STUDENTID = "StudentId";
    private String mStudentId;
    // Assigned only from the cached read in initData; requestNetworkSuccess takes its own
    // parameter and leaves this untouched, so null here means no cached row was shown.
    private SystemLessonManageBean bean;
    @BindView(R.id.view_error_view)
    View mEmptyView;//网络异常的view
    @BindView(R.id.tv_progress_unit)
    TextView mTvProgressUnit;//完成x个x单元学习
    @BindView(R.id.tv_unitinfo)
    TextView mTvUnitInfo;//当前单元简介

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the presenter delegate or initView touches them.
        mUnbinder = ButterKnife.bind(this);
        mPresenter = SystemClassManageMvpManager.createSystemClassManagePresenterDelegate(this);//初始化代理类，绑定V、P
        initView();
    }

    private void initView() {
        // Restyles the placeholder texts from the layout so the labels already have their final
        // look before any data arrives.
        setTextSpannable(tvLastSystemClass, tvStudyTotal, tvTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Loading here rather than in onCreate refreshes the figures each time the screen returns
        // to the foreground.
        initData();
    }

    private void initData() {
        // Null if the activity was started without the extra; the value is passed on to the
        // presenter unchanged.
        mStudentId = getIntent().getStringExtra(INTENT_EXTRAL_STUDENTID);

        // Dismissed by onDataRead, requestNetworkFaild or noSystemLesson; with an empty cache it
        // stays visible until one of them runs.
        LoadingUtils.getInstance().showLoading(this);

        SystemClassManageActivity activity = this;
        // The DAO loadAll runs on an io thread; the source emits one list and never calls
        // onComplete, so that single onNext drives the rest of the chain.
        mDisposable = Observable.create((ObservableOnSubscribe<List<SystemLessonManageBean>>) e -> e.onNext(GreenDaoManager.getInstance().getDaoSession().getSystemLessonManageBeanDao().loadAll()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<List<SystemLessonManageBean>, ObservableSource<Boolean>>) systemLessonManageBeans -> {
                    boolean isEmpty = systemLessonManageBeans == null || systemLessonManageBeans.isEmpty();
                    if (!isEmpty) {
                        // Only the first row is used; any further rows are ignored.
                        bean = systemLessonManageBeans.get(0);
                        if (bean != null) {
                            activity.onDataRead(bean);
                        }
                    }
                    // The emptiness flag is passed on, but the subscriber does not read it: the
                    // network request is made whether or not cached data was found.
                    return Observable.just(isEmpty);
                })
                .subscribe(isEmpty -> mPresenter.requestNetwork(mStudentId), Throwable::printStackTrace);
    }

    // All but the last character are drawn bold at twice the size, and the last character is drawn
    // normal at 16dp with colour spans. For "12周", with length 3, the range [0,2) covers "12" and
    // [2,3) covers "周". Text must be non-empty, since length-1 would then be -1 and setSpan would
    // throw.
    private void setTextSpannable(TextView... textViews) {
        for (TextView textView : textViews) {
            SpannableString spannableString = new SpannableString(textView.getText());
            spannableString.setSpan(new RelativeSizeSpan(2.0f), 0, textView.getText().length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, textView.getText().length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), textView.getText().length() - 1, textView.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), textView.getText().length() - 1, textView.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_c_222222)), textView.getText().length() - 1, textView.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_c_666666)), textView.getText().length() - 1, textView.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    @SuppressLint({"SetTextI18n", "StringFormatMatches"})
    private void onDataRead(SystemLessonManageBean bean){
        LoadingUtils.getInstance().dissmiss();
        // The texts are replaced before setTextSpannable runs, because the span ranges are
        // computed from whatever text each view holds.
        tvLastSystemClass.setText(bean.getRemainingWeek() + "周");
        tvStudyTotal.setText(getString(R.string.day, bean.getLearnedDay()));
        tvTask.setText(getString(R.string.a_pic, bean.getTask()));
        setTextSpannable(tvLastSystemClass, tvStudyTotal, tvTask);
        tvLessonLevel.setText(bean.getProgress());
        pbLessonProgress.setProgress(bean.getProgressValue());
        tvCurrentProgress.setText(bean.getFinishedString());
        mTvProgressUnit.setText(getString(R.string.complete_study, bean.getProgressUnit()));
        mTvUnitInfo.setText(bean.getUnitInfo());
        // Must follow the setText on mTvProgressUnit, because it searches that formatted text for
        // the unit string.
        setProgressUnitStyle(bean.getProgressUnit());
    }

    // Colours the first occurrence of str in mTvProgressUnit's text orange and the parts before
    // and after it dark. For text "ab12cd" and str "12", startIndex is 2 and the spans are [0,2),
    // [2,4) and [4,6). str must occur in the text; an indexOf of -1 would make the first span
    // range invalid.
    private void setProgressUnitStyle(String str) {
        String progressUnitStr = mTvProgressUnit.getText().toString();
        int startIndex = progressUnitStr.indexOf(str);
        SpannableString spannableString = new SpannableString(progressUnitStr);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_c_222222)), 0, startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_color_ff6a00)), startIndex, startIndex + str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_c_222222)), startIndex + str.length(), progressUnitStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvProgressUnit.setText(spannableString);
    }

    @MVP_Itr
    public void requestNetworkSuccess(SystemLessonManageBean bean) {
        // Restores the normal layout in case an earlier failure or noSystemLesson had swapped in
        // the error view.
        rlNormal.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        onDataRead(bean);
    }

    @SuppressLint("NewApi")
    @MVP_Itr
    public void requestNetworkFaild(String data) {
        LoadingUtils.getInstance().dissmiss();
        // Keeps cached figures on screen when the local read already filled them; only when
        // nothing was shown does the error view with a retry link appear.
        if (bean == null) {
            rlNormal.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            tvNetEmptyTips.setText(getString(R.string.public_net_error));
            tvNetEmptyRetry.setVisibility(View.VISIBLE);
        }
    }

    @MVP_Itr
    public void noSystemLesson() {
        LoadingUtils.getInstance().dissmiss();
        // Unlike a failure, this hides the data even when cached figures were shown, and it offers
        // the purchase link instead of retry.
        rlNormal.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        tvNetEmptyTips.setText(getString(R.string.no_buy_system_lesson));
        tvNetEmptyGonextpage.setVisibility(View.VISIBLE);
        tvNetEmptyGonextpage.setText(getString(R.string.buy_class));
    }

    // Builds the launch Intent, carrying the student id that initData reads back.
    public static Intent buildIntent(Context context, String studentId) {
        Intent intent = new Intent(context, SystemClassManageActivity.class);
        intent.putExtra(INTENT_EXTRAL_STUDENTID, studentId);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields; disposing stops a pending cache read from later
        // calling onDataRead.
        mUnbinder.unbind();
        mDisposable.dispose();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_system_class_manage;
    }

    @OnClick({R.id.tv_renew, R.id.tv_net_empty_gonextpage, R.id.tv_net_empty_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The renew button and the empty-state purchase link both open the same web page
            // through Router.
            case R.id.tv_renew:
            case R.id.tv_net_empty_gonextpage:
                Router.getInstance().handleWebUrl(this, URLConstants.SYSTEMCOURSE_URL);
                break;
            case R.id.tv_net_empty_retry:
                // Retries with the id stored by initData; the loading indicator is not shown again
                // for this request.
                mPresenter.requestNetwork(mStudentId);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session brackets the time in the
        // foreground.
        MobclickAgent.onPause(this);
    }
}
