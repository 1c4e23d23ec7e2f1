/*
 * Robolectric test, run on a plain Application, that the app's resources reach the code: the app
 * name string, R and R2 giving the same id, and UIUtils.spanCount giving two columns when each
 * item is half the screen width.
 */
package com.drabero.artaiclass;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.component.util.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AndroidJUnit4.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void resourcesAndScreenMetricsReachTheCode() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("ArtAiClass", context.getString(R.string.app_name));
        assertEquals(R.string.app_name, com.drabero.componentclassroom.R2.string.app_name);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Integer division, so on an odd width each half is rounded down, and the assertion still
        // expects 2.
        assertEquals(2, UIUtils.spanCount(context, width / 2));
    }
}
