/*
 * Drives an artwork submission from the screens through to the backend under Robolectric, with
 * real PNG rendering. Before each test a fresh local backend is started, a student logs in,
 * chapters 60401 and 60402 of course 604 are marked completed, and the course detail is opened
 * with its package downloaded. Each test then works the capture, crop, record and preview screens
 * or starts a preview directly. It checks the outcome by reading the student's task wall from the
 * backend and downloading the stored files to count their bytes. After each test every activity is
 * finished and the backend is stopped, so no test sees another's server state.
 */
package com.drabero.componentclassroom.jobs;

import static com.drabero.artaiclass.host.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.host.AppHost;
import com.drabero.component.util.FileUtil;
import com.drabero.component.util.MediaRecorderUtil;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.drabero.componentclassroom.ui.activity.CameraActivity;
import com.drabero.componentclassroom.ui.activity.CourseDetailActivity;
import com.drabero.componentclassroom.ui.activity.LearningReportActivity;
import com.drabero.componentclassroom.ui.activity.LittlePainterActivity;
import com.drabero.componentclassroom.ui.activity.PicturePreviewActivity;
import com.drabero.componentclassroom.ui.activity.UploadSuccessActivity;
import com.drabero.componentclassroom.ui.activity.VideoPreviewActivity;
import com.google.gson.JsonObject;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.size.Size;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import server.BackendServer;

