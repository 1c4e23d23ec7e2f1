package com.drabero.commonlib.basewebview.listener;

import android.webkit.WebView;

/**
 * Page events passed on by WebViewClientImpl.
 */
public interface IPageLoadListener {

    void onLoadStart();

    void onLoadEnd();

    void onLoadResource(WebView view, String url);

    /** True when the listener has handled the URL and the WebView must not load it. */
    boolean onShouldOverrideUrlLoading(WebView view, String url);
}
