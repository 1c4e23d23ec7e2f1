package com.drabero.artaiclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.app.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import server.BackendServer;

/**
 * Starts the app as Android does, from the manifest's launcher intent, against the backend
 * stand-in: the privacy dialog of a first start is passed by its agree button, the guest's coupon
 * pop-up is closed, and the app settles on the home tab. It prints each activity it shows and draws
 * it to target/screens/.
 */
@RunWith(AndroidJUnit4.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final AppHost host = new AppHost();
    private int screens;

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(AppHost.BACKEND_PORT);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void launcherLeadsThroughTheSplashToTheHomeTab() {
        Activity splash = host.start(AppHost.launcher());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("a first start shows the privacy dialog", privacy);
        shoot(splash);
        privacy.findViewById(R.id.tv_agree).performClick();

        MainActivity main = host.until(MainActivity.class, 30_000);
        assertNotNull("agreeing leads on to the main screen", main);
        RecyclerView home = main.findViewById(R.id.recycle_view);
        assertTrue("the home tab shows the stand-in's banners and products",
                AppHost.waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1, 30_000));
        Dialog coupon = host.dialog(R.id.btn_getCoupon, 20_000);
        host.settle(1_000, 10_000);
        shoot(main);
        coupon.findViewById(R.id.iv_close).performClick();
        host.settle(2_000, 20_000);
        shoot(host.top());
        assertEquals(Arrays.asList(SplashActivity.class.getName(), MainActivity.class.getName()), host.shown());
    }

    private void shoot(Activity activity) {
        File file = AppHost.screenshot(activity, new File("target/screens", ++screens + "-" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("shown: " + activity.getClass().getName() + " -> " + file);
    }
}
