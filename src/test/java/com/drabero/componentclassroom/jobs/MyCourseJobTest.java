/*
 * Tests the host app's My courses tab. The openTab helper starts the app's main screen, switches
 * to the second bottom tab and returns that fragment's view; the tests then read the schedule's
 * rows, tap them and follow the screens they open. Row titles come from the titles helper and pull
 * gestures are made by hand with touch events. One test moves the backend's clock a day ahead, and
 * the teardown puts it back so no later test sees the offset. Each test logs in a student of its
 * own, or none at all.
 */
package com.drabero.componentclassroom.jobs;

import static com.drabero.artaiclass.host.AppHost.row;
import static com.drabero.artaiclass.host.AppHost.text;
import static com.drabero.componentclassroom.jobs.Classroom.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.mycourse.activity.MyCourseListActivity;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.bottomtablayout.BottomBarLayout;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.ui.activity.CourseDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;

/** My courses: the student's schedule from home2Init, the way into a lesson and back. */
@RunWith(AndroidJUnit4.class)
public class MyCourseJobTest {

    /**
     * Finishes in the teardown every activity the tests started.
     */
    private final AppHost host = new AppHost();
    /**
     * Set by openTab, so a test can check that going back returns to the same main screen
     * instance.
     */
    private MainActivity main;

    @Before
    public void startBackend() throws Exception {
        Classroom.backend();
    }

    @After
    public void stopBackend() {
        host.finishAll();
        BackendServer.stop();
        // The clock is static on the server class, so without this reset the one-day offset would
        // carry into later tests.
        BackendServer.clock = Clock.systemDefaultZone();
    }

    @Test
    public void loggedOutTheTabAsksForALogin() {
        // No login is done, so the tab shows its not-logged-in prompt.
        View tab = openTab();
        assertEquals(AppHost.app().getString(R.string.not_login), text(tab, R.id.tv_not_login));
        tab.findViewById(R.id.tv_not_login).performClick();
        assertNotNull(host.until(LoginActivity.class, 5_000));
    }

