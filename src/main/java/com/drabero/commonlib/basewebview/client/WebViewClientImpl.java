/*
 * Forwards WebViewClient callbacks to one optional listener set by setPageLoadListener. With no
 * listener, each callback keeps the default behaviour of WebViewClient.
 */
package com.drabero.commonlib.basewebview.client;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabero.commonlib.basewebview.listener.IPageLoadListener;

/**
 * Passes the page's load events and URL decisions to an IPageLoadListener. The framework sends
 * request-based URL checks to the String form, so both reach the listener.
 */
public class WebViewClientImpl extends WebViewClient {
    private IPageLoadListener mListener;

    public void setPageLoadListener(IPageLoadListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The default handling runs first, then the listener hears of the start.
        super.onPageStarted(view, url, favicon);
        if (mListener != null) {
            mListener.onLoadStart();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mListener != null) {
            mListener.onLoadEnd();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (mListener != null) {
            mListener.onLoadResource(view, url);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With a listener, its result alone decides whether the WebView loads the URL; without
        // one, the default answer is returned.
        if (mListener != null) {
            return mListener.onShouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
