/*
 * Covers later starts from the launcher and the main screen's tabs. Each start test sets
 * PRIVACY_PROTOCOL in MMKV before host.start, so the start counts as a later one. It then waits
 * for the kept token, the ad's skip button or the next activity. shownTab checks that at most one
 * of the five tab fragments is visible. The backend runs around each test, except in one test that
 * stops it before starting to show that the start still reaches the main screen.
 */
package com.drabero.artaiclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.app.SplashActivity;
import com.drabero.artaiclass.ui.mine.activity.ModifyUserInfoActivity;
import com.drabero.artaiclass.webview.WebViewActivity;
import com.drabero.bottomtablayout.BottomBarLayout;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.constants.Constans;
import com.drabero.component.util.MMKVUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.BackendServer;

/**
 * A later start (the first start, with its privacy dialog, is StartApp's) and the main screen's
 * tabs.
 */
@RunWith(AndroidJUnit4.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest {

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
    public void laterStartKeepsTheGuestTokenAndCountsTheAdDownToTheMainScreen() {
        // Marks the privacy protocol as already accepted.
        MMKVUtil.getInstance().putBoolean("PRIVACY_PROTOCOL", true);
        SplashActivity splash = (SplashActivity) host.start(AppHost.launcher());
        TextView jump = splash.findViewById(R.id.btn_jump);

        assertTrue("appInit's guest token is kept", AppHost.waitFor(
                () -> MMKVUtil.getInstance().getString(Constans.MMKV_TOKEN_KEY, null) != null, 10_000));
        assertTrue("the ad shows, with its skip button", AppHost.waitFor(() -> jump.getVisibility() == View.VISIBLE, 10_000));
        // The skip button counts down. The wait holds until its text equals the jump string
        // formatted with 1, the last count before main opens.
        assertTrue(jump.getText().toString(), AppHost.waitFor(() -> splash.getString(R.string.jump, 1).equals(jump.getText().toString()), 5_000));
        assertNotNull("the count ends on the main screen", host.until(MainActivity.class, 5_000));
        // host.shown lists the activities shown in order: only the splash and then main.
        assertEquals(Arrays.asList(SplashActivity.class.getName(), MainActivity.class.getName()), host.shown());
    }

    @Test
    public void laterStartWithAnIncompleteProfileOpensTheProfileForm() {
        LoginBean user = AppHost.login("13900000017");
        MMKVUtil.getInstance().putBoolean("PRIVACY_PROTOCOL", true);
        host.start(AppHost.launcher());

        // For this logged-in user the start opens the profile form instead of the main screen.
        assertNotNull(host.until(ModifyUserInfoActivity.class, 10_000));
        assertEquals("a logged-in user's token stays", user.getToken(), MMKVUtil.getInstance().getString(Constans.MMKV_TOKEN_KEY, null));
    }

    @Test
    public void laterStartWithoutTheBackendGoesOnToTheMainScreen() {
        // Stopping the backend first makes every call made during start fail, yet the start must
        // still end on main.
        BackendServer.stop();
        MMKVUtil.getInstance().putBoolean("PRIVACY_PROTOCOL", true);
        host.start(AppHost.launcher());
        assertNotNull(host.until(MainActivity.class, 10_000));
    }

    @Test
    public void tabsSwitchCheckIndexPicksOneAndBackTwiceExits() {
        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        BottomBarLayout bar = main.findViewById(R.id.bottombarlayout);
        String[] tags = {MainActivity.TAB_HOME, MainActivity.TAB_MYCOURSE, MainActivity.TAB_SHOP, MainActivity.TAB_SERVICE, MainActivity.TAB_MINE};
        // Visits tabs 1, 2, 3 and back to 0. A settle after each click lets the fragment switch
        // take effect before the check.
        for (int tab : new int[]{1, 2, 3, 0}) {
            bar.getBottomItem(tab).performClick();
            host.settle(200, 5_000);
            assertEquals(tags[tab], shownTab(main, tags));
        }

        // Starting MainActivity with index 4 must reuse the same instance and switch it to Mine.
        // The equality with main shows that no second activity was made.
        assertEquals(main, host.start(MainActivity.buildIntent(AppHost.app(), 4)));
        host.settle(200, 5_000);
        assertEquals(MainActivity.TAB_MINE, shownTab(main, tags));
        // Clears earlier dialogs so the count below sees only pop-ups from the next switch.
        ShadowDialog.reset();
        assertEquals(main, host.start(MainActivity.buildIntent(AppHost.app(), 0)));
        // Switching to home with index 0 shows a dialog that has the coupon button. host.dialog
        // waits for it.
        host.dialog(R.id.btn_getCoupon, 10_000);
        host.settle(1_000, 10_000);
        assertEquals(MainActivity.TAB_HOME, shownTab(main, tags));
        assertEquals("one switch asks for one pop-up", 1,
                ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(R.id.btn_getCoupon) != null).count());

        // The first back press only shows the exit toast. The second press finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.app_exit), JobViews.toast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tappingTheAdOpensItsLinkAboveTheMainScreen() {
        MMKVUtil.getInstance().putBoolean("PRIVACY_PROTOCOL", true);
        SplashActivity splash = (SplashActivity) host.start(AppHost.launcher());
        assertTrue(AppHost.waitFor(() -> splash.findViewById(R.id.btn_jump).getVisibility() == View.VISIBLE, 10_000));
        splash.findViewById(R.id.iv_adv).performClick();
        host.settle(500, 5_000);
        // Three activities are shown: the splash, main, and the web view for the ad's link.
        assertEquals(3, host.shown().size());
        assertTrue("the main screen and the link both open", host.shown().containsAll(
                Arrays.asList(MainActivity.class.getName(), WebViewActivity.class.getName())));
    }

    /** The tag of the one tab fragment that shows. */
    private static String shownTab(MainActivity main, String[] tags) {
        // Checks every tag. The assert inside the loop fails on a second visible fragment, and
        // null comes back when none is visible.
        String shown = null;
        for (String tag : tags) {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible()) {
                assertEquals("one tab shows at a time", null, shown);
                shown = tag;
            }
        }
        return shown;
    }
}
