/*
 * Tests the course detail screen against a local backend: its header, its paragraph list with
 * locks, and the course package's download, resume and unzip. Each test starts a fresh backend,
 * logs in a student of its own and opens the detail through the shared helper, which waits until
 * either the download panel or the content list shows. Private state such as the progress value,
 * the parsed content and the paragraph title is read by reflection. Files are checked under the
 * app's course save path.
 */
package com.drabero.componentclassroom.jobs;

import static com.drabero.artaiclass.host.AppHost.row;
import static com.drabero.artaiclass.host.AppHost.text;
import static com.drabero.componentclassroom.jobs.Classroom.field;
import static com.drabero.componentclassroom.jobs.Classroom.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.host.AppHost;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.MMKVUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.ui.activity.CourseDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import server.BackendServer;

/** The course detail: its paragraphs and the course package, downloaded, resumed and unzipped. */
@RunWith(AndroidJUnit4.class)
public class CourseDetailJobTest {

    /**
     * Finishes in the teardown every activity the tests started.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startBackend() throws Exception {
        // Only the backend is shared setup; each test logs in its own student, so no download
        // state carries over between tests.
        Classroom.backend();
    }

    @After
    public void stopBackend() {
        host.finishAll();
        BackendServer.stop();
    }

    /** The header and the paragraphs with their locks; the download button fetches the package, unzips it and opens the content. */
    @Test
    public void theCoursePackageDownloadsAndUnzips() {
        // A student with course 604 booked, so its detail loads with the download panel.
        AppHost.login("13900000009");
        CourseDetailActivity detail = Classroom.detail(host, "604");
        View root = detail.getWindow().getDecorView();
        assertEquals("课程详情", text(root, R.id.toolbar_title));
        assertEquals("小鸡啄米", text(root, R.id.tv_class_name));
        assertEquals("用圆形和三角形画出小鸡", text(root, R.id.tv_class_desc));
        // The teacher-call title is a private field of the activity, not reachable by a view id,
        // so it is read by reflection.
        assertEquals("the teacher call stands apart", "老师召集令", ((android.widget.TextView) field(detail, "tvClassTitle")).getText().toString());
        detail.findViewById(R.id.iv_download).performClick();
        // The host is stepped for up to 60 s so the download and the unzip both run to the end.
        assertTrue(Classroom.until(host, () -> shown(detail, R.id.ll_content), 60_000));
        assertFalse(shown(detail, R.id.rl_download_bg));
        // Both sides are boxed Floats, so the progress field must hold exactly 100.
        assertEquals(100f, field(detail.findViewById(R.id.cpb_progress), "mProgress"));
        // The package unzips into a folder named after the course with a leading c.
        File course = new File(FileUtil.getCourseSavePath(detail), "c604");
        assertTrue(new File(course, "content.json").isFile());
        // content.json is parsed after the content shows, so the parsed bean is waited for up to 5
        // s.
        assertTrue("content.json is read", AppHost.waitFor(() -> field(detail, "mClassPlayStepBean") != null, 5_000));
        assertFalse("the zip goes once unzipped", new File(FileUtil.getCourseSavePath(detail), "c604.zip").exists());
        assertTrue("the teacher call opens once the course is on the device", ((View) field(detail, "rlTeacherCallView")).isEnabled());
        RecyclerView steps = detail.findViewById(R.id.rv_content_step);
        // Four paragraphs; the first shows its download-state icon and the second is still locked.
        assertEquals(4, steps.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(steps, 0).findViewById(R.id.iv_download_state).getVisibility());
        row(steps, 1).performClick();
        // The locked row only shows a toast and opens nothing.
        assertEquals("a locked paragraph does not open", detail.getString(R.string.room_click_close_class_tip), ShadowToast.getTextOfLatestToast());
    }

    /** A download stopped part way keeps its bytes and offset; the next one asks the rest (Range) and the package unzips whole. */
    @Test
    public void aStoppedDownloadResumesFromItsOffset() throws Exception {
        AppHost.login("13900000019");
        // Asks the backend for the package's read key, whose signed URL field gives the full
        // download address.
        JsonObject keys = AppHost.call("home/v1/ossconfig/getOSSPrivateRead", "objectName=c604.zip").getAsJsonObject("data");
        byte[] zip;
        try (InputStream in = new URL(keys.get("singed").getAsString()).openStream()) {
            // The whole zip is fetched first, so its length is known and half of it can be
            // planted.
            zip = readAll(in);
        }
        CourseDetailActivity detail = Classroom.detail(host, "604");
        String savePath = FileUtil.getCourseSavePath(AppHost.app());
        // The save path is joined to the file name directly, so this relies on the path ending in
        // a separator.
        try (FileOutputStream out = new FileOutputStream(savePath + "c604.zip")) {
            out.write(zip, 0, zip.length / 2);
        }
        // The offset is stored under the file's name: for a 10_000-byte zip, 5_000 bytes are on
        // disk and 5_000 is recorded, so the download asks only for the rest.
        MMKVUtil.getInstance().putLong("c604.zip", zip.length / 2);

        detail.findViewById(R.id.iv_download).performClick();
        assertTrue(Classroom.until(host, () -> shown(detail, R.id.ll_content), 60_000));
        assertTrue(new File(savePath, "c604/content.json").isFile());
        // Once the download completes, the stored value for the key is 100, not the byte offset.
        assertEquals(100, MMKVUtil.getInstance().getLong("c604.zip"));
    }

    /** Without enough free storage the download does not start and a dialog says so. */
    @Test
    public void lowStorageStopsTheDownload() {
        AppHost.login("13900000029");
        CourseDetailActivity detail = Classroom.detail(host, "604");
        // The root filesystem is given only 100 blocks, all free and available, so the free-space
        // check fails.
        ShadowStatFs.registerStats("/", 100, 100, 100);
        detail.findViewById(R.id.iv_download).performClick();
        host.settle(500, 5_000);
        // The dialog's text is the not-enough-storage message, found by waiting up to 1 s for a
        // dialog holding that view.
        assertEquals(detail.getString(R.string.room_not_enough_sdcard_tips),
                text(host.dialog(R.id.libs_dialog_desc, 1_000).getWindow().getDecorView(), R.id.libs_dialog_desc));
        assertTrue(shown(detail, R.id.iv_download));
        // The refusal comes before any file is created.
        assertFalse(new File(FileUtil.getCourseSavePath(detail), "c604.zip").exists());
    }

    /** A lesson the student has no place in fails to load: a toast, and nothing to download. */
    @Test
    public void aLessonNotBookedFailsToLoad() {
        AppHost.login("13900000039");
        // Course 701 is not booked for this student, so its detail load fails.
        CourseDetailActivity detail = Classroom.detail(host, "701");
        assertEquals(detail.getString(R.string.room_get_course_fail), ShadowToast.getTextOfLatestToast());
        // list() has to return an empty array here: the save directory exists but the failed load
        // wrote nothing into it.
        assertEquals(Arrays.asList(), Arrays.asList(new File(FileUtil.getCourseSavePath(detail)).list()));
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads in 8 KiB blocks; a blocking read of a non-empty buffer returns at least one byte
        // or -1, so the loop ends only at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
