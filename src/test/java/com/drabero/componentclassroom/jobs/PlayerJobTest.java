package com.drabero.componentclassroom.jobs;

import static com.drabero.artaiclass.host.AppHost.row;
import static com.drabero.componentclassroom.jobs.Classroom.field;
import static com.drabero.componentclassroom.jobs.Classroom.shown;
import static com.drabero.componentclassroom.jobs.Classroom.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.host.AppHost;
import com.drabero.component.util.FileUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.ui.activity.CameraActivity;
import com.drabero.componentclassroom.ui.activity.CourseDetailActivity;
import com.drabero.componentclassroom.ui.activity.CoursePlayerActivity;
import com.drabero.componentclassroom.ui.activity.LittlePainterActivity;
import com.drabero.componentclassroom.ui.activity.TeacherCallActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;

import server.BackendServer;

/** A lesson played through its steps, and the teacher's call. */
@RunWith(AndroidJUnit4.class)
public class PlayerJobTest {

    private final AppHost host = new AppHost();
    private String student;
    private CourseDetailActivity detail;

    @Before
    public void startBackend() throws Exception {
        Classroom.backend();
        student = AppHost.login("13900000010").getId();
        detail = Classroom.downloaded(host, "604");
    }

    @After
    public void stopBackend() {
        host.finishAll();
        BackendServer.stop();
    }

    /**
     * The first paragraph: its steps up to the question, tried again once and then answered (2 of
     * 3 stars), and its end page; the next: the surveys, then the course's last step completes the
     * course and leads on to the artwork. Back on the detail, the stars and the opened paragraphs
     * show.
     */
    @Test
    public void aLessonPlaysThroughEarnsStarsAndCompletesTheCourse() {
        row(detail.findViewById(R.id.rv_content_step), 0).performClick();
        CoursePlayerActivity player = host.until(CoursePlayerActivity.class, 10_000);
        assertNotNull(player);
        host.dialog(R.id.iv_class_retry, 30_000).findViewById(R.id.iv_class_retry).performClick();
        host.dialog(R.id.iv_class_next, 30_000).findViewById(R.id.iv_class_next).performClick();
        assertTrue("the paragraph's end page", until(host, () -> shown(player, R.id.view_class_end), 30_000));
        JsonObject course = Classroom.course(student, "604");
        assertEquals("one retry costs a star", 2, course.get("star").getAsInt());
        assertEquals("the next paragraph opens", 1, paragraph(course, 2).get("isStudy").getAsInt());

        player.findViewById(R.id.rl_classend_goon).performClick();
        host.dialog(R.id.iv_true, 30_000).findViewById(R.id.iv_true).performClick();
        Dialog likeWhat = host.dialog(R.id.iv_commit, 30_000);
        row(likeWhat.findViewById(R.id.rv_interest), 1).performClick();
        likeWhat.findViewById(R.id.iv_commit).performClick();
        assertTrue(until(host, () -> shown(player, R.id.view_class_end), 30_000));
        course = Classroom.course(student, "604");
        assertEquals("the course is learned", 1, course.get("learned").getAsInt());
        assertEquals(1, course.get("feedback").getAsInt());
        assertEquals(1, course.get("suggest").getAsInt());

        player.findViewById(R.id.rl_classend_goon).performClick();
        assertNotNull("the last paragraph leads on to the artwork", host.until(CameraActivity.class, 15_000));
        assertTrue(host.shown().contains(LittlePainterActivity.class.getName()));
        host.top().finish();
        assertEquals(detail, host.until(CourseDetailActivity.class, 10_000));
        assertTrue(AppHost.waitFor(() -> Integer.valueOf(2).equals(field(detail.findViewById(R.id.rb_lesson_star), "mStar")), 10_000));
        RecyclerView steps = detail.findViewById(R.id.rv_content_step);
        assertTrue(AppHost.waitFor(() -> row(steps, 2).findViewById(R.id.iv_download_state).getVisibility() == View.VISIBLE, 10_000));
    }

    /** A step whose audio ends is reported learned as itself, not as the step that the chain then starts. */
    @Test
    public void aFinishedStepIsReportedAsLearnedNotTheNextOne() throws Exception {
        // the lesson's resource pack holds the first paragraph's opening sound
        File open = new File(FileUtil.getCourseResourcePath(AppHost.app()), "m1/p1_open.wav");
        open.getParentFile().mkdirs();
        Files.write(open.toPath(), new byte[8]);
        // animations take their time, as on a device, so that the device can wait on one step
        ShadowChoreographer.setPaused(true);
        row(detail.findViewById(R.id.rv_content_step), 0).performClick();
        CoursePlayerActivity player = host.until(CoursePlayerActivity.class, 10_000);
        assertTrue("the second step plays", until(host, () -> Integer.valueOf(1).equals(field(player, "mAudioIndex")), 30_000));
        // the device holds still on the second step while the report reaches the stand-in
        for (long end = System.currentTimeMillis() + 10_000; learned() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals("the first step is learned", 1, learned());
    }

    /** The teacher-call row rings with the teacher's name; answering plays the call, and its end hangs up. */
    @Test
    public void theTeacherCallRingsAndPlays() {
        ((View) field(detail, "rlTeacherCallView")).performClick();
        TeacherCallActivity call = host.until(TeacherCallActivity.class, 10_000);
        assertNotNull(call);
        assertEquals("王老师", ((TextView) call.findViewById(R.id.tv_teacher_name)).getText().toString());
        call.findViewById(R.id.iv_call_or_finish).performClick();
        assertTrue("the call's video plays", shown(call, R.id.fl_video_player));
        assertEquals("the call ends with its video", detail, host.until(CourseDetailActivity.class, 10_000));
    }

    private int learned() {
        JsonArray list = Classroom.course(student, "604").getAsJsonArray("learnedParagraphList");
        return list.size() == 0 ? 0 : list.get(0).getAsJsonObject().get("paragraphIndex").getAsInt();
    }

    private static JsonObject paragraph(JsonObject course, int index) {
        JsonArray list = course.getAsJsonArray("paragraphList");
        return list.get(index).getAsJsonObject();
    }
}
