/*
 * A single scenario covers the home tab's offline start, its online load and a later offline start
 * that reads from the cache. The GreenDao home table is emptied before the test, so the first
 * start has no cached data. Robolectric's ConnectivityManager shadow toggles the network, and the
 * BackendServer runs only while the network is on. Taps go through JobViews.tap, or performClick,
 * and each tap is checked by the screen or URL that Ui reports as opened.
 */
package com.drabero.artaiclass.jobs;

import static com.drabero.artaiclass.host.AppHost.row;
import static com.drabero.artaiclass.host.AppHost.text;
import static com.drabero.artaiclass.jobs.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.sobot.chat.SobotChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.BackendServer;

/**
 * The home tab: offline with nothing cached it offers a retry, the retry shows the
 * stand-in's banners, buttons and products, their taps open the page, the login or the chat, and
 * the next start, offline again, shows the cached home.
 */
@RunWith(AndroidJUnit4.class)
public class HomeJobTest {

    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // Emptying the cached home rows makes the offline first start fall through to the retry
        // view instead of to cached data.
        GreenDaoManager.getInstance().getDaoSession().getHomeBeanDao().deleteAll();
    }

    @After
    public void stopBackend() {
        // No @Before starts the backend here; the test starts it itself after the offline phase.
        host.finishAll();
        BackendServer.stop();
    }

    @Test
    public void homeRetriesShowsOpensAndComesBackFromTheCache() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is saved so it can be put back once the offline check is done.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is what the app sees as being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        View retry = main.findViewById(R.id.tv_net_empty_retry);
        // The limit of 20 000 ms leaves time for the failed load to reach the empty-state view.
        assertTrue("without network or cache the home offers a retry", AppHost.waitFor(() -> retry.isShown(), 20_000));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The server is started only now, so the first start cannot have loaded anything from it.
        BackendServer.start(AppHost.BACKEND_PORT);
        // JobViews.tap also idles the main looper after the click.
        JobViews.tap(retry);
        RecyclerView list = main.findViewById(R.id.recycle_view);
        // Asserts through Ui.rows that the list shows three rows, which are the backend's home
        // data.
        assertTrue(rows(list, 3));
        // The banner's first child is its pager, and the pager's first child is the first banner
        // page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals("https://www.app.example/h5/activity/newcomer", Ui.openedUrl(main));

        ViewGroup buttons = main.findViewById(R.id.button_linearlayout);
        assertEquals(2, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        assertEquals("https://www.app.example/h5/newDetails/experience", Ui.openedUrl(main));
        View consult = buttons.getChildAt(1);
        // getGlobalVisibleRect returns true only when some part of the view is drawn on screen.
        assertTrue("both lie on the screen", consult.getGlobalVisibleRect(new Rect()));
        assertEquals("在线咨询", ((TextView) ((ViewGroup) consult).getChildAt(1)).getText().toString());
        consult.performClick();
        // Online consulting needs a login, so a guest is sent to the login screen first.
        assertEquals(LoginActivity.class.getName(), Ui.started(main));
        AppHost.login("13800000005");
        consult.performClick();
        // The same button, tapped after login, opens the chat screen.
        assertEquals(SobotChatActivity.class.getName(), Ui.started(main));
        assertEquals("AI美术体验课", text(row(list, 1), R.id.tv_class_type_title));
        row(list, 2).performClick();
        assertEquals("https://www.app-host.example/h5/newDetails/systemYear", Ui.openedUrl(main));

        // The server is stopped and the network is turned off, so the restart below can only draw
        // on what the online load cached.
        BackendServer.stop();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.finish();
        host.settle(500, 5_000);
        MainActivity again = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        RecyclerView cached = again.findViewById(R.id.recycle_view);
        // The restart shows the same three rows as before, read from the GreenDao cache.
        assertTrue("the next start shows the cached home", rows(cached, 3));
        assertEquals("AI美术系统课", text(row(cached, 2), R.id.tv_class_type_title));
        // With a cache present, the offline start no longer shows the retry view.
        assertFalse(again.findViewById(R.id.tv_net_empty_retry).isShown());
    }
}