    /**
     * The schedule in its groups, kept in the cache; a locked lesson tells when it opens; today's
     * opens its detail through ARouter, and the stars earned there show on its row on return.
     */
    @Test
    public void todaysLessonOpensItsDetailAndItsStarsShowOnReturn() {
        // The id is kept for the star call made on this student's behalf.
        String id = AppHost.login("13900000007").getId();
        RecyclerView list = openTab().findViewById(R.id.rv_content);
        // More than one item means the schedule arrived; item 0 is the header.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 1, 20_000));
        // Group titles and lesson names are read together: row 1 is the first group, and rows 2 to
        // 5 follow in this order.
        assertEquals(Arrays.asList("即将上课", "彩色气球", "大海里的鱼", "今日更新", "小鸡啄米"), titles(list));
        // The cache holds exactly one stored entry once the schedule has loaded.
        assertTrue("the schedule is cached", AppHost.waitFor(() -> GreenDaoManager.getInstance().getDaoSession()
                .getMyCourseBeanDao().loadAll().size() == 1, 5_000));

        // Row 2 is the locked lesson, which answers the tap with a tip dialog instead of opening.
        row(list, 2).performClick();
        Dialog tip = host.dialog(R.id.tv_tip_content, 5_000);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // The expected text is built from tomorrow's month and day numbers, without leading zeros.
        assertEquals("本课将于" + tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日解锁", text(tip.getWindow().getDecorView(), R.id.tv_tip_content));
        tip.findViewById(R.id.tv_ok).performClick();

        // Two stars are given on the backend for paragraph 60401 of course 604 before the lesson
        // is opened.
        AppHost.call("ts/v1/teaching/student/paragraph/star", "courseId=604&studentId=" + id + "&chapterId=60401&paragraph=60401&star=2");
        // Row 5 is today's lesson, course 604.
        row(list, 5).performClick();
        CourseDetailActivity detail = host.until(CourseDetailActivity.class, 10_000);
        assertNotNull("today's lesson opens its detail through ARouter", detail);
        assertTrue(AppHost.waitFor(() -> "小鸡啄米".equals(text(detail.getWindow().getDecorView(), R.id.tv_class_name)), 20_000));
        // The level line shows the same lesson label the schedule row carried.
        assertEquals("体验课 第1课", text(detail.getWindow().getDecorView(), R.id.tv_class_level));
        detail.onBackPressed();
        // Going back must return to the very main screen openTab started.
        assertEquals(main, host.until(MainActivity.class, 5_000));
        // The row's rating bar keeps its star count in a private field, read by reflection; it
        // holds the 2 stars set earlier.
        assertEquals(2, field(row(list, 5).findViewById(R.id.rb_lesson_star), "mStar"));
    }

    /** A pull down asks home2Init again; a pull up at the end asks the history's next page, until the last. */
    @Test
    public void pullingRefreshesTheScheduleAndLoadsMoreHistory() {
        AppHost.login("13900000017");
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.rv_content);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 1, 20_000));
        // One day later for the backend, so the refreshed schedule regroups: the lesson of today
        // moves into the past-learning group.
        BackendServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1));
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);

        // A 300-pixel downward pull from the middle triggers the refresh.
        pull(refresh, 300);
        assertTrue(AppHost.waitFor(() -> titles(list).equals(Arrays.asList("即将上课", "大海里的鱼", "今日更新", "彩色气球", "往日学习", "小鸡啄米")), 10_000));
        // The footer is the refresh layout's last child, taken before loading more.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        // An upward pull at the end asks for the history's next page.
        pull(refresh, -300);
        AppHost.idle(1_000);
        // Seven items are the header plus the six titles above: no rows were added.
        assertEquals("the history has no second page", 7, list.getAdapter().getItemCount());
        pull(refresh, -300);
        // A further pull at the end leaves the footer showing.
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    /** Without an answer from the server the tab shows the error view; its retry loads the schedule. */
    @Test
    public void aFailedLoadOffersARetry() throws Exception {
        AppHost.login("13900000027");
        // The backend is down before the tab opens, so the first schedule load fails.
        BackendServer.stop();
        View tab = openTab();
        assertTrue(AppHost.waitFor(() -> tab.findViewById(R.id.view_error_view).getVisibility() == View.VISIBLE, 20_000));
        // the server is back; a fresh stand-in gives the same student the same id again
        Classroom.backend();
        // Logging in again registers the student with the fresh backend before the retry.
        AppHost.login("13900000027");
        tab.findViewById(R.id.tv_net_empty_retry).performClick();
        RecyclerView list = tab.findViewById(R.id.rv_content);
        // A pass needs both: the error view gone and today's lesson in the list.
        assertTrue(AppHost.waitFor(() -> tab.findViewById(R.id.view_error_view).getVisibility() == View.GONE
                && titles(list).contains("小鸡啄米"), 20_000));
    }

    /** The header's curriculum link opens the Level 1-5 tabs with their weekly plans; the title's dialog hides the tabs. */
    @Test
    public void theCurriculumTableShowsItsLevelsAndWeeks() {
        AppHost.login("13900000008");
        RecyclerView list = openTab().findViewById(R.id.rv_content);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 1, 20_000));
        // The curriculum link sits in the header row, item 0.
        row(list, 0).findViewById(R.id.tv_course_tip).performClick();
        MyCourseListActivity table = host.until(MyCourseListActivity.class, 5_000);
        assertNotNull(table);
        TabLayout tabs = table.findViewById(R.id.tablayout);
        // Five level tabs, the last labelled Level 5.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Level 5", tabs.getTabAt(4).getText().toString());
        RecyclerView weeks = table.findViewById(R.id.rv_content);
        // The week list's adapter is set after its data arrives, so both its presence and its
        // count of 2 are polled.
        assertTrue(AppHost.waitFor(() -> weeks.getAdapter() != null && weeks.getAdapter().getItemCount() == 2, 5_000));
        assertEquals("第1周", text(row(weeks, 0), R.id.tv_weeks));
        // Nested lists: the first week's row holds its own list of lessons.
        assertEquals("小猪佩奇历险记", text(row(row(weeks, 0).findViewById(R.id.rlv_week), 0), R.id.tv_title));
        assertEquals("课程表", text(table.getWindow().getDecorView(), R.id.toolbar_title));
        RecyclerView notes = row(weeks, 0).findViewById(R.id.rlv_description);
        assertEquals("训练想象力，提高脑力", text(row(notes, 0), R.id.tv_description));
        // A visible global rect means the view is actually on screen, not just present in the
        // layout.
        assertTrue("each row shows its description", row(notes, 0).findViewById(R.id.tv_description).getGlobalVisibleRect(new Rect()));
        // The third description row keeps its extra text collapsed until the row is tapped.
        View more = row(notes, 2);
        assertEquals("训练思维，提高脑力", text(more, R.id.tv_description));
        View last = more.findViewById(R.id.tv_open_show_content);
        assertEquals("打开了打开了打开了", text(more, R.id.tv_open_show_content));
        assertFalse(last.getGlobalVisibleRect(new Rect()));
        more.findViewById(R.id.ll_three).performClick();
        // One second lets the expansion finish before visibility is checked again.
        AppHost.idle(1_000);
        assertTrue("its row opens the last description", last.getGlobalVisibleRect(new Rect()));

        // The title opens a dialog; choosing its class-type entry hides the level tabs.
        table.findViewById(R.id.toolbar_title).performClick();
        host.dialog(R.id.tv_class_type, 2_000).findViewById(R.id.tv_class_type).performClick();
        assertEquals(View.GONE, tabs.getVisibility());
    }

    private View openTab() {
        // Starts the main screen on its first tab and keeps it in the field main.
        main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        ((BottomBarLayout) main.findViewById(R.id.bottombarlayout)).getBottomItem(1).performClick();
        // Waits for the tab switch to settle before looking up the fragment by its tag.
        host.settle(300, 5_000);
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_MYCOURSE).getView();
    }

    /** The group titles and lesson titles below the header, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Starts at 1 to skip the header row.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // A group row has a course-type view and a lesson row has a class-name view, so
            // whichever is present gives the row's title.
            titles.add(text(row, row.findViewById(R.id.tv_course_type) != null ? R.id.tv_course_type : R.id.tv_class_name));
        }
        return titles;
    }

    /** A finger drawn down (dy > 0) or up over the view. */
    private static void pull(ViewGroup view, int dy) {
        long t = SystemClock.uptimeMillis();
        // Starts from the middle of the view; a negative dy moves the finger up.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down, move and up come 50 ms apart, enough for the layout to read them as one drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // A short idle lets the refresh or load the release started begin.
        AppHost.idle(100);
    }
}
