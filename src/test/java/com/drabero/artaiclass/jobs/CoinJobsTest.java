/*
 * Exercises the bear-coin screens end to end: the coin tab in MainActivity, TaskCenterActivity,
 * BearCoinDetaillActivity and ShopActivity. Tests mix UI taps with direct backend calls through
 * AppHost.call, which set up or check state such as completing a profile, claiming or completing
 * tasks, or reading the coin balance. The backend's static clock is moved forward to make sign-ins
 * fall on later days and is restored after each test. The page, balance and task helpers share the
 * userId from the login made in setup.
 */
package com.drabero.artaiclass.jobs;

import static com.drabero.artaiclass.host.AppHost.row;
import static com.drabero.artaiclass.host.AppHost.text;
import static com.drabero.artaiclass.jobs.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.app.MainActivity;
import com.drabero.artaiclass.ui.mine.activity.ModifyUserInfoActivity;
import com.drabero.artaiclass.ui.shop.activity.BearCoinDetaillActivity;
import com.drabero.artaiclass.ui.shop.activity.ShopActivity;
import com.drabero.artaiclass.ui.shop.activity.TaskCenterActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;

import server.BackendServer;

/**
 * The bear coins: the coin centre tab (balance, the 7-day sign-in, recommended
 * tasks, prizes), the task centre, the coin statement and the prize shop, against the stand-in.
 */
@RunWith(AndroidJUnit4.class)
public class CoinJobsTest {

