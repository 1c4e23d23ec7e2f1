package com.drabero.artaiclass.ui.libs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.component.bean.LoginBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Screens of the tree that rely on the maker's widgets for their flow.
 */
@RunWith(AndroidJUnit4.class)
public class LibsScreenTest {

    /** After a login the screen stays open while the 1.5 s toast shows, and closes from its end. */
    @Test
    public void loginScreenClosesWhenTheSuccessToastEnds() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.loginSuccess(new Gson().fromJson("{\"profile\":true}", LoginBean.class));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
    }
}
