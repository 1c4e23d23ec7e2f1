/*
 * Opens each classroom activity with the extras it reads and binds it again with ButterKnife,
 * recording every throwable as a failure line instead of stopping at the first. The activity that
 * last opened then serves as the context for constructing each custom view and dialog, and their
 * failures join the same list, which must end empty. A user entity is set before any screen opens,
 * and each screen is torn down before the next is built. A second test checks that the module's
 * entry activity finds three views by id.
 */
package com.drabero.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.component.bean.LoginBean;
import com.drabero.component.user.UserManager;
import com.drabero.componentclassroom.model.bean.CourseDetailBean;
import com.drabero.componentclassroom.model.bean.ParagraphListBean;
import com.drabero.componentclassroom.ui.activity.CameraActivity;
import com.drabero.componentclassroom.ui.activity.CourseDetailActivity;
import com.drabero.componentclassroom.ui.activity.CoursePlayerActivity;
import com.drabero.componentclassroom.ui.activity.LearningReportActivity;
import com.drabero.componentclassroom.ui.activity.LittlePainterActivity;
import com.drabero.componentclassroom.ui.activity.PicturePreviewActivity;
import com.drabero.componentclassroom.ui.activity.SwipeActivity;
import com.drabero.componentclassroom.ui.activity.TeacherCallActivity;
import com.drabero.componentclassroom.ui.activity.UploadSuccessActivity;
import com.drabero.componentclassroom.ui.activity.VideoPreviewActivity;
import com.drabero.componentclassroom.ui.activity.WorkDetailActivity;
import com.drabero.componentclassroom.ui.activity.WorkWallActivity;
import com.drabero.componentclassroom.widget.CourseLikeOrNotDialog;
import com.drabero.componentclassroom.widget.CourseLikeWhatDialog;
import com.drabero.componentclassroom.widget.CoursePlayerEndView;
import com.drabero.componentclassroom.widget.CoursePlayerStartView;
import com.drabero.componentclassroom.widget.CourseRetryDialog;
import com.drabero.componentclassroom.widget.CustomCourseVideoView;
import com.drabero.componentclassroom.widget.CustomWorkVideoView;
import com.drabero.componentclassroom.widget.PaintingIdeaPlayView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Every classroom screen opens with its layout, and the checked-in bindings find each view they
 * need there, of the type they cast it to (a missing or mistyped view makes them throw).
 */
@RunWith(AndroidJUnit4.class)
public class ClassroomScreensTest {

    @Test
    public void everyScreenAndViewFindsItsBoundViews() {
        // the course screens are reached signed in
        UserManager.getInstance().setUserEntity(new Gson().fromJson("{id:'7',user:{id:'7'}}", LoginBean.class));
        // Failures from screens and from views share this list.
        List<String> failures = new ArrayList<>();
        // Controller of the screen currently open, torn down before the next one is built.
        ActivityController<? extends Activity> open = null;
        // Keeps the last activity that opened successfully, even if later screens fail.
        Activity context = null;
        for (Intent intent : screens()) {
            try {
                // one screen at a time, so no screen below reacts to the next one's events
                if (open != null) open.pause().stop().destroy();
                // setup() drives the activity to resumed, so errors in its own lifecycle binding
                // are caught here too.
                open = Robolectric.buildActivity(activityClass(intent), intent).setup();
                context = open.get();
                // Binding again walks every bound id of this activity and casts each view. A
                // missing or mistyped view throws here.
                ButterKnife.bind(context);
            } catch (Throwable e) {
                // The previous controller was already destroyed above; clearing it stops the next
                // pass from destroying it a second time.
                open = null;
                failures.add(intent.getComponent().getShortClassName() + ": " + e);
            }
        }
        // If no screen opened there is no context for the views, so the collected failures are
        // shown instead.
        assertNotNull("no screen opened: " + failures, context);
        // An effectively final copy lets the lambdas below capture the context.
        Activity host = context;
        // Each constructor sits in its own Runnable, so one failing view does not stop the others
        // from being tried. The views get a null attribute set.
        Runnable[] views = {
                () -> new CoursePlayerStartView(host, null),
                () -> new CoursePlayerEndView(host, null),
                () -> new CustomCourseVideoView(host, null),
                () -> new CustomWorkVideoView(host, null),
                () -> new PaintingIdeaPlayView(host, null),
                () -> new CourseLikeOrNotDialog(host),
                () -> new CourseLikeWhatDialog(host),
                () -> new CourseRetryDialog(host),
        };
        for (Runnable view : views) {
            try {
                view.run();
            } catch (Throwable e) {
                // View failures have no screen name, so only the throwable text is recorded.
                failures.add(e.toString());
            }
        }
        // An empty expected list makes the failure message show every collected entry.
        assertEquals(Arrays.asList(), failures);
    }

    /** The room_main_activity screen has no binding: it looks its views up by id. */
    @Test
    public void moduleEntryScreenFindsItsViews() {
        // MainActivity here is the classroom package's own entry activity, not the app's.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.tv_title, R.id.editText, R.id.skip}) {
            View view = activity.findViewById(id);
            // The resource entry name is the assertion message, so a failure names the missing
            // view.
            assertNotNull(activity.getResources().getResourceEntryName(id), view);
        }
    }

    private static List<Intent> screens() {
        // Default-constructed beans are passed as extras, so screens that read them get an object
        // rather than nothing.
        ParagraphListBean paragraph = new ParagraphListBean();
        CourseDetailBean course = new CourseDetailBean();
        // Each intent carries the extra keys its screen reads on start.
        return Arrays.asList(
                intent(CourseDetailActivity.class).putExtra("courseId", "1").putExtra("type", "L1").putExtra("date", "2020-01-01"),
                intent(CoursePlayerActivity.class).putExtra("check_index", 0).putExtra("courseId", "1")
                        .putExtra("studentId", "1").putExtra("path", "/tmp/").putExtra("data", course),
                intent(TeacherCallActivity.class).putExtra("data", course).putExtra("bean", paragraph).putExtra("url", ""),
                intent(LearningReportActivity.class).putExtra("courseId", "1").putExtra("nextChapterId", "2"),
                intent(WorkWallActivity.class).putExtra("courseId", "1"),
                intent(WorkDetailActivity.class).putExtra("taskId", "1").putExtra("isLike", true),
                intent(LittlePainterActivity.class).putExtra("courseId", "1").putExtra("bean", paragraph),
                intent(CameraActivity.class).putExtra("courseId", "1").putExtra("bean", paragraph),
                intent(PicturePreviewActivity.class).putExtra("courseId", "1").putExtra("bean", paragraph),
                intent(VideoPreviewActivity.class).putExtra("courseId", "1").putExtra("bean", paragraph),
                intent(UploadSuccessActivity.class).putExtra("courseId", "1").putExtra("bean", paragraph),
                intent(SwipeActivity.class).putExtra("imagelist", new ArrayList<>(Arrays.asList("a.png"))));
    }

    /**
     * Uses the application context, so the component name resolves to the listed class.
     */
    private static Intent intent(Class<? extends Activity> cls) {
        return new Intent(ApplicationProvider.getApplicationContext(), cls);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The unchecked cast rests on every intent in screens() naming an Activity subclass.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
