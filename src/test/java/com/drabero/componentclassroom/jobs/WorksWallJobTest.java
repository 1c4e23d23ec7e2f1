/*
 * Each test logs in two students and posts one task for course 604 from each, with an image named
 * by the student's id and a one-second sound, posting the other student's task first. The tests
 * then open the works wall from the course detail's toolbar and wait until it lists exactly two
 * works. The first test checks which row shows whose name, toggles a like on the other's work, and
 * checks that playing the teacher's comment on the student's own work is recorded as heard. The
 * second goes into the other's work detail, likes it, shares its link through the share board,
 * opens its picture in SwipeActivity, and backs out to the wall. Backend state is read through the
 * wall endpoint, or through BackendServer's static works list by reflection.
 */
package com.drabero.componentclassroom.jobs;

import static com.drabero.artaiclass.host.AppHost.row;
import static com.drabero.artaiclass.host.AppHost.text;
import static com.drabero.componentclassroom.jobs.Classroom.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.host.AppHost;
import com.drabero.component.bean.LoginBean;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.model.bean.WorksWallBean;
import com.drabero.componentclassroom.ui.activity.SwipeActivity;
import com.drabero.componentclassroom.ui.activity.WorkDetailActivity;
import com.drabero.componentclassroom.ui.activity.WorkWallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import server.BackendServer;

/** The course's works wall and a work's detail. */
@RunWith(AndroidJUnit4.class)
public class WorksWallJobTest {

    private final AppHost host = new AppHost();
    /**
     * me logs in after other, and the wall queries and the heard check use me's id.
     */
    private LoginBean me, other;
    /**
     * Set only by openWall, so any test that reads rows must call openWall first.
     */
    private RecyclerView list;

    @Before
    public void startBackend() throws Exception {
        Classroom.backend();
        other = AppHost.login("13900000141");
        // The other student's work is posted before the student's own.
        work(other);
        me = AppHost.login("13900000014");
        work(me);
    }

    @After
    public void stopBackend() {
        host.finishAll();
        BackendServer.stop();
    }

    /** The wall lists the course's works, the student's own first; a like and its undoing reach the stand-in; the teacher's comment played is marked heard. */
    @Test
    public void theWallListsTheWorksAndTakesLikes() throws Exception {
        openWall();
        // Row 0 holds the logged-in student's own work and row 1 holds the other's, matched by the
        // user names shown.
        assertEquals(me.getUser().getUsername(), text(row(list, 0), R.id.tv_user_name));
        assertEquals(other.getUser().getUsername(), text(row(list, 1), R.id.tv_user_name));

        // A like on row 1 likes the other's work; liked(1) asks the backend as me, so it reflects
        // me's like.
        row(list, 1).findViewById(R.id.ll_works_love).performClick();
        assertTrue(AppHost.waitFor(() -> liked(1), 10_000));
        // A second click on the same control undoes the like, and the backend must show it
        // cleared.
        row(list, 1).findViewById(R.id.ll_works_love).performClick();
        assertTrue(AppHost.waitFor(() -> !liked(1), 10_000));

        // Row 0 is the student's own work, whose teacher comment heard() looks up.
        row(list, 0).findViewById(R.id.ll_teacher_comment).performClick();
        assertTrue("the comment is marked heard", AppHost.waitFor(this::heard, 10_000));
    }

