/*
 * Covers the Mine tab and its settings against a BackendServer started before each test and
 * stopped after it. The first test seeds a user's profile, sign-in points and a paid order through
 * the API, then checks that the tab shows, caches and updates that detail and that each entry
 * opens its own screen or web page. The second test logs in, plants a fake image in Glide's disk
 * cache, clears the cache from the settings screen and logs out, then checks that every tab
 * returns to its logged-out state. The app's state lives in UserManager, GreenDao and the
 * fragments of MainActivity, which the tests read through its tab tags.
 */
package com.drabero.artaiclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.bumptech.glide.Glide;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.model.bean.UserDetailBean;
import com.drabero.artaiclass.model.event.BearEvent;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.mine.activity.ModifyUserInfoActivity;
import com.drabero.artaiclass.ui.mine.activity.SettingActivity;
import com.drabero.artaiclass.ui.mine.activity.SystemClassManageActivity;
import com.drabero.artaiclass.ui.shop.activity.BearCoinDetaillActivity;
import com.drabero.artaiclass.ui.shop.activity.ShopActivity;
import com.drabero.artaiclass.ui.shop.activity.TaskCenterActivity;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.drabero.artaiclass.webview.WebViewActivity;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.constants.Constans;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.google.gson.JsonObject;
import com.sobot.chat.SobotChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/** The Mine tab, and the settings reached from it. */
@RunWith(AndroidJUnit4.class)
public class MineJobsTest {

