package com.drabero.commonlib.basewebview.listener;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Progress, title and full-screen video events of a WebChromeClient.
 */
public interface IPageLoadProgressListener {

    void onProgressChanged(WebView webView, int progress);

    void showTitle(String title);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();
}
