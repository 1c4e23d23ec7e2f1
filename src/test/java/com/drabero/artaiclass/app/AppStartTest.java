/*
 * Robolectric test of three things: the running Application is an AiClazzApp, CountryActivity
 * makes its toolbar the action bar and a tap on the toolbar's button finishes the screen, and
 * UserManager keeps a login. The login part starts with no user, stores a LoginBean parsed from
 * JSON, and then changes the parsed bean's username. It expects the stored user to keep the old
 * name, and the token to be saved in MMKV under Constans.MMKV_TOKEN_KEY.
 */
package com.drabero.artaiclass.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.ui.mine.activity.CountryActivity;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.constants.Constans;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.MMKVUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AndroidJUnit4.class)
public class AppStartTest {

    @Test
    public void appStartsAScreenAndKeepsTheLogin() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof AiClazzApp);

        CountryActivity activity = Robolectric.buildActivity(CountryActivity.class).setup().get();
        // settingToolbar: the toolbar is the action bar, and its back icon leaves the screen
        assertNotNull(activity.getSupportActionBar());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Taps every ImageButton child of the toolbar rather than one at a fixed position.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());

        UserManager users = UserManager.getInstance();
        assertFalse(users.isLogin());
        // When logged out, getUserEntity still returns an entity, whose id is an empty string
        // rather than null.
        assertEquals("", users.getUserEntity().getId());
        LoginBean login = new Gson().fromJson("{\"id\":\"7\",\"token\":\"t7\",\"profile\":true,"
                + "\"user\":{\"id\":\"7\",\"username\":\"Ann\"}}", LoginBean.class);
        users.setUserEntity(login);
        // The username changes after storing, so the assertion on Ann below holds only if
        // UserManager keeps its own copy and not this reference.
        login.getUser().setUsername("changed after storing");
        assertTrue(users.isLogin());
        assertEquals("7", users.getLoginBean().getId());
        assertEquals("Ann", users.getUserEntity().getUsername());
        assertEquals("t7", MMKVUtil.getInstance().getString(Constans.MMKV_TOKEN_KEY, null));
    }
}
