package com.drabero.artaiclass.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabero.artaiclass.R;
import com.drabero.commonlib.basewebview.IWebViewInitializer;
import com.drabero.component.base.BaseActivity;
import com.drabero.component.constants.Constans;

/**
 * A screen around one WebView. The subclass configures the view and its clients through
 * setInitializer and adds the view to its own layout; the page URL comes in the intent extra
 * Constans.URl, which Router puts there.
 */
public abstract class BaseWebActivity extends BaseActivity implements IWebViewInitializer {

    protected String mUrl;
    /** The toolbar's title text. */
    protected TextView mTitle;
    private WebView mWebView;

    public abstract IWebViewInitializer setInitializer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        String url = getIntent().getStringExtra(Constans.URl);
        mUrl = TextUtils.isEmpty(url) ? "" : url;
        super.onCreate(savedInstanceState);
        IWebViewInitializer initializer = setInitializer();
        mWebView = initializer.initWebView(new WebView(this));
        mWebView.setWebViewClient(initializer.initWebViewClient());
        mWebView.setWebChromeClient(initializer.initWebChromeClient());
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        mTitle = findViewById(R.id.toolbar_title);
    }

    public WebView getWebView() {
        return mWebView;
    }

    /** Never null; "" when the intent carried no URL. */
    public String getUrl() {
        return mUrl;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