/** An artwork photographed (or filmed), cropped, given a voice note and submitted. */
@RunWith(AndroidJUnit4.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtworkJobTest {

    /**
     * Tracks the activities the tests start or wait for; finishAll in the teardown closes them
     * before the backend goes away.
     */
    private final AppHost host = new AppHost();
    /**
     * The logged-in student's id, used both to complete chapters and to query the task wall for
     * this student's work.
     */
    private String student;
    /**
     * Set in the setup once the package has been downloaded and unzipped and its media registered,
     * so each test starts on a detail whose content list is showing.
     */
    private CourseDetailActivity detail;

    @Before
    public void startBackend() throws Exception {
        // Retries the bind every 200 ms for up to 900_000 ms (15 minutes) while another run holds
        // the port, then rethrows the BindException.
        Classroom.backend();
        student = AppHost.login("13900000012").getId();
        // Both chapters are completed on the backend before the detail is opened, so the detail
        // loads with them already done.
        for (String chapter : new String[]{"60401", "60402"}) {
            AppHost.call("ts/v1/teaching/student/chapter/completed", "courseId=604&studentId=" + student + "&chapter=" + chapter);
        }
        // Clicks the download button and steps the host for up to 60 s until the content list is
        // shown.
        detail = Classroom.downloaded(host, "604");
    }

    @After
    public void stopBackend() {
        // Activities are finished before the server stops, so nothing still showing is left
        // talking to a backend that is gone.
        host.finishAll();
        BackendServer.stop();
    }

    /**
     * The upload paragraph leads through the painter's intro to the camera; a picture from the
     * album is cropped, a voice note recorded, and both go to the object store with the work;
     * the upload paragraph is completed and the success page leads to the report.
     */
    @Test
    public void aPictureWithAVoiceNoteIsSubmitted() throws Exception {
        // The click on row 2 passes through the painter's intro before the camera, so the test
        // waits for the camera first and only then checks that the intro was among the screens
        // shown.
        row(detail.findViewById(R.id.rv_content_step), 2).performClick();
        CameraActivity camera = host.until(CameraActivity.class, 15_000);
        assertNotNull(camera);
        assertTrue(host.shown().contains(LittlePainterActivity.class.getName()));

        // The album button starts a GET_CONTENT request for images; the intent handed to
        // receiveResult must match it in action, category and type for the picked file to reach
        // the camera.
        camera.findViewById(R.id.tv_open_album).performClick();
        // A 300 x 400 PNG in the app's files directory, given back as a file Uri.
        File drawing = drawing();
        // the gallery, an app of its own, hands back the picture picked there
        shadowOf(camera).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(drawing)));
        CropImageActivity crop = host.until(CropImageActivity.class, 10_000);
        assertNotNull(crop);
        // The crop screen is reached by child indexes: the content view's first child, then its
        // second child, whose second child is the button clicked to accept the crop. Any change in
        // the crop screen's layout shifts these indexes.
        ViewGroup screen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) ((ViewGroup) screen.getChildAt(1)).getChildAt(1)).performClick();

        // Accepting the crop leads to the picture preview, where the voice note is recorded.
        PicturePreviewActivity preview = host.until(PicturePreviewActivity.class, 10_000);
        assertNotNull(preview);
        preview.findViewById(R.id.iv_start_record).performClick();
        // The 2.1 s pause between start and stop makes the recorded length pass one second, which
        // the check on taskSoundSecond later needs.
        AppHost.idle(2_100);
        // the microphone has filled the file the recorder was given
        try (FileOutputStream out = new FileOutputStream(MediaRecorderUtil.getInstance().getAudioPath())) {
            // These 2048 zero bytes are the exact size later expected of the uploaded sound.
            out.write(new byte[2048]);
        }
        preview.findViewById(R.id.iv_stop_record).performClick();
        // The upload panel only has to be visible after the stop has been handled, hence the short
        // pause before the check.
        AppHost.idle(300);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.constrain_upload_course).getVisibility());
        preview.findViewById(R.id.iv_upload).performClick();

        // Up to 60 s, since the picture and the sound both go to the object store before the work
        // itself is sent.
        UploadSuccessActivity success = host.until(UploadSuccessActivity.class, 60_000);
        assertNotNull("the work is submitted", success);
        // The first entry of page 0 is taken as this work; the student has no other submission in
        // course 604.
        JsonObject work = AppHost.call("ts/v1/teaching/course/task/wall", "studentId=" + student + "&courseId=604&page=0")
                .getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject().getAsJsonObject("studentCourseTask");
        // The picture only has to come back with a non-empty body; the crop makes its size
        // unpredictable.
        assertTrue(work.get("taskImage").getAsString(), fetch(work.get("taskImage").getAsString()) > 0);
        // The sound must come back byte for byte the size written to the recorder's file.
        assertTrue(work.get("taskSound").getAsString(), fetch(work.get("taskSound").getAsString()) == 2048);
        assertTrue(work.get("taskSoundSecond").getAsInt() >= 1);
        // Index 4 of the backend's paragraph list is the one whose isStudy flag turns 1 on
        // submission.
        assertEquals("the upload paragraph is completed: the report opens", 1, Classroom.course(student, "604")
                .getAsJsonArray("paragraphList").get(4).getAsJsonObject().get("isStudy").getAsInt());

        // The go-on button of the success page leads to the learning report.
        success.findViewById(R.id.rl_classend_goon).performClick();
        assertNotNull(host.until(LearningReportActivity.class, 10_000));
    }

    /** The video path: the camera's recording is previewed, its first frame taken as the cover, and both are submitted. */
    @Test
    @SuppressWarnings("unchecked")
    public void aVideoIsSubmittedWithItsFirstFrame() throws Exception {
        // 4096 zero bytes serve as the recording; the same count is expected later on the uploaded
        // video.
        File video = new File(FileUtil.getVideoPath(AppHost.app()), "work.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // Registers the directory's files as media, so the preview can read the video and take a
        // frame from it.
        AppHost.media(video.getParentFile());
        // The preview reads the capture result from a static slot rather than from its intent, so
        // the slot is set before the activity starts.
        VideoPreviewActivity.setVideoResult(recorded(video));
        // The paragraph list is private to the detail and is read by reflection, hence the
        // unchecked cast; index 2 is the upload paragraph.
        ParagraphListBean upload = ((List<ParagraphListBean>) Classroom.field(detail, "mParagraphList")).get(2);
        // The preview is started directly with the course id and the paragraph, with no camera in
        // between.
        VideoPreviewActivity preview = (VideoPreviewActivity) host.start(new Intent(detail, VideoPreviewActivity.class)
                .putExtra("courseId", "604").putExtra("bean", upload));
        // The next-page button uploads the video and a cover taken from it; taskImage being
        // non-empty shows the cover arrived.
        preview.findViewById(R.id.tv_next_page).performClick();
        assertNotNull("the work is submitted", host.until(UploadSuccessActivity.class, 60_000));
        JsonObject work = AppHost.call("ts/v1/teaching/course/task/wall", "studentId=" + student + "&courseId=604&page=0")
                .getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject().getAsJsonObject("studentCourseTask");
        // The video must come back with exactly the 4096 bytes written.
        assertEquals(4096, fetch(work.get("taskVideo").getAsString()));
        assertTrue(fetch(work.get("taskImage").getAsString()) > 0);
    }

    /** The camera's result for a recording into the file. */
    private static VideoResult recorded(File file) throws Exception {
        // VideoResult has no public constructor, so it is built from its nested Stub, whose
        // no-argument constructor is also opened by reflection.
        Class<?> stub = Class.forName("com.otaliastudios.cameraview.VideoResult$Stub");
        Constructor<?> blank = stub.getDeclaredConstructor();
        blank.setAccessible(true);
        Object result = blank.newInstance();
        // Only the file and a 640 x 480 size are set; the Stub's other fields keep their defaults.
        stub.getField("file").set(result, file);
        stub.getField("size").set(result, new Size(640, 480));
        // VideoResult's own constructor takes the filled Stub and copies from it.
        Constructor<VideoResult> make = VideoResult.class.getDeclaredConstructor(stub);
        make.setAccessible(true);
        return make.newInstance(result);
    }

    /** When the object store's key is refused, the upload ends at once and the screen is free again. */
    @Test
    public void aRefusedUploadKeyEndsTheUpload() throws Exception {
        // The same 300 x 400 drawing, so the width and height extras below match the image.
        File drawing = drawing();
        PicturePreviewActivity.setImage(drawing);
        // The preview is given an empty paragraph, which is enough for it to start an upload.
        PicturePreviewActivity preview = (PicturePreviewActivity) host.start(new Intent(AppHost.app(), PicturePreviewActivity.class)
                .putExtra("courseId", "604").putExtra("imageWidth", 300).putExtra("imageHeight", 400).putExtra("bean", new ParagraphListBean()));
        // a fresh stand-in does not know the student, so it refuses the key
        BackendServer.stop();
        // The restart comes after the preview is open, so only the upload's request for a key
        // meets the fresh backend.
        Classroom.backend();
        // Skipping the recording goes straight to the upload with the picture alone.
        preview.findViewById(R.id.tv_skip_record).performClick();
        // The most recent dialog is the upload spinner the skip opened.
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading.isShowing());
        // Up to 10 s, well below the 90 s timer, so a pass shows that the refusal itself closed
        // the spinner.
        assertTrue("the spinner goes without waiting for the 90 s timer", AppHost.waitFor(() -> !uploading.isShowing(), 10_000));
        // No success page follows: the preview stays on top and can be used again.
        assertEquals(preview, host.top());
    }

    /** A drawing as the device's gallery holds it. */
    private static File drawing() throws Exception {
        // Written to the same name on every call, so a second call overwrites the first drawing.
        File drawing = new File(AppHost.app().getFilesDir(), "drawing.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // A single flat colour over the whole bitmap; the picture only has to be a valid image of
        // known size.
        bitmap.eraseColor(Color.rgb(229, 115, 115));
        try (FileOutputStream out = new FileOutputStream(drawing)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return drawing;
    }

    private static long fetch(String url) throws Exception {
        // Opens a plain GET on the stored file's URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            long n = 0;
            // Counts the body one byte at a time until end of stream; the total is the file's size
            // as stored.
            while (in.read() >= 0) {
                n++;
            }
            // An error status already makes getInputStream throw before counting, so -1 covers
            // only other non-200 answers.
            return connection.getResponseCode() == 200 ? n : -1;
        }
    }
}
