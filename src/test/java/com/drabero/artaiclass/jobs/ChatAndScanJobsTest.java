/*
 * Checks the online-service chat and the scan entry from the main activity's tabs, driving the
 * real screens through AppHost and the JobViews lookups. The chat tests require a login prompt
 * while logged out, then confirm that both entries open the chat and show the logged-in user's
 * name. The scan tests confirm that the AR scene keeps its splash image until its callback runs,
 * and that with camera permission denied the main activity stays on top and shows a toast. A
 * backend server is started on AppHost's port before each test and stopped after it.
 */
package com.drabero.artaiclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.sobot.chat.SobotChatActivity;
import com.unity3d.player.MyUnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.BackendServer;

/** The customer-service chat from Home and Services, and the AR scan. */
@RunWith(AndroidJUnit4.class)
public class ChatAndScanJobsTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(AppHost.BACKEND_PORT);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void chatNeedsALoginAndOpensWithTheUsersName() {
        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        // Selecting position 3 and letting the host settle comes before the lookups, because the
        // Services fragment's view is read right after.
        main.checkFragmentByPosition(3);
        host.settle(300, 10_000);
        View home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_HOME).getView();
        View services = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_SERVICE).getView();

        services.findViewById(R.id.rl_service_online).performClick();
        // Tapping the entry while logged out must bring up LoginActivity instead of the chat.
        // Finishing it must return to the same MainActivity instance.
        assertNotNull("logged out, the chat asks for a login first", host.until(LoginActivity.class, 5_000));
        host.top().finish();
        assertEquals(main, host.until(MainActivity.class, 5_000));

        // The username comes from the login response, so the name the chat shows is checked
        // against the backend's own data.
        String name = AppHost.login("13400000017").getUser().getUsername();
        // The Home and Services entries are tried in turn. Each pass finishes the chat and waits
        // for MainActivity again, so the next click starts from the main screen.
        for (View entry : new View[]{home.findViewById(R.id.tv_online_service), services.findViewById(R.id.rl_service_online)}) {
            entry.performClick();
            SobotChatActivity chat = host.until(SobotChatActivity.class, 5_000);
            assertNotNull(chat);
            assertNotNull("the chat shows " + name, JobViews.find(chat.getWindow().getDecorView(), TextView.class, name));
            chat.finish();
            assertEquals(main, host.until(MainActivity.class, 5_000));
        }
    }

    @Test
    public void scanAsksForTheCameraAndOpensTheArSceneBehindItsSplash() {
        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        View home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_HOME).getView();
        home.findViewById(R.id.tv_scan).performClick();

        MyUnityPlayerActivity scene = host.until(MyUnityPlayerActivity.class, 5_000);
        assertNotNull(scene);
        View root = scene.getWindow().getDecorView();
        // The lookup passes no text, so any ImageView in the scene's decor view counts as the
        // splash.
        assertNotNull("the splash shows until Unity calls back", JobViews.find(root, ImageView.class, null));
        // Calling the callback directly plays the scene's part. After the looper settles, no
        // ImageView should remain.
        scene.unityCallAndroid();
        host.settle(200, 2_000);
        assertNull(JobViews.find(root, ImageView.class, null));
    }

    @Test
    public void scanWithoutTheCameraStaysHome() {
        // Permissions are denied before the activity starts, so the scan tap's camera request
        // fails.
        host.denyPermissions();
        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_HOME).getView().findViewById(R.id.tv_scan).performClick();
        host.settle(500, 5_000);
        assertEquals(main, host.top());
        assertEquals(main.getString(R.string.no_camera_permission), JobViews.toast());
    }
}
