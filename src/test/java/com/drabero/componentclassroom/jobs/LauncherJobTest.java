/*
 * Tests the classroom module's own launcher, a screen with one text field and one button that
 * serve twice. The first use logs in with the typed phone number and is checked through the user
 * manager's state; the title then changes to ask for a course id. The second use opens that
 * course's detail, which is expected to load its name from the local backend started before the
 * test.
 */
package com.drabero.componentclassroom.jobs;

import static com.drabero.artaiclass.host.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.host.AppHost;
import com.drabero.component.user.UserManager;
import com.drabero.componentclassroom.MainActivity;
import com.drabero.componentclassroom.R;
import com.drabero.componentclassroom.ui.activity.CourseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.BackendServer;

/** The classroom module's own launcher. */
@RunWith(AndroidJUnit4.class)
public class LauncherJobTest {

    /**
     * Finishes in the teardown every activity the test started.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startBackend() throws Exception {
        Classroom.backend();
    }

    @After
    public void stopBackend() {
        host.finishAll();
        BackendServer.stop();
    }

    /** Its login sends its fixed code, which the backend it is written for takes; logged in, it opens the course detail of the id typed in. */
    @Test
    public void itLogsInWithItsFixedCodeAndOpensACourseById() {
        // Started directly, since the launcher is the screen under test.
        MainActivity launcher = (MainActivity) host.start(new Intent(AppHost.app(), MainActivity.class));
        View root = launcher.getWindow().getDecorView();
        assertEquals("请输入电话号", text(root, R.id.tv_title));
        EditText field = launcher.findViewById(R.id.editText);
        // No login is done beforehand; the launcher's own login with this number is what is
        // tested.
        field.setText("13900000027");
        launcher.findViewById(R.id.skip).performClick();
        // The login runs asynchronously, so the user manager is polled for up to 10 s.
        assertTrue(AppHost.waitFor(() -> UserManager.getInstance().isLogin(), 10_000));
        assertEquals("13900000027", UserManager.getInstance().getUserEntity().getMobile());
        // The same field and button now ask for a course id instead of a phone number.
        assertEquals("请输入课程号", text(root, R.id.tv_title));
        field.setText("604");
        launcher.findViewById(R.id.skip).performClick();
        // Opened by the launcher itself, so the test waits for the detail rather than starting it.
        CourseDetailActivity detail = host.until(CourseDetailActivity.class, 10_000);
        assertNotNull(detail);
        assertTrue(AppHost.waitFor(() -> "小鸡啄米".equals(text(detail.getWindow().getDecorView(), R.id.tv_class_name)), 20_000));
    }
}
