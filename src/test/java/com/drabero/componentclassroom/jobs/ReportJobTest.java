/*
 * Seeds a student's progress on course 604 by reporting three chapters completed and posting a
 * task whose 300x400 work image is served by BackendServer. It then opens the course detail's
 * fourth step to reach LearningReportActivity. The test waits on the report's title, its QR code
 * and the report image the backend stores, then shares to Moments. That share must go out as a
 * chooser intent carrying a decodable picture, and only the first share credits 3 points. Each
 * test starts BackendServer and logs in before it runs, and finishes every activity and stops the
 * server after it.
 */
package com.drabero.componentclassroom.jobs;

import static com.drabero.artaiclass.host.AppHost.row;
import static com.drabero.artaiclass.host.AppHost.text;
import static com.drabero.componentclassroom.jobs.Classroom.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.host.AppHost;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.ui.activity.CourseDetailActivity;
import com.drabero.componentclassroom.ui.activity.LearningReportActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import server.BackendServer;

/** The learning report of the last work: its numbers, QR code, stored image and sharing. */
@RunWith(AndroidJUnit4.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportJobTest {

    /**
     * Used to wait for the activities the test opens by class and to finish all of them in
     * stopBackend.
     */
    private final AppHost host = new AppHost();
    private String student;

    @Before
    public void startBackend() throws Exception {
        Classroom.backend();
        // The logged-in student's id, which every backend query below passes as studentId.
        student = AppHost.login("13900000013").getId();
        // The first three chapters are reported completed before the task is posted; the report
        // read back in lastTask is the one for chapter 60404.
        for (String chapter : new String[]{"60401", "60402", "60403"}) {
            AppHost.call("ts/v1/teaching/student/chapter/completed", "courseId=604&studentId=" + student + "&chapter=" + chapter);
        }
        // The image URL points at the backend's own static path on the local port, and the width
        // and height parameters match the 300x400 in its name.
        AppHost.call("ts/v1/teaching/course/task", "studentId=" + student + "&courseId=604&taskImage=http://127.0.0.1:"
                + AppHost.BACKEND_PORT + "/static/work_300x400.png&taskImageWidth=300&taskImageHeight=400");
    }

    @After
    public void stopBackend() {
        host.finishAll();
        BackendServer.stop();
    }

    /**
     * The report paragraph shows the last work with the course name, the QR code of its link, and
     * stores the report's picture; a share to Moments hands the picture to the share sheet, and the
     * first one credits the coins once.
     */
    @Test
    public void theReportShowsTheLastWorkAndItsFirstShareEarnsCoins() throws Exception {
        CourseDetailActivity detail = Classroom.downloaded(host, "604");
        // Row index 3 is the fourth step in the detail's list, the one that opens the report.
        row(detail.findViewById(R.id.rv_content_step), 3).performClick();
        LearningReportActivity report = host.until(LearningReportActivity.class, 10_000);
        assertNotNull(report);
        // The title fills in once the report data has loaded, so it is polled for up to 20 s and
        // checked only for containing the course name.
        assertTrue(AppHost.waitFor(() -> text(report.getWindow().getDecorView(), R.id.tv_week_main_title).contains("小鸡啄米"), 20_000));
        assertTrue("the QR code of the work's link", AppHost.waitFor(() -> ((ImageView) report.findViewById(R.id.iv_code)).getDrawable() != null, 10_000));
        // taskReportImage stays JSON null until the app has stored the report's picture with the
        // backend, which can take up to 30 s.
        assertTrue("the report's picture is stored", AppHost.waitFor(() -> !lastTask().get("taskReportImage").isJsonNull(), 30_000));
        // The coin badge is visible before any share, so its later disappearance can be checked.
        assertTrue(shown(report, R.id.rl_get_bear_coin));

        // The balance is read before sharing, so the credit is checked as a difference: a balance
        // of 10 must become 13.
        int balance = balance();
        Classroom.shareTarget();
        report.findViewById(R.id.rl_wechat_circle).performClick();
        // getNextStartedActivity takes the chooser intent off the queue, so a later started intent
        // is not mixed up with this one.
        Intent sheet = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("the share sheet", Intent.ACTION_CHOOSER, sheet.getAction());
        // The chooser wraps the real share intent as EXTRA_INTENT, and that intent carries the
        // picture's Uri as EXTRA_STREAM.
        Uri picture = sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull("with the report's picture", BitmapFactory.decodeStream(report.getContentResolver().openInputStream(picture)));
        // The badge hides once the first share has been credited.
        assertTrue(Classroom.until(host, () -> !shown(report, R.id.rl_get_bear_coin), 10_000));
        assertEquals(1, lastTask().get("share").getAsInt());
        assertEquals("the first share credits the coins", balance + 3, balance());
        report.findViewById(R.id.rl_wechat_circle).performClick();
        // Gives the app time to send any request the second share makes, so a second credit would
        // show in the balance read next.
        host.settle(500, 5_000);
        assertEquals("a second share credits none", balance + 3, balance());
        assertFalse(shown(report, R.id.rl_get_bear_coin));
    }

    /**
     * Reads the task object under data of the last report for chapter 60404.
     */
    private JsonObject lastTask() {
        return AppHost.call("ts/v1/teaching/student/course/last/report", "studentId=" + student + "&courseId=604&chapterId=60404")
                .getAsJsonObject("data").getAsJsonObject("task");
    }

    /**
     * Reads the student's POINTS account balance, which the coin credit changes.
     */
    private int balance() {
        return AppHost.call("a/v1/account/getAccount", "userId=" + student + "&accountType=POINTS").getAsJsonObject("data").get("balance").getAsInt();
    }
}