    private final AppHost host = new AppHost();
    private final Clock realClock = BackendServer.clock;
    private String userId;

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(AppHost.BACKEND_PORT);
        // All direct backend calls below identify the user by this id.
        userId = AppHost.login("13800000018").getId();
    }

    @After
    public void stopBackend() {
        // Activities are finished before the clock is restored and the server stopped.
        host.finishAll();
        BackendServer.clock = realClock;
        BackendServer.stop();
    }

    @Test
    public void coinCentreSignsOncePerDayAndPaysTheRewardOfADoneTask() {
        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        Ui.tab(main, 2);
        View shop = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_SHOP).getView();
        TextView coins = shop.findViewById(R.id.tv_gold_coin);
        TextView sign = shop.findViewById(R.id.tv_sign);
        ViewGroup strip = shop.findViewById(R.id.stepview);
        // Waiting for the first strip day to show its reward confirms the sign-in data has loaded.
        // The balance starts at 0.
        assertTrue(AppHost.waitFor(() -> "+5".equals(text(strip.getChildAt(0), R.id.tv_sign_num)), 20_000));
        assertEquals("0", coins.getText().toString());

        // The first tap signs in: the balance goes 0 → 5, the label changes and the first day's
        // reward number is hidden. The second tap only shows a toast, and the backend balance
        // stays 5.
        JobViews.tap(sign);
        assertTrue(AppHost.waitFor(() -> "5".equals(coins.getText().toString()), 10_000));
        assertEquals("今日已签到", sign.getText().toString());
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.tv_sign_num).getVisibility());
        JobViews.tap(sign);
        assertEquals("今天已签到，今日签到得5熊币", ShadowToast.getTextOfLatestToast());
        assertEquals("signed once today", 5, balance());

        // Moving the clock one day ahead and switching tabs away and back reloads the tab. The
        // sign label must then change, and signing again gives 5 + 5 = 10.
        BackendServer.clock = Clock.offset(realClock, Duration.ofDays(1));
        Ui.tab(main, 3);
        Ui.tab(main, 2);
        assertTrue("the next day signs again", AppHost.waitFor(() -> !"今日已签到".equals(sign.getText().toString()), 10_000));
        JobViews.tap(sign);
        assertTrue(AppHost.waitFor(() -> "10".equals(coins.getText().toString()), 10_000));

        RecyclerView list = shop.findViewById(R.id.rv_content);
        // The coin list has three rows: the header at 0, the recommended tasks section at 1 and
        // the prizes at 2. The section lists 2 tasks until "show more" expands it to 6.
        assertTrue(rows(list, 3));
        View section = row(list, 1);
        RecyclerView tasks = section.findViewById(R.id.rv_content);
        assertEquals("the first two recommended tasks", 2, tasks.getAdapter().getItemCount());
        section.findViewById(R.id.ll_show_more).performClick();
        assertEquals(6, tasks.getAdapter().getItemCount());
        View profileTask = row(tasks, 0);
        assertEquals("去完成", text(profileTask, R.id.tv_task_state));
        // Tapping the first task's state button claims it, and Ui.started must report
        // ModifyUserInfoActivity as the next activity started.
        profileTask.findViewById(R.id.tv_task_state).performClick();
        assertTrue("claimed, the task leads to the profile", AppHost.waitFor(
                () -> ModifyUserInfoActivity.class.getName().equals(Ui.started(main)), 10_000));

        // Updating the profile directly on the backend completes the claimed task. The tab switch
        // reloads the list, so the section's inner list is looked up again rather than reusing the
        // earlier view.
        AppHost.call("u/v1/user/updateProfile", "id=" + userId + "&username=Mia&sex=GIRL&birthday=1400000000&basePainting=NONE");
        Ui.tab(main, 3);
        Ui.tab(main, 2);
        RecyclerView reloaded = row(list, 1).findViewById(R.id.rv_content);
        assertTrue(AppHost.waitFor(() -> "待领取".equals(text(row(reloaded, 0), R.id.tv_task_state)), 10_000));
        row(reloaded, 0).findViewById(R.id.tv_task_state).performClick();
        assertTrue(AppHost.waitFor(() -> "已领取".equals(text(row(reloaded, 0), R.id.tv_task_state)), 10_000));
        // The reward is derived from the balance: 30 minus the 10 from two sign-ins gives a reward
        // of 20.
        assertEquals(30, balance());
        // The header animates its number, so the looper runs 2 s of clock time before the header
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("the header counts up to it", "30", text(row(list, 0), R.id.tv_bear_bi_num));

        View prizes = row(list, 2);
        assertEquals(4, ((RecyclerView) prizes.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        prizes.findViewById(R.id.tv_shop_rectask).performClick();
        // The prizes row holds 4 items, and its more-link starts ShopActivity.
        assertEquals(ShopActivity.class.getName(), Ui.started(main));
    }

    @Test
    public void taskCentreSplitsUnfinishedAndFinishedTasks() {
        // Claiming task 1 returns the taskLogId that completeTask needs. The profile update comes
        // first so the completion has something to confirm.
        String log = AppHost.call("a/v1/task/claimTask", "userId=" + userId + "&taskId=1").getAsJsonObject("data").get("taskLogId").getAsString();
        AppHost.call("u/v1/user/updateProfile", "id=" + userId + "&username=Mia&sex=GIRL&birthday=1400000000&basePainting=NONE");
        AppHost.call("a/v1/task/completeTask", "taskLogId=" + log);

        TaskCenterActivity centre = (TaskCenterActivity) host.start(new Intent(AppHost.app(), TaskCenterActivity.class));
        RecyclerView unfinished = page(centre, 0).findViewById(R.id.rv_content);
        RecyclerView finished = page(centre, 1).findViewById(R.id.rv_content);
        // The pager's first page lists the 5 unfinished tasks and the second page lists the 1
        // finished task.
        assertTrue(rows(unfinished, 5));
        assertTrue(rows(finished, 1));
        assertEquals("已领取", text(row(finished, 0), R.id.tv_task_state));
        assertTrue(text(row(finished, 0), R.id.tv_finish_time).endsWith("完成"));

        // A pull-up on the unfinished list must add nothing; the count stays 5.
        Ui.pullUp(page(centre, 0).findViewById(R.id.refreshLayout), unfinished);
        AppHost.idle(1_000);
        assertEquals("one page holds them all", 5, unfinished.getAdapter().getItemCount());

        View wechat = row(unfinished, 4);
        assertEquals("绑定微信", text(wechat, R.id.tv_shop_tasktitle));
        // Tapping the fifth unfinished task's button must open a dialog with the go-to button.
        // Clicking that button puts the expected name on the clipboard.
        wechat.findViewById(R.id.tv_task_state).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_goToAttentionWx) != null, 10_000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_goToAttentionWx).performClick();
        ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例画室", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The task helper reads task 6 from the user's task list on the backend.
        assertEquals("ACTIVE", task(6).get("status").getAsString());
    }

    @Test
    public void statementPagesTheIncomeAndHasNoSpending() {
        // Signing in on 11 consecutive days (offsets 0 to 10) gives 11 statement rows. That is one
        // full page of 10, plus one more that only the pull-up loads.
        for (int day = 0; day < 11; day++) {
            BackendServer.clock = Clock.offset(realClock, Duration.ofDays(day));
            AppHost.call("a/v1/task/completeSign", "userId=" + userId);
        }
        BearCoinDetaillActivity detail = (BearCoinDetaillActivity) host.start(
                new Intent(AppHost.app(), BearCoinDetaillActivity.class).putExtra("check_index", 0));
        assertEquals("熊币明细", text(detail.getWindow().getDecorView(), R.id.toolbar_title));
        View income = page(detail, 0);
        RecyclerView rows = income.findViewById(R.id.rv_content);
        assertTrue("one page of ten", rows(rows, 10));
        assertEquals("每日签到", text(row(rows, 0), R.id.tv_title));
        assertEquals("+10", text(row(rows, 0), R.id.tv_bear_bi_num));
        Ui.pullUp(income.findViewById(R.id.refreshLayout), rows);
        assertTrue("the next page", rows(rows, 11));
        assertEquals("+5", text(row(rows, 10), R.id.tv_bear_bi_num));

        View spend = page(detail, 1);
        // The spending page has no records, so it shows the empty view with its tips text and a
        // button that leads to ShopActivity.
        assertTrue(AppHost.waitFor(() -> spend.findViewById(R.id.tv_net_empty_gonextpage).isShown(), 10_000));
        assertEquals(detail.getString(R.string.no_have_expense), text(spend, R.id.tv_net_empty_tips));
        JobViews.tap(spend.findViewById(R.id.tv_net_empty_gonextpage));
        assertEquals(ShopActivity.class.getName(), Ui.started(detail));
    }

    @Test
    public void prizeShopListsPrizesOpensOneAndRefreshesTheBalanceOnReturn() {
        // A Robolectric ActivityController is used instead of host.start, so the test can drive
        // the lifecycle itself.
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class,
                new Intent(AppHost.app(), ShopActivity.class)).setup();
        ShopActivity shop = controller.get();
        RecyclerView prizes = shop.findViewById(R.id.rv_content);
        assertTrue(rows(prizes, 5));
        View pens = row(prizes, 0);
        assertEquals("12色水彩笔", text(pens, R.id.tv_shop_title));
        assertEquals("200", text(pens, R.id.tv_shop_money));
        assertEquals("已兑换47", text(pens, R.id.tv_prize_state));
        pens.performClick();
        assertEquals("https://www.artclass.example/h5/prize?id=1", Ui.openedUrl(shop));

        assertEquals("0", text(shop, R.id.tv_bear_bi_num));
        AppHost.call("a/v1/task/completeSign", "userId=" + userId);
        // Signing in on the backend and then cycling pause → stop → restart → start → resume
        // simulates returning to the shop. The displayed balance must refresh from 0 to 5.
        controller.pause().stop().restart().start().resume();
        assertTrue(AppHost.waitFor(() -> "5".equals(text(shop, R.id.tv_bear_bi_num)), 10_000));
        // The activity was built outside the host, so it is torn down here.
        controller.pause().stop().destroy();
    }

    @Test
    public void coinTabAndTaskCentreOfferARetryWhileTheBackendIsDown() throws Exception {
        // The server is stopped before any screen opens, so the first loads fail and both screens
        // must offer a retry with the network error text.
        BackendServer.stop();
        TaskCenterActivity centre = (TaskCenterActivity) host.start(new Intent(AppHost.app(), TaskCenterActivity.class));
        View tasksRetry = page(centre, 0).findViewById(R.id.tv_net_empty_retry);
        assertTrue(AppHost.waitFor(tasksRetry::isShown, 10_000));
        assertEquals(centre.getString(R.string.public_net_error), text(page(centre, 0), R.id.tv_net_empty_tips));
        host.finishAll();

        MainActivity main = (MainActivity) host.start(MainActivity.buildIntent(AppHost.app(), 0));
        Ui.tab(main, 2);
        View shop = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_SHOP).getView();
        View retry = shop.findViewById(R.id.tv_net_empty_retry);
        assertTrue(AppHost.waitFor(retry::isShown, 10_000));
        // The server is restarted and the login repeated before retrying. The retry must then load
        // the three coin-list rows and hide itself.
        BackendServer.start(AppHost.BACKEND_PORT);
        AppHost.login("13800000018");
        JobViews.tap(retry);
        assertTrue(rows(shop.findViewById(R.id.rv_content), 3));
        assertFalse(retry.isShown());
    }

    /** The view of the pager's page (a fragment) at the index. */
    private static View page(FragmentActivity activity, int index) {
        // The wait result is ignored. If the pager has not yet added that many fragments, the get
        // call throws. The index is taken to follow the fragment manager's list order.
        AppHost.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > index, 5_000);
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    private int balance() {
        // Reads the POINTS account balance of the logged-in user straight from the backend.
        return AppHost.call("a/v1/account/getAccount", "accountType=POINTS&userId=" + userId).getAsJsonObject("data").get("balance").getAsInt();
    }

    private JsonObject task(int taskId) {
        // Only page 0 of type 0 is scanned, and ids are compared as strings. If the id is missing,
        // an AssertionError fails the test with the id in its message.
        for (JsonElement t : AppHost.call("a/v1/task/getUserTasks", "page=0&type=0&userId=" + userId)
                .getAsJsonObject("data").getAsJsonArray("content")) {
            if (t.getAsJsonObject().get("taskId").getAsString().equals(String.valueOf(taskId))) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError("no task " + taskId);
    }
}
