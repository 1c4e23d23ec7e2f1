/*
 * Tests the web bridge in two flows. First, Router.handleWebUrl must start nothing for a null URL
 * and start WebViewActivity for a page URL, and the activity built from that same intent must load
 * the page. Its WebView client then has to claim app-scheme URLs and start the native screen each
 * one names, or nothing for an unknown type. Second, with a signed-in user, a subscriber on the
 * logout bus event, and a tap on logout in SettingActivity, the user must be cleared, one event
 * must arrive and the screen must close.
 */
package com.drabero.artaiclass.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.ui.mine.activity.LoginActivity;
import com.drabero.artaiclass.ui.mine.activity.SettingActivity;
import com.drabero.artaiclass.ui.shop.activity.ShopActivity;
import com.drabero.component.bean.LoginBean;
import com.drabero.component.event.RxEvent;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Web pages open through Router, and an app-scheme URL that a page navigates to runs the
 * matching native command; logging out in the settings clears the user and tells the tabs.
 */
@RunWith(AndroidJUnit4.class)
public class H5BridgeTest {

    /**
     * Router starts activities from this context, so the application's shadow records them.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void routerOpensThePageAndAppUrlsRunBridgeCommands() {
        ShadowApplication shadowApp = shadowOf(app);
        // A null URL must start no activity.
        Router.getInstance().handleWebUrl(app, null);
        assertNull(shadowApp.getNextStartedActivity());

        String page = "https://www.app-host.example/h5/rule/signIn";
        Router.getInstance().handleWebUrl(app, page);
        // getNextStartedActivity removes the intent it returns, so each check consumes exactly one
        // start.
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the captured intent keeps every extra Router put in it.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.getWebView();
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Returning true means the client handled the URL itself instead of letting the WebView
        // load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "artaiclass://h5?type=fun&method=login"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertTrue(client.shouldOverrideUrlLoading(webView, "artaiclass://h5?type=open&page=storelist"));
        assertEquals(ShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An unknown type is still claimed, but no screen is started for it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "artaiclass://h5?type=unknown&method=login"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheUserAndPostsLogout() {
        // A user with a token is set first, and the logout view is then expected to be visible.
        UserManager.getInstance().setUserEntity(new Gson().fromJson(
                "{\"id\":\"7\",\"token\":\"t7\",\"user\":{\"id\":\"7\"}}", LoginBean.class));
        List<Boolean> events = new ArrayList<>();
        // The subscription starts before the click so the logout event is not missed, and events
        // collects each payload.
        Disposable disposable = RxBus.getDefault().register(RxEvent.LOGIN_LOGOUT, Boolean.class).subscribe(events::add);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = activity.findViewById(R.id.tv_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();

        assertFalse(UserManager.getInstance().isLogin());
        // Exactly one event means logout was posted once for this click.
        assertEquals(1, events.size());
        assertTrue(activity.isFinishing());
        // Disposing ends the subscription so it does not collect events from later tests.
        disposable.dispose();
    }
}