    /** A work's detail shows its author and teacher; a like there shows on the wall on return; its picture opens to swipe; its link is shared. */
    @Test
    public void aWorksDetailTakesALikeSharesAndOpensItsPicture() {
        // Called before the wall opens so that the later share click has a share target.
        Classroom.shareTarget();
        WorkWallActivity wall = openWall();
        row(list, 1).performClick();
        WorkDetailActivity detail = host.until(WorkDetailActivity.class, 10_000);
        assertNotNull(detail);
        View root = detail.getWindow().getDecorView();
        // The author's name fills in after the detail loads, so it is polled rather than read
        // once.
        assertTrue(AppHost.waitFor(() -> other.getUser().getUsername().equals(text(root, R.id.tv_user_name)), 10_000));
        assertEquals("王老师", text(root, R.id.tv_teacher_name));

        detail.findViewById(R.id.iv_love).performClick();
        assertTrue(AppHost.waitFor(() -> liked(1), 10_000));

        // Clicking the options menu's share item opens a popup, found as the application's latest
        // PopupWindow.
        shadowOf(detail).clickMenuItem(R.id.menu_share);
        PopupWindow board = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertNotNull("the share board", board);
        ((ViewGroup) board.getContentView().findViewById(R.id.ll_share_container)).getChildAt(0).performClick();
        // peekNextStartedActivity reads the chooser intent without taking it off the queue.
        Intent shared = shadowOf(AppHost.app()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        // The shared text is the work's link, which carries its taskId as a query parameter.
        assertTrue(((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("works?taskId="));

        detail.findViewById(R.id.iv_works_cover).performClick();
        SwipeActivity swipe = host.until(SwipeActivity.class, 10_000);
        assertNotNull("the picture opens to swipe", swipe);
        swipe.finish();
        // Finishing SwipeActivity must bring the same WorkDetailActivity instance back on top.
        assertEquals(detail, host.until(WorkDetailActivity.class, 5_000));
        detail.onBackPressed();
        assertEquals(wall, host.until(WorkWallActivity.class, 5_000));
        // mBean is read by reflection from the wall; the like made in the detail must be reflected
        // there after returning.
        assertTrue("the like shows on the wall", ((WorksWallBean.ContentBean) field(wall, "mBean")).isLike());
    }

    /**
     * Waits until the adapter holds exactly the two posted works, so row 0 and row 1 exist before
     * any test reads them.
     */
    private WorkWallActivity openWall() {
        Classroom.detail(host, "604").findViewById(R.id.tv_toolbar_right).performClick();
        WorkWallActivity wall = host.until(WorkWallActivity.class, 10_000);
        assertNotNull(wall);
        list = wall.findViewById(R.id.rv_content);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2, 10_000));
        return wall;
    }

    /**
     * Posts one task for the given student, with an image named by that student's id and a
     * one-second sound.
     */
    private static void work(LoginBean student) {
        AppHost.call("ts/v1/teaching/course/task", "studentId=" + student.getId() + "&courseId=604&taskImage=http://127.0.0.1:"
                + AppHost.BACKEND_PORT + "/static/work_" + student.getId() + "_300x400.png&taskImageWidth=300&taskImageHeight=400"
                + "&taskSound=http://127.0.0.1:" + AppHost.BACKEND_PORT + "/static/idea.wav&taskSoundSecond=1");
    }

    /** Whether the stand-in has the student's like on the wall's row at index. */
    private boolean liked(int index) {
        // Asks for page 0 of the wall as me and reads the like flag of the work at that index in
        // content.
        return AppHost.call("ts/v1/teaching/course/task/wall", "studentId=" + me.getId() + "&courseId=604&page=0")
                .getAsJsonObject("data").getAsJsonArray("content").get(index).getAsJsonObject().get("like").getAsBoolean();
    }

    /** Whether the stand-in holds the teacher's comment on the student's work as heard. */
    private boolean heard() {
        // BackendServer keeps its works in a static field, which is read by reflection because no
        // endpoint is called here to return the listened flag.
        try {
            java.lang.reflect.Field works = BackendServer.class.getDeclaredField("works");
            works.setAccessible(true);
            for (Object work : (List<?>) works.get(null)) {
                if (me.getId().equals(field(work, "studentId"))) {
                    // Reads the listened flag of the first comment on the student's own work.
                    return (Boolean) field(((List<?>) field(work, "comments")).get(0), "listened");
                }
            }
            // The result is false while no work by the student is in the list.
            return false;
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked so that heard can be passed to AppHost.waitFor as a method
            // reference.
            throw new IllegalStateException(e);
        }
    }
}
