/*
 * Opens pages through Router into WebViewActivity and drives them through the WebView shadow. The
 * test calls the WebViewClient and WebChromeClient callbacks itself and reads back the last loaded
 * URL and the last evaluated script. Bridge commands are sent as app-scheme URLs to
 * shouldOverrideUrlLoading, the way a page's script navigates. Sharing is checked through the
 * toolbar's share item and the popup board, and payment through BackendServer.orders. A trip to
 * the task centre and back triggers the order check. Teardown finishes activities and clears the
 * static Constans.orderId so that a pending order does not reach the next test.
 */
package com.drabero.artaiclass.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.host.AppHost;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.shop.activity.TaskCenterActivity;
import com.drabero.artaiclass.webview.Router;
import com.drabero.artaiclass.webview.WebViewActivity;
import com.drabero.component.constants.Constans;
import com.sobot.chat.SobotChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * Web pages: offline view and retry, progress and title as the engine reports them, the
 * bridge commands that H5BridgeTest leaves out, sharing (blacklist, share sheet, poster) and the
 * order check when the user comes back from paying.
 */
@RunWith(AndroidJUnit4.class)
public class WebJobTest {

    /**
     * The page used by most tests. Unlike the sign-in rule page, it must offer sharing.
     */
    private static final String PAGE = "https://www.artclass.example/h5/couponDetail";
    private final AppHost host = new AppHost();

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(AppHost.BACKEND_PORT);
    }

    @After
    public void stopBackend() {
        host.finishAll();
        // orderId is static, so it would outlive the test unless it is cleared here.
        Constans.orderId = null;
        BackendServer.stop();
    }

    @Test
    public void offlinePageRetriesThenShowsProgressAndTitle() {
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the page open offline. The real network info is kept so it
        // can be put back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String token = AppHost.login("13800000024").getToken();
        WebViewActivity web = open(PAGE);
        WebView view = web.getWebView();
        View retry = web.findViewById(R.id.tv_net_empty_retry);
        assertTrue(retry.isShown());
        retry.performClick();
        // While offline, a retry must load nothing.
        assertNull("still offline", shadowOf(view).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        // Once the network is back, the same retry loads the page URL and shows the content view.
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        assertTrue(web.findViewById(R.id.screen).isShown());

        ProgressBar progress = web.findViewById(R.id.progressBar);
        // The shadow web view fires no callbacks by itself, so the test calls them with the values
        // an engine would report.
        shadowOf(view).getWebViewClient().onPageStarted(view, PAGE, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 60);
        assertEquals(60, progress.getProgress());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "领取优惠券");
        assertEquals("领取优惠券", web.getTitle().toString());
        shadowOf(view).getWebViewClient().onPageFinished(view, PAGE);
        assertEquals(View.GONE, progress.getVisibility());
        // After the page finishes, the app writes the user, including the login token, into the
        // page's localStorage.
        String script = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("window.localStorage.setItem('user',") && script.contains(token));
    }

    @Test
    public void bridgeOpensChatAndTasksBehindLoginAndCopiesTheWechatAccount() {
        WebViewActivity web = open(PAGE);
        bridge(web, "method=customerClick");
        // As a guest, both commands start login instead. Ui.started consumes each intent, so every
        // check sees only its own.
        assertEquals(LoginActivity.class.getName(), Ui.started(web));
        bridge(web, "method=tasklist");
        assertEquals(LoginActivity.class.getName(), Ui.started(web));

        AppHost.login("13800000025");
        bridge(web, "method=customerClick");
        assertEquals(SobotChatActivity.class.getName(), Ui.started(web));
        bridge(web, "method=tasklist");
        assertEquals(TaskCenterActivity.class.getName(), Ui.started(web));

        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // Type 0 copies the id and starts an activity in the messaging app's package. Type 1
        // copies the name instead.
        bridge(web, "method=openWechat&json=" + Uri.encode("{\"id\":\"artclass_gzh\",\"name\":\"示例画室\",\"type\":0}"));
        assertEquals("artclass_gzh", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm", shadowOf(web).getNextStartedActivity().getComponent().getPackageName());
        bridge(web, "method=openWechat&json=" + Uri.encode("{\"id\":\"artclass_gzh\",\"name\":\"示例画室\",\"type\":1}"));
        assertEquals("示例画室", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareIsOfferedOffTheBlacklistAndThePosterComesFromTheStandIn() {
        AppHost.login("13800000026");
        WebViewActivity rules = open("https://www.app.example/h5/rule/signIn");
        // Waits long enough that a late enabling of share would already have happened before the
        // check.
        AppHost.idle(2_000);
        assertFalse("a blacklisted page has no share", shareItem(rules).isEnabled());
        rules.finish();

        WebViewActivity web = open(PAGE);
        // On this page share is enabled asynchronously, so it is polled for.
        assertTrue(AppHost.waitFor(() -> shareItem(web).isEnabled(), 10_000));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        // Registers an activity for text ACTION_SEND, so the share sheet has an app to offer. The
        // board is then expected to show two entries.
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(send, wechat);
        share(web);
        ViewGroup board = board(2);
        // The first entry starts a chooser whose wrapped intent carries text containing the page
        // URL.
        board.getChildAt(0).performClick();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(PAGE));

        // After the page sends its own share data, the same menu action must open a board of three
        // entries.
        bridge(web, "method=showShareButton&isShow=1&json=" + Uri.encode(
                "{\"title\":\"邀请有礼\",\"desc\":\"一起学画画\",\"link\":\"https://www.invite.example/h5/channel/invitePolite\",\"sendId\":\"7\",\"type\":\"INVITE\"}"));
        share(web);
        assertNotNull("the poster board: WeChat, Moments, save", board(3));
    }

    @Test
    public void wechatPayLeavesTheOrderUnpaidAndThePageHearsOfAPaidOne() {
        AppHost.login("13800000027");
        WebViewActivity web = open(PAGE);
        pay(web, "8001");
        // The device has no app installed for this payment, so the app toasts and the order stays
        // UNPAID.
        assertEquals("the device has no WeChat", web.getString(R.string.no_instal_weixin), ShadowToast.getTextOfLatestToast());
        leaveAndComeBack(web);
        // Returning to the page makes the app check the unpaid order, which toasts that payment
        // was cancelled.
        assertTrue(AppHost.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals("UNPAID", BackendServer.orders.get("8001").status);

        pay(web, "8002");
        // Order 8002 is marked paid directly in the backend before the return. The check then
        // reports to the page through a script starting with bear(.
        BackendServer.orders.get("8002").status = "PAYMENT";
        leaveAndComeBack(web);
        assertTrue(AppHost.waitFor(() -> String.valueOf(shadowOf(web.getWebView()).getLastEvaluatedJavascript()).startsWith("bear("), 10_000));
        // The code field sits in a JSON string escaped once more inside the script, hence the
        // backslashes.
        assertTrue(shadowOf(web.getWebView()).getLastEvaluatedJavascript().contains("\\\"code\\\":0"));
    }

    private WebViewActivity open(String url) {
        // Opened through Router as app code does, then the web activity is waited for.
        Router.getInstance().handleWebUrl(AppHost.app(), url);
        WebViewActivity web = host.until(WebViewActivity.class, 10_000);
        assertNotNull(web);
        return web;
    }

    /** The page navigates to an app link, as its script does to call the app. */
    private static void bridge(WebViewActivity web, String query) {
        WebView view = web.getWebView();
        // shouldOverrideUrlLoading must return true, meaning the app handled the link itself. The
        // idle lets the work it posted run.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "artaiclass://h5?type=fun&" + query));
        AppHost.idle(100);
    }

    private void pay(WebViewActivity web, String orderId) {
        bridge(web, "method=otherpay&json=" + Uri.encode("{\"id\":\"" + orderId + "\",\"couponId\":\"\",\"grouponId\":\"\",\"radio\":\"1\"}"));
        // Waits until the app has toasted and the backend holds the order, so later steps can read
        // and change its status.
        assertTrue(AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && BackendServer.orders.containsKey(orderId), 10_000));
    }

    /** The user opens the task centre from the page and goes back to it. */
    private void leaveAndComeBack(WebViewActivity web) {
        // Clears toasts so the wait after returning sees only the toast from the order check.
        ShadowToast.reset();
        bridge(web, "method=tasklist");
        host.until(TaskCenterActivity.class, 10_000).finish();
        // The same web instance must resume, because the order check runs when the user comes back
        // to it.
        assertTrue(host.until(WebViewActivity.class, 10_000) == web);
    }

    private static MenuItem shareItem(WebViewActivity web) {
        // Idles first so pending menu updates apply before the item is read.
        AppHost.idle(100);
        return ((Toolbar) web.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_share);
    }

    private static void share(WebViewActivity web) {
        // performIdentifierAction returns true only when the share item handled the action.
        assertTrue(((Toolbar) web.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_share, 0));
    }

    /** The share board that shows now, with its number of entries. */
    private static ViewGroup board(int entries) {
        // Only the latest popup counts, once it is showing with exactly the expected number of
        // entries. The board is then fetched again to be returned.
        assertTrue(AppHost.waitFor(() -> {
            PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
            return popup != null && popup.isShowing()
                    && ((ViewGroup) popup.getContentView().findViewById(R.id.ll_share_container)).getChildCount() == entries;
        }, 10_000));
        return shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_container);
    }
}
