/*
 * Exercises the services tab of MainActivity against the local backend. It covers the expandable
 * question list and three help entries that each launch the web view with a page URL. It also
 * covers the phone entry, which sends a guest to login and, once the user is logged in with
 * CALL_PHONE granted, shows the number in a dialog whose right button starts a dial intent. Expand
 * and scroll animations get a simulated second of main looper time after each action.
 */
package com.drabero.artaiclass.jobs;

import static com.drabero.artaiclass.host.AppHost.row;
import static com.drabero.artaiclass.host.AppHost.text;
import static com.drabero.artaiclass.jobs.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.BackendServer;

/**
 * The services tab: the questions open one at a time, the help links open their pages,
 * and the phone entry asks for login, then offers the number and dials it.
 */
@RunWith(AndroidJUnit4.class)
public class ServicesJobTest {

    private final AppHost host = new AppHost();

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(AppHost.BACKEND_PORT);
    }

    @After
    public void stopBackend() {
        // Activities are finished before the backend stops, so one test's screens do not carry
        // into the next.
        host.finishAll();
        BackendServer.stop();
    }

    @Test
    public void questionsExpandLinksOpenAndThePhoneIsDialled() {
        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        // Index 3 is the services tab. Ui.tab clicks the bottom bar's child at that index and
        // idles briefly.
        Ui.tab(main, 3);
        View services = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_SERVICE).getView();
        RecyclerView questions = services.findViewById(R.id.rv_content);
        // Waits until the adapter reports exactly three questions from the backend.
        assertTrue(rows(questions, 3));
        View first = row(questions, 0);
        assertEquals("怎么上课？", text(first, R.id.tv_expand_title));
        View answer = first.findViewById(R.id.expandableLayout);
        // A collapsed answer has zero height, so height serves as the open or closed signal.
        assertEquals(0, answer.getHeight());
        first.findViewById(R.id.rl_rootview).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the answer opens", answer.getHeight() > 0);
        ((NestedScrollView) questions.getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the page scrolls to the last question", row(questions, 2).getGlobalVisibleRect(new Rect()));
        row(questions, 1).findViewById(R.id.rl_rootview).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Opening the second question must collapse the first, so at most one answer is open.
        assertEquals("opening another closes it", 0, answer.getHeight());

        JobViews.tap(services.findViewById(R.id.rl_service_gocourse));
        // Ui.openedUrl consumes the next started intent, so each tap is checked against its own
        // intent.
        assertEquals("https://www.app.example/h5/help/howToClass", Ui.openedUrl(main));
        JobViews.tap(services.findViewById(R.id.rl_service_coursesytem));
        assertEquals("https://www.app.example/h5/help/courseSystem", Ui.openedUrl(main));
        JobViews.tap(services.findViewById(R.id.tv_more_question));
        assertEquals("https://www.app.example/h5/help/questions", Ui.openedUrl(main));

        JobViews.tap(services.findViewById(R.id.rl_service_phone));
        assertEquals(LoginActivity.class.getName(), Ui.started(main));
        AppHost.login("13800000022");
        // Granted before the second tap, which then shows the number dialog.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        JobViews.tap(services.findViewById(R.id.rl_service_phone));
        Dialog phone = ShadowDialog.getLatestDialog();
        assertEquals("400-000-0000", text(phone.getWindow().getDecorView(), R.id.libs_dialog_title));
        phone.findViewById(R.id.libs_dialog_right).performClick();
        // The dialog's right button must start ACTION_DIAL with a tel: URI built from the shown
        // number.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
