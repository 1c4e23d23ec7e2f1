package com.drabero.commonlib.basewebview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Configures a WebView for the app's H5 pages: JavaScript and DOM storage (the pages read the
 * user from localStorage) on, the app's user-agent suffix appended.
 */
public class WebViewInitializer {
    private String mUserAgent;

    /** The suffix appended, after a space, to the WebView's default user agent. */
    public void setUserArgent(String userAgent) {
        mUserAgent = userAgent;
    }

    public WebView createWebView(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (!TextUtils.isEmpty(mUserAgent)) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + mUserAgent);
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return webView;
    }
}
