/*
 * Forwards load progress, page title and full-screen custom view callbacks to one optional
 * listener; each callback does nothing when no listener has been set.
 */
package com.drabero.artaiclass.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drabero.commonlib.basewebview.listener.IPageLoadProgressListener;

/**
 * Passes the page's progress, title and full-screen video to the page's listener.
 */
public class WebChromeClientImpl extends WebChromeClient {

    /**
     * Null until setPageLoadProgressListener is called; passing null later stops all forwarding.
     */
    private IPageLoadProgressListener mListener;

    public void setPageLoadProgressListener(IPageLoadProgressListener listener) {
        mListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The super call comes first, so the listener sees the progress after the default
        // handling.
        super.onProgressChanged(view, newProgress);
        if (mListener != null) {
            mListener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mListener != null) {
            mListener.showTitle(title);
        }
    }

    /**
     * The base implementation is not called, so without a listener the request to show the
     * full-screen view is dropped.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mListener != null) {
            mListener.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mListener != null) {
            mListener.onHideCustomView();
        }
    }
}
