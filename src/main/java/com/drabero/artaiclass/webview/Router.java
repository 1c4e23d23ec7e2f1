package com.drabero.artaiclass.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabero.component.constants.Constans;

/**
 * Opens H5 pages in WebViewActivity and loads them into its web view.
 */
public class Router {

    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    /** Opens url in a new WebViewActivity; a null or empty url does nothing. */
    public void handleWebUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Constans.URl, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void loadPage(BaseWebActivity activity, String url) {
        if (activity.getWebView() != null && !TextUtils.isEmpty(url)) {
            activity.getWebView().loadUrl(url);
        }
    }
}
