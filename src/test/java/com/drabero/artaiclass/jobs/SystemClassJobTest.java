/*
 * Checks the system-course screen against the local backend. A user without a course sees the
 * empty view, whose button opens the purchase page. The test then creates and pays an order itself
 * and completes one lesson through direct backend calls. Finishing the purchase page returns to
 * the same screen, which must now show the course progress.
 */
package com.drabero.artaiclass.jobs;

import static com.drabero.artaiclass.host.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.mine.activity.SystemClassManageActivity;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.artaiclass.webview.WebViewActivity;
import com.drabero.component.constants.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.BackendServer;

/**
 * Without a system course the screen offers to buy one; once the order is paid (by test
 * code: the billing stand-in never pays) and a lesson is learned, coming back shows the progress.
 */
@RunWith(AndroidJUnit4.class)
public class SystemClassJobTest {

    private final AppHost host = new AppHost();

    @Before
    public void startBackend() throws Exception {
        // The local lesson cache is emptied first, so the screen starts with no lesson rows left
        // over from an earlier test.
        GreenDaoManager.getInstance().getDaoSession().getSystemLessonManageBeanDao().deleteAll();
        BackendServer.start(AppHost.BACKEND_PORT);
    }

    @After
    public void stopBackend() {
        host.finishAll();
        BackendServer.stop();
    }

    @Test
    public void notBoughtOffersTheCourseAndBoughtShowsItsProgress() {
        String userId = AppHost.login("13800000017").getId();
        SystemClassManageActivity screen = (SystemClassManageActivity) host.start(
                SystemClassManageActivity.buildIntent(AppHost.app(), userId));
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.tv_net_empty_gonextpage).isShown(), 10_000));
        assertEquals(screen.getString(R.string.no_buy_system_lesson), text(screen, R.id.tv_net_empty_tips));
        JobViews.tap(screen.findViewById(R.id.tv_net_empty_gonextpage));
        WebViewActivity buy = host.until(WebViewActivity.class, 10_000);
        assertNotNull(buy);
        assertEquals(URLConstants.SYSTEMCOURSE_URL, buy.getUrl());

        // The pay call creates order 9001 in the backend. Its status is then written directly as
        // PAYMENT so that the order counts as paid.
        AppHost.call("o/v1/pay/weixinAppPay", "userId=" + userId + "&orderId=9001");
        BackendServer.orders.get("9001").status = "PAYMENT";
        // Completing course 701 gives this student one finished lesson, which the screen shows as
        // 25 percent and one completed lesson.
        AppHost.call("ts/v1/teaching/student/course/completed", "courseId=701&studentId=" + userId);
        buy.finish();
        // The same screen instance must come back, so the new progress comes from a reload on
        // return, not from a new activity.
        assertTrue(host.until(SystemClassManageActivity.class, 10_000) == screen);
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.rl_normal).isShown(), 10_000));
        assertEquals("3周", text(screen, R.id.tv_last_system_class));
        assertEquals("L1", text(screen, R.id.tv_lesson_level));
        assertEquals("完成度25%", text(screen, R.id.tv_current_progress));
        assertEquals(25, ((ProgressBar) screen.findViewById(R.id.pb_lesson_progress)).getProgress());
        assertEquals("已完成1节课的学习", text(screen, R.id.tv_progress_unit));
    }
}
