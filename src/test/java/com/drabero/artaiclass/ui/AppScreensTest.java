/*
 * Opens every screen listed in screens() under Robolectric, drives it to resumed and drains the
 * main looper. Any throwable becomes a failure line, so one broken screen does not hide the rest.
 * On MainActivity it selects all five tabs so each tab fragment gets created. Every fragment a
 * screen's support fragment manager holds is recorded by simple name. The test then requires an
 * empty failure list and all the named tab and pager fragments. A second test opens the splash
 * screen and checks its privacy dialog text and its disagree button.
 */
package com.drabero.artaiclass.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.app.SplashActivity;
import com.drabero.artaiclass.ui.mine.activity.CountryActivity;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.mine.activity.ModifyUserInfoActivity;
import com.drabero.artaiclass.ui.mine.activity.SystemClassManageActivity;
import com.drabero.artaiclass.ui.mycourse.activity.MyCourseListActivity;
import com.drabero.artaiclass.ui.shop.activity.BearCoinDetaillActivity;
import com.drabero.artaiclass.ui.shop.activity.ShopActivity;
import com.drabero.artaiclass.ui.shop.activity.TaskCenterActivity;
import com.drabero.artaiclass.webview.WebViewActivity;
import com.drabero.component.constants.Constans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Every screen of the app shell opens with its layout, and so does each tab and pager page: the
 * bindings find each view they need there, of the type they cast it to (a missing or mistyped
 * view makes them throw).
 */
@RunWith(AndroidJUnit4.class)
public class AppScreensTest {

    @Test
    public void everyScreenAndPageFindsItsBoundViews() {
        // Failures are gathered instead of thrown, so a single run reports every screen that
        // breaks.
        List<String> failures = new ArrayList<>();
        // A TreeSet drops duplicate names and keeps them sorted, which makes the assertion message
        // readable.
        Set<String> pages = new TreeSet<>();
        for (Intent intent : screens()) {
            try {
                // setup() runs create, start, resume and makes the window visible, so any binding
                // done in those callbacks fails inside this try.
                Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                // Idling runs work posted during setup, such as fragment commits, while the try
                // still catches its errors.
                shadowOf(Looper.getMainLooper()).idle();
                if (activity instanceof MainActivity) {
                    // Counts from tab 4 down to 0 so each of the five tabs is selected once.
                    // Idling after each switch lets that tab's fragment transaction finish before
                    // the next one starts.
                    for (int tab = 4; tab >= 0; tab--) {
                        ((MainActivity) activity).checkFragmentByPosition(tab);
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                }
                // The cast assumes every screen is a FragmentActivity. One that is not ends up in
                // failures as a ClassCastException.
                for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    pages.add(page.getClass().getSimpleName());
                }
            } catch (Throwable e) {
                // The short class name plus the throwable identifies which screen broke and why.
                failures.add(intent.getComponent().getShortClassName() + ": " + e);
            }
        }
        // Comparing against an empty list makes a failure print every collected message at once.
        assertEquals(Arrays.asList(), failures);
        // pages.toString() is the message, so a missing fragment shows next to the names that were
        // found.
        assertTrue(pages.toString(), pages.containsAll(Arrays.asList("HomeFragment", "MyCourseFragment",
                "ShopFragment", "ServicesFragment", "MineFragment", "MyCourseListFragment",
                "TaskCenterFragment", "BearCoinDetailFragment")));
    }

    /** On first start the privacy dialog links its two keywords, so its text must hold them. */
    @Test
    public void firstStartShowsThePrivacyTextWithBothLinks() {
        // getLatestDialog returns the most recent dialog shown, and null would mean setup() showed
        // none.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The expected keywords come from the same string resources, so the check holds in any
        // locale.
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains(splash.getString(R.string.user_register_proto)));
        assertTrue(text, text.contains(splash.getString(R.string.privacy_proto)));
        // Declining must close the splash screen, which the isFinishing check confirms.
        dialog.findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
    }

    /**
     * Each intent carries the extras its screen reads at start. WebViewActivity gets a blank page
     * URL, so no real page is loaded.
     */
    private static List<Intent> screens() {
        return Arrays.asList(
                intent(MainActivity.class),
                intent(LoginActivity.class),
                intent(CountryActivity.class),
                intent(ModifyUserInfoActivity.class).putExtra("Type", "Mine"),
                intent(SystemClassManageActivity.class).putExtra("StudentId", "1"),
                intent(MyCourseListActivity.class),
                intent(ShopActivity.class),
                intent(TaskCenterActivity.class),
                intent(BearCoinDetaillActivity.class).putExtra("check_index", 1),
                intent(WebViewActivity.class).putExtra(Constans.URl, "about:blank"));
    }

    /**
     * Targets the application context, so the component name later resolves the activity class.
     */
    private static Intent intent(Class<? extends Activity> cls) {
        return new Intent(ApplicationProvider.getApplicationContext(), cls);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The unchecked cast is safe here only because every intent in screens() names an Activity
        // subclass.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