    /**
     * Starts activities and settles or waits on the main looper for both tests.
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
    public void mineShowsTheUserDetailCachesItAndOpensEachEntry() {
        // Logs in through the backend, and the returned id keys all the seeding calls below.
        LoginBean login = AppHost.login("13600000017");
        String id = login.getId();
        AppHost.call("u/v1/user/updateProfile", "id=" + id + "&username=Tom&sex=BOY&birthday=1400000000&basePainting=NO_BASE");
        AppHost.call("a/v1/task/completeSign", "userId=" + id);
        // Creates order o17; its status is then set to PAYMENT directly in the server's order map.
        AppHost.call("o/v1/pay/weixinAppPay", "userId=" + id + "&orderId=o17");
        BackendServer.orders.get("o17").status = "PAYMENT";
        JsonObject detail = AppHost.call("u/v1/user/getUserDetail", "userId=" + id).getAsJsonObject("data");
        // Checks that the seeding worked before the UI is tested, so a failure here points at the
        // backend and not at the screen.
        assertTrue(detail.toString(), detail.get("course").getAsInt() > 0 && detail.get("point").getAsInt() > 0);

        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        // Position 4 is the Mine tab; settling lets its fragment build and start loading.
        main.checkFragmentByPosition(4);
        host.settle(300, 10_000);
        View mine = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_MINE).getView();
        // Waits for the name, since the detail arrives asynchronously; the other fields are read
        // after it without waiting.
        assertTrue(AppHost.waitFor(() -> "Tom".contentEquals(text(mine, R.id.tv_user_name)), 10_000));
        assertEquals(detail.get("age").getAsString(), text(mine, R.id.tv_age));
        assertEquals(detail.get("course").getAsString(), text(mine, R.id.tv_remain_courses));
        assertEquals(detail.get("point").getAsString(), text(mine, R.id.tv_bear_bi));
        // Nothing seeds gemstones, so zero is shown.
        assertEquals("0", text(mine, R.id.tv_gemstone));
        BearEvent coins = new BearEvent();
        coins.setBalance(99);
        RxBus.getDefault().post(RxEvent.BEARBICHANGEEVENT, coins);
        // Read right after post with no idling, so the bus delivers the balance to the label
        // within the post call.
        assertEquals("coins earned elsewhere show at once", "99", text(mine, R.id.tv_bear_bi));
        // Exactly one cached row, and it carries the seeded name.
        assertTrue("the detail is cached", AppHost.waitFor(() -> {
            List<UserDetailBean> cached = GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().loadAll();
            return cached.size() == 1 && "Tom".equals(cached.get(0).getUsername());
        }, 5_000));

        // Insertion order fixes the tap order; each value is either an activity class name or the
        // last path segment of the web page that entry opens.
        Map<Integer, String> entries = new LinkedHashMap<>();
        entries.put(R.id.iv_avatar, ModifyUserInfoActivity.class.getName());
        entries.put(R.id.ll_remain_courses, SystemClassManageActivity.class.getName());
        entries.put(R.id.ll_bear, BearCoinDetaillActivity.class.getName());
        entries.put(R.id.ll_gemstone, "diamond");
        entries.put(R.id.tv_setting, SettingActivity.class.getName());
        entries.put(R.id.orders_layout, "orderLogisticsManage");
        entries.put(R.id.invite_gift_layout, "recommend");
        entries.put(R.id.online_layout, SobotChatActivity.class.getName());
        entries.put(R.id.coupon_layout, "couponDetail");
        entries.put(R.id.invite_courtesy_layout, "inviteProfit");
        entries.put(R.id.works_layout, TaskCenterActivity.class.getName());
        entries.put(R.id.shopping_layout, ShopActivity.class.getName());
        entries.put(R.id.invite_prize_layout, "invitePolite");
        // Emptied first, so each getNextStartedActivity returns the intent started by the tap just
        // made.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        for (Map.Entry<Integer, String> entry : entries.entrySet()) {
            JobViews.tap(mine.findViewById(entry.getKey()));
            Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
            String opened = started.getComponent().getClassName();
            if (opened.equals(WebViewActivity.class.getName())) {
                // Web entries all open WebViewActivity, so they are told apart by the URL extra,
                // which must end with "/" plus the expected segment.
                opened = started.getStringExtra(Constans.URl);
                assertTrue(opened + " for " + entry.getValue(), opened.endsWith("/" + entry.getValue()));
            } else {
                assertEquals(entry.getValue(), opened);
            }
        }
        // An empty queue after the loop shows that no tap started a second screen.
        assertNull("one screen a tap", shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void settingsClearTheCacheAndLoggingOutReturnsTheTabsToTheirLoggedOutState() throws Exception {
        AppHost.login("13500000017");
        Glide.tearDown(); // Glide keeps the cache folder of the test before, which is another app's
        File cache = new File(AppHost.app().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (RandomAccessFile image = new RandomAccessFile(new File(cache, "picture.0"), "rw")) {
            // 3 << 19 is 1 572 864 bytes, 1.5 MiB, large enough that the settings screen reports
            // the size in MB.
            image.setLength(3 << 19);
        }
        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        // Visiting tabs 1 and 4 creates their fragments; the home fragment already exists from the
        // start.
        for (int tab : new int[]{1, 4}) {
            main.checkFragmentByPosition(tab);
            host.settle(300, 10_000);
        }
        View home = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_HOME).getView();
        View course = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_MYCOURSE).getView();
        View mine = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_MINE).getView();
        // The Mine tab must have cached its detail before the cache is cleared, or the zero count
        // below would prove nothing.
        assertTrue(AppHost.waitFor(() -> GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().count() == 1, 10_000));
        // The course tab's default view stays hidden while the user is logged in.
        assertEquals(View.GONE, course.findViewById(R.id.ll_my_couse_default).getVisibility());

        mine.findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = host.until(SettingActivity.class, 5_000);
        String size = text(settings.getWindow().getDecorView(), R.id.tv_cache_size);
        // A real size ends in MB and is not the string for an empty cache.
        assertTrue(size, size.endsWith("MB") && !size.equals(settings.getString(R.string.setting_cache_none)));
        settings.findViewById(R.id.ll_clear_cache).performClick();
        assertEquals(settings.getString(R.string.setting_cache_none), text(settings.getWindow().getDecorView(), R.id.tv_cache_size));
        assertEquals(settings.getString(R.string.setting_cache_cleared), JobViews.toast());
        // Clearing the cache also deletes the cached user detail from GreenDao.
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().count());
        // The image file is waited on, since its deletion may finish after the click.
        assertTrue(AppHost.waitFor(() -> !new File(cache, "picture.0").exists(), 10_000));

        settings.findViewById(R.id.tv_logout).performClick();
        // Logging out returns to the existing main screen rather than opening a new one.
        assertEquals(main, host.until(MainActivity.class, 5_000));
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(AppHost.waitFor(() -> main.getString(R.string.not_login).contentEquals(text(mine, R.id.tv_user_name)), 5_000));
        assertEquals(View.VISIBLE, course.findViewById(R.id.ll_my_couse_default).getVisibility());
        assertEquals(main.getString(R.string.not_login), text(course, R.id.tv_not_login));
        RecyclerView list = home.findViewById(R.id.recycle_view);
        // More than one item means the home list was reloaded for a guest.
        assertTrue("home reloads for a guest", AppHost.waitFor(() -> list.getAdapter().getItemCount() > 1, 10_000));
        shadowOf(AppHost.app()).clearNextStartedActivities();
        home.findViewById(R.id.tv_online_service).performClick();
        // Online service on the home tab needs a login again after logout.
        assertEquals(LoginActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads a TextView's text by id; unlike AppHost.text, it takes any root view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
