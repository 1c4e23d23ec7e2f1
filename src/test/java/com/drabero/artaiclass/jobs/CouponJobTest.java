/*
 * Two scenarios run MainActivity under Robolectric against a local BackendServer that is started
 * before each test and stopped after it. The backend keeps the state of each pop-up, keyed by a
 * device id before login and by a user id after it. The app reports to the backend what the user
 * does with a pop-up, and the tests read that state back through standIn. The first test uses the
 * coupon in a fixed order: shown, tapped while logged out, closed, then tapped after login. The
 * second test closes the coupon through the API first, so that the upgrade pop-up comes up at
 * launch.
 */
package com.drabero.artaiclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.component.util.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

import server.BackendServer;

/**
 * The home tab's pop-up. The coupon reports ACTIVATED once its image shows, its button sends
 * a logged-out user to login and a logged-in one to the coupon page (CLICKED), its close button
 * reports CLOSED; after that the stand-in offers the forced upgrade, which downloads the package
 * with its progress and hands it to the installer; once shown, it is not offered again.
 */
@RunWith(AndroidJUnit4.class)
public class CouponJobTest {

    private final AppHost host = new AppHost();
    /**
     * Kept in a field because backToHome switches tabs on the activity that the running test last
     * started.
     */
    private MainActivity main;

    @Before
    public void startBackend() throws Exception {
        // Started before each test so that every test talks to its own run of the server on the
        // port the app is built to call.
        BackendServer.start(AppHost.BACKEND_PORT);
    }

    @After
    public void stopBackend() {
        // Activities are finished first and the server is stopped after them.
        host.finishAll();
        BackendServer.stop();
    }

    @Test
    public void couponReportsWhatTheUserDoes() {
        // Before login the backend files pop-ups under the device, so this query string is what
        // standIn sends to ask about them.
        String device = "deviceId=" + AppUtils.getDeviceId(AppHost.app());
        main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        // Waits up to 10 000 ms for a shown dialog that holds the get-coupon button.
        Dialog coupon = host.dialog(R.id.btn_getCoupon, 10_000);
        // Polls the backend, because the app reports ACTIVATED on its own after the image loads
        // and not as part of this call.
        assertTrue("the shown image reports ACTIVATED",
                AppHost.waitFor(() -> "ACTIVATED".equals(standIn(device).get("status").getAsString()), 10_000));

        coupon.findViewById(R.id.btn_getCoupon).performClick();
        // Logged out, the coupon's button starts the login screen instead of the coupon page.
        assertEquals(LoginActivity.class.getName(), Ui.started(main));
        // One second of main-looper time lets the dismissal posted by the click run before
        // isShowing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(coupon.isShowing());

        backToHome();
        // backToHome asks for the pop-up again, and the coupon is offered once more because the
        // login detour reported nothing that retires it.
        host.dialog(R.id.btn_getCoupon, 10_000).findViewById(R.id.iv_close).performClick();
        assertTrue("CLOSED: the stand-in goes on to its next pop-up",
                AppHost.waitFor(() -> "UPGRADE".equals(standIn(device).get("type").getAsString()), 10_000));

        // From here the pop-up state is kept under the logged-in user's id, so the checks query
        // with userId instead of deviceId.
        String user = "userId=" + AppHost.login("13800000006").getId();
        backToHome();
        host.dialog(R.id.btn_getCoupon, 10_000).findViewById(R.id.btn_getCoupon).performClick();
        assertEquals("https://www.artclass.example/h5/couponDetail", Ui.openedUrl(main));
        // The CLICKED report is seen through its effect: the backend now offers this user the
        // upgrade in place of the coupon.
        assertTrue("CLICKED", AppHost.waitFor(() -> "UPGRADE".equals(standIn(user).get("type").getAsString()), 10_000));
    }

    @Test
    public void forcedUpgradeDownloadsThePackageWithProgress() {
        String device = "deviceId=" + AppUtils.getDeviceId(AppHost.app());
        // Marks the coupon CLOSED for this device straight through the API, using the id of the
        // pop-up the backend currently offers, so the next pop-up is the upgrade.
        AppHost.call("s/v1/popup/sendUpdatePopupStatus", "status=CLOSED&popupId=" + standIn(device).get("id").getAsString());
        // Gives external storage non-zero block counts in Robolectric's StatFs shadow, for any
        // code that measures free space before it writes the package.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));

        // The upgrade dialog is found by its R.id.upgrade button, which is also tapped below.
        Dialog upgrade = host.dialog(R.id.upgrade, 10_000);
        assertEquals("发现新版本", ((TextView) upgrade.findViewById(R.id.upgrade_title)).getText().toString());
        assertEquals("forced: no way to put it off", View.GONE, upgrade.findViewById(R.id.no_upgrade).getVisibility());
        // Not cancelable, so the back key does not dismiss the forced upgrade either.
        assertFalse(shadowOf(upgrade).isCancelable());
        // Once the upgrade has been shown, the backend returns null data for this device.
        assertTrue("shown once, it is offered no more", AppHost.waitFor(() -> standIn(device) == null, 10_000));

        TextView button = upgrade.findViewById(R.id.upgrade);
        button.performClick();
        host.step();
        ProgressBar progress = upgrade.findViewById(R.id.pb_down_progress);
        // The progress bar is polled because the download runs while the test waits; the limit is
        // 20 000 ms.
        assertTrue(AppHost.waitFor(() -> progress.getProgress() == 100, 20_000));
        assertEquals("下载中...(100%)", button.getText().toString());
        // The package lands in the Download folder of external storage and is named after the
        // version.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/1.3.0.apk");
        assertTrue(apk.length() > 0);

        // Gives the finished download time to dismiss the dialog and start the installer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(upgrade.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        // The installer is reached through an ACTION_VIEW intent that carries the Android package
        // MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        main.finish();
        host.settle(500, 5_000);
        // Clears the dialogs recorded so far, so a null latest dialog below means the new start
        // showed none.
        ShadowDialog.reset();
        main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        // Settles the looper so that any pop-up request from the new start would have had time to
        // show a dialog.
        host.settle(2_000, 10_000);
        assertNull("a later start goes straight to the app", ShadowDialog.getLatestDialog());
    }

    /** Leaves the home tab and comes back by the bottom bar, which asks for the pop-up again. */
    private void backToHome() {
        // Without this reset the dialog lookup could still match the coupon that was shown before.
        ShadowDialog.reset();
        // Switching to position 1 and back to position 0 reopens the home tab, which asks for the
        // pop-up again.
        Ui.tab(main, 1);
        Ui.tab(main, 0);
    }

    /** The pop-up the stand-in offers the owner now, or null. */
    private static JsonObject standIn(String owner) {
        // Calling this endpoint only reads what the backend would offer this owner; a JSON null in
        // data means nothing is offered.
        JsonElement popup = AppHost.call("s/v1/popup/createCouponPopupInfo", owner).get("data");
        return popup.isJsonNull() ? null : popup.getAsJsonObject();
    }
}
