/*
 * Hosts a web page and connects it to native features such as login data, payment, sharing and
 * full-screen video. onCreate creates the presenters and views, then loads the URL through Router,
 * or shows a retry panel when offline, and subscribes to the "loginSuccess" bus event. The
 * page-load listener writes login data into localStorage and updates the title when a load ends,
 * and sends app-scheme links to EventManager events and payment-scheme links to an external app.
 * While the static Constans.orderId is set, onResume asks for the order's status, and a paid order
 * either reports to the page through the "bear" callback or shows a renewal dialog. The share menu
 * item follows isShowShareBtn, which controlMenu and the share-check callbacks set before they
 * invalidate the menu.
 */
package com.drabero.artaiclass.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drabero.artaiclass.R;
import com.drabero.artaiclass.model.bean.OrdersBean;
import com.drabero.artaiclass.model.event.webview.base.Event;
import com.drabero.artaiclass.model.event.webview.base.EventManager;
import com.drabero.artaiclass.mvp.manager.WebViewMvpManager;
import com.drabero.artaiclass.mvp.presenter.ICheckOrderIdPresenter;
import com.drabero.artaiclass.mvp.presenter.ISharePresenter;
import com.drabero.artaiclass.presenter.CheckOrderIdPresenter;
import com.drabero.artaiclass.presenter.SharePresenter;
import com.drabero.artaiclass.shareboard.ShareInfo;
import com.drabero.artaiclass.shareboard.Shareboard;
import com.drabero.artaiclass.shareboard.WechatCircleView;
import com.drabero.artaiclass.shareboard.WechatView;
import com.drabero.artaiclass.util.ShareImage;
import com.drabero.commonlib.basewebview.IWebViewInitializer;
import com.drabero.commonlib.basewebview.WebViewInitializer;
import com.drabero.commonlib.basewebview.client.WebViewClientImpl;
import com.drabero.commonlib.basewebview.listener.IPageLoadListener;
import com.drabero.commonlib.basewebview.listener.IPageLoadProgressListener;
import com.drabero.commonlib.basewebview.util.CommonUtils;
import com.drabero.commonlib.widget.MyToast;
import com.drabero.component.bean.ShareInfoTypeBean;
import com.drabero.component.bean.WechatPayBean;
import com.drabero.component.constants.Constans;
import com.drabero.component.rx.RxBus;
import com.drabero.component.user.UserManager;
import com.drabero.component.util.AppUtils;
import com.drabero.component.util.ChannelMapping;
import com.drabero.component.util.ChannelUtil;
import com.drabero.component.util.CommonUtil;
import com.drabero.component.util.LoggerUtil;
import com.drabero.component.util.NetWorkUtil;
import com.drabero.component.util.WechatPayUtils;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The key and presenter list configure the MVP plugin; initView gets delegates for these two
 * presenters from WebViewMvpManager, and the methods marked MVP_Itr are view callbacks.
 */
@MVP_V(key = "WebView", packaged = "com.drabero.artaiclass.mvp", presenters = {CheckOrderIdPresenter.class,
        SharePresenter.class})
public class WebViewActivity extends BaseWebActivity {
    // Bound by WebViewActivity_ViewBinding; hidden while a custom full-screen view is shown.
    @BindView(R.id.view_toolbar)
    View viewToolbar;
    // Kept from onShowCustomView so hideCustomView can tell the WebView that its custom view is
    // gone.
    private WebChromeClient.CustomViewCallback mCallback;
    // Holds either the WebView or a custom full-screen view; each swap calls removeAllViews first,
    // so only one of them is inside at a time.
    private FrameLayout mFrameLayout;
    // Page layout; it is hidden and mEmptyView shown instead when there is no network.
    private LinearLayout mDefaultLayout;

    // When empty, share() shows the local share board; otherwise it asks the share presenter for
    // this type.
    private String mShareType;
    // Set through controlMenu; share() builds a default from the title and URL when it is null and
    // no type is set.
    private ShareInfo mShareInfo;
    private ISharePresenter mSharePresenter;

    private ProgressBar progressBar;

    //微信支付
    private ICheckOrderIdPresenter mPresenter;
    // Subscription to "loginSuccess"; disposed in onDestroy.
    private Disposable mDisposable;

    private View mEmptyView;

    // initView must run before initData, because loadPage uses the views and the share presenter
    // that initView sets.
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initBus();
    }

    // Returns the presenter created in initView, or null before initView has run.
    public ICheckOrderIdPresenter initPresenter() {
        return mPresenter;
    }

    // Each login-success event first refreshes localStorage and then calls the page's "bear"
    // function with code 0.
    private void initBus() {
        mDisposable = RxBus.getDefault().register("loginSuccess", Boolean.class, AndroidSchedulers.mainThread())
                .subscribe(payResult -> {
                    writeDataToLocalStorage();
                    JSONObject mJSONObject = new JSONObject();
                    try {
                        mJSONObject.put("code", 0);
                        mJSONObject.put("msg", "");
                        // data holds the login bean already serialized by Gson, so the page
                        // receives a JSON string inside the JSON message, not a nested object.
                        mJSONObject.put("data", new Gson().toJson(UserManager.getInstance().getLoginBean()));
                        CommonUtils.nativeToH5js(getWebView(), "bear", mJSONObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });


    }

    private void initView() {
        mPresenter = WebViewMvpManager.createCheckOrderIdPresenterDelegate(this);
        mSharePresenter = WebViewMvpManager.createSharePresenterDelegate(this);
        progressBar = findViewById(R.id.progressBar);
        mFrameLayout = findViewById(R.id.container);
        mDefaultLayout = findViewById(R.id.screen);
        mEmptyView = findViewById(R.id.view_error_view);
        if (getWebView() != null) {
            // The container is where hideCustomView puts the WebView back after full-screen video.
            mFrameLayout.addView(getWebView());
        }


    }

    // When offline, shows the error text and a retry button; a tap while still offline does
    // nothing, so the user can tap again later.
    private void initData() {
        if (!NetWorkUtil.isNetworkAvailable()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mDefaultLayout.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_net_empty_tips)).setText(getString(R.string.public_net_error));
            TextView mTextView = findViewById(R.id.tv_net_empty_retry);
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setOnClickListener(v -> {
                if (!NetWorkUtil.isNetworkAvailable()) {
                    return;
                }
                loadPage();
            });

        } else {
            loadPage();
        }
    }

    // Switches back from the error panel to the page and loads the URL through Router.
    private void loadPage() {
        mEmptyView.setVisibility(View.GONE);
        mDefaultLayout.setVisibility(View.VISIBLE);
        Router.getInstance().loadPage(this, getUrl());
        // Only URLs without the fixed H5 prefix are checked; the result arrives in
        // checkOtherUrlSuccess or checkOtherUrlFaild, which set the share button.
        if (mSharePresenter != null && !getUrl().contains("https://www.webapp.example/h5/")) {
            mSharePresenter.checkOtherUrl(getUrl());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public WebView initWebView(WebView webView) {
        WebViewInitializer webViewInitializer = new WebViewInitializer();
        // The user agent is the app name, version and build number, followed by the channel code
        // mapped from the installed channel.
        webViewInitializer.setUserArgent("ArtAiClass/1.3.0/1300/"+ChannelMapping.getMsbChannel(ChannelUtil.getChannel(getApplicationContext())));
        return webViewInitializer.createWebView(webView, this);
    }

    // PAYMENT or COMPLETED counts as paid; any other non-null status shows the cancel toast, and a
    // null status does nothing.
    @SuppressLint("NewApi")
    @MVP_Itr
    public void checkOrderIdResult(String oid, OrdersBean orderInfoBean) {
        //订单支付状态 PAYMENT已支付   COMPLETED完成
        boolean paySuccess = false;
        String status = orderInfoBean.getOrder().getStatus();
        if (Objects.nonNull(status)) {
            paySuccess = (status.equals("PAYMENT") || status.equals("COMPLETED"));
            if (paySuccess) {
                //支付成功
                RxBus.getDefault().post("refreshMyCourseData", true);
                //判断是拼团 还是 正常班级
                if (orderInfoBean.getGroupon() != null && oid.equals(orderInfoBean.getGroupon().getOid())) {
                    // A group-buy order whose oid matches the queried oid reports success to the
                    // page straight away.
                    paySuccessReturnToH5();
                } else {
                    //判断 不同类型的班 报名完成后提示文字
                    String regtype = orderInfoBean.getOrder().getRegtype();
                    // FIRST_ORDER and EXPERIENCE fall through to the same report to the page,
                    // RENEW shows a dialog, and any other value does nothing beyond the refresh
                    // post.
                    switch (regtype) {
                        case "FIRST_ORDER":   //初次购买
                        case "EXPERIENCE":   //体验课
                            paySuccessReturnToH5();
                            break;
                        case "RENEW": //续费
                            new AlertDialog.Builder(this).setTitle("购买成功")
                                    .setMessage("您已成功购买课程，我们将在当前课程完课后，为您分配班级和班主任")
                                    .setPositiveButton("我知道啦", (dialog, which) -> {
                                        // On confirm, loads the original URL of history item 0,
                                        // the oldest entry, which returns the user to the first
                                        // page of this session.
                                        if (getWebView() != null && getWebView().canGoBack()) {
                                            WebBackForwardList mBackForwardList = getWebView().copyBackForwardList();
                                            if (mBackForwardList != null && mBackForwardList.getSize() >= 0) {
                                                WebHistoryItem item = mBackForwardList.getItemAtIndex(0);
                                                if (item != null) {
                                                    getWebView().loadUrl(item.getOriginalUrl());
                                                }
                                            }
                                        }
                                    }).show();

                            break;
                    }
                }
            } else {
                MyToast.getInstance().showShortToast(WebViewActivity.this, "取消支付");
            }
        }
    }

    //支付成功后告诉H5支付结果报文数据
    private void paySuccessReturnToH5() {
        // Builds the success message for the page and clears the pending order.
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("code", 0);
            mJSONObject.put("msg", "");
            // org.json removes a key when its value is put as null, so the message sent has only
            // code and msg.
            mJSONObject.put("data", null);
            // Clearing the static order ID stops onResume from checking this order again; the
            // RENEW and cancel paths leave it set.
            Constans.orderId = null;
            CommonUtils.nativeToH5js(getWebView(), "bear", mJSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MVP_Itr
    public void checkOtherUrlSuccess(boolean onOff) {
        // The flag is inverted: onOff true turns sharing off; invalidateOptionsMenu makes
        // onPrepareOptionsMenu apply the change.
        isShowShareBtn = !onOff;
        invalidateOptionsMenu();
    }

    @MVP_Itr
    public void checkOtherUrlFaild() {
        // A failed check leaves sharing disabled.
        isShowShareBtn = false;
        invalidateOptionsMenu();
    }

    @MVP_Itr
    public void wechatPayOrderInfoSuccess(WechatPayBean payBean) {
        // Payment starts only when the WeChat app is installed; otherwise a toast explains why.
        if (AppUtils.isWeixinAvilible(this)) {
            WechatPayUtils.getInstance(this).callWechatPay(payBean);
        } else {
            MyToast.getInstance().showShortToast(this, getString(R.string.no_instal_weixin));
        }
    }

    @MVP_Itr
    public void wechatPayOrderInfoFailed(String errorMsg) {
    }


    @Override
    public WebViewClient initWebViewClient() {
        // Load start, end, resource and URL-override events all go to mIPageLoadListener.
        WebViewClientImpl webViewClient = new WebViewClientImpl();
        webViewClient.setPageLoadListener(mIPageLoadListener);
        return webViewClient;
    }


    @Override
    public WebChromeClient initWebChromeClient() {
        // Progress, title and full-screen events go to mIPageLoadProgressListener.
        WebChromeClientImpl webChromeClient = new WebChromeClientImpl();
        webChromeClient.setPageLoadProgressListener(mIPageLoadProgressListener);
        return webChromeClient;
    }


    // Shows the progress bar during a load, and refreshes localStorage and the title when the load
    // ends.
    private IPageLoadListener mIPageLoadListener = new IPageLoadListener() {
        @Override
        public void onLoadStart() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadEnd() {
            // Runs on every load end so the page always sees the current login state; below API 19
            // this can also trigger one reload.
            writeDataToLocalStorage();

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            setTitle();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Updates the title on each resource as well, since a title can be ready before the
            // load ends.
            setTitle();
        }

        // Checks in order: app-scheme URLs become events, payment-scheme URLs open an external
        // app, and any other URL loads in this WebView.
        @Override
        public boolean onShouldOverrideUrlLoading(WebView view, String url) {
            LoggerUtil.d("WebViewActivity", "h5 url = " + url);
            if (AppUtils.isApp(url)) {
                try {
                    Map<String, String> params = CommonUtil.getParameterMap(url);
                    // For example, an app URL whose query has type=X runs the event created for X;
                    // a URL with no type, an empty type or an unknown type is consumed with no
                    // action.
                    if (params != null && params.containsKey("type")) {
                        String actionId = params.get("type");
                        if (!TextUtils.isEmpty(actionId)) {
                            Event event = EventManager.getInstance().createEvent(actionId);
                            if (null != event) {
                                event.setAction(actionId);
                                event.setActivity(WebViewActivity.this);
                                event.setContext(WebViewActivity.this);
                                event.setUrl(url);
                                event.execute(url);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even after a parse error, so app-scheme URLs never load as pages.
                return true;
            }
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                Activity context = WebViewActivity.this;
                try {
                    // When no app handles the scheme, startActivity throws; the dialog then offers
                    // to open the download page.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {             //没有安装支付宝app
                    new AlertDialog.Builder(WebViewActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", (dialog, which) -> {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }).setNegativeButton("取消", null).show();
                }
                return true;

            }
            // Below Android O the URL is loaded by hand and consumed; on O and above, returning
            // false lets the WebView load it itself.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                view.loadUrl(url);
                return true;
            } else {
                return false;
            }
        }
    };


    private IPageLoadProgressListener mIPageLoadProgressListener = new IPageLoadProgressListener() {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            if (progressBar != null){
                progressBar.setProgress(progress);
            }
        }

        @Override
        public void showTitle(String title) {
            setTitle(title);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Hides the toolbar, stores the callback, and replaces the WebView in the container
            // with the video view.
            if (viewToolbar != null) {
                viewToolbar.setVisibility(View.GONE);
            }
            CommonUtils.fullScreen(WebViewActivity.this);
            mCallback = callback;
            if (mFrameLayout != null) {
                mFrameLayout.removeAllViews();
            }
            // A view that already has a parent would make addView throw, so it is detached first.
            CommonUtils.removeSelfFromParent(view);
            mFrameLayout.addView(view);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    };

    // Reverses onShowCustomView: restores the toolbar, calls the stored callback and puts the
    // WebView back into the container.
    private void hideCustomView() {
        CommonUtils.fullScreen(WebViewActivity.this);
        if (viewToolbar != null) {
            viewToolbar.setVisibility(View.VISIBLE);
        }
        if (mCallback != null) {
            mCallback.onCustomViewHidden();
        }
        if (mFrameLayout != null) {
            mFrameLayout.removeAllViews();
        }
        if (getWebView() != null) {
            CommonUtils.removeSelfFromParent(getWebView());
            mFrameLayout.addView(getWebView());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, back leaves the custom view instead of going back in history; every back
        // key is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (CommonUtils.isFullScreen(WebViewActivity.this)) {
                hideCustomView();
            } else {
                onBackPressed();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    // Builds a share image from the current share info and the type returned by the presenter.
    @MVP_Itr
    public void getShareImage(ShareInfoTypeBean shareInfoTypeBean) {
        ShareImage shareImage = new ShareImage();
        shareImage.setContext(this);
        shareImage.setShareInfo(mShareInfo);
        shareImage.setShareInfoTypeBean(shareInfoTypeBean);

        try {
            //传二维码
            String url = shareInfoTypeBean.getShareUrl();
            if (TextUtils.isEmpty(url)) {
                shareImage.setQrCodeUrl(mShareInfo.webUrl);
            } else {
                // Uses the text after the first comma; with no comma, indexOf gives -1 and the
                // whole string is kept (for example "abc,def" gives "def").
                shareImage.setQrCodeUrl(url.substring(url.indexOf(",") + 1));
            }
        } catch (Exception e) {
            // Any error here falls back to the page URL from mShareInfo.
            shareImage.setQrCodeUrl(mShareInfo.webUrl);
        }
        shareImage.shareImage();
    }

    // With no share type, shows a board with two WeChat views; with a type, asks a new share
    // presenter delegate.
    @SuppressLint("NewApi")
    private void share() {
        if (TextUtils.isEmpty(mShareType)) {
            if (mShareInfo == null) {
                mShareInfo = new ShareInfo();
                mShareInfo.shareTitle = mTitle.getText().toString();
                mShareInfo.shareContent = mTitle.getText().toString();
                mShareInfo.webUrl = getUrl();
            }
            new Shareboard(WebViewActivity.this)
                    .addActionView(new WechatView(WebViewActivity.this, 0,
                            mShareInfo))
                    .addActionView(new WechatCircleView(WebViewActivity.this, 0,
                            mShareInfo))
                    .show();
        } else {
            // Reads mShareInfo.webUrl, so a share type must come with share info through
            // controlMenu.
            WebViewMvpManager.createSharePresenterDelegate(this).getShareInfoType(mShareType, mShareInfo.webUrl);
        }
    }

    // Read by onPrepareOptionsMenu; written by controlMenu and by the share-check callbacks.
    private boolean isShowShareBtn = false;

    // The shorter overloads pass null for the share info and the share type, so they clear both.
    public void controlMenu(boolean isShowShareBtn) {
        controlMenu(isShowShareBtn, null);
    }

    private void controlMenu(boolean isShowShareBtn, ShareInfo shareInfo) {
        controlMenu(isShowShareBtn, shareInfo, null);
    }

    public void controlMenu(boolean isShowShareBtn, ShareInfo shareInfo, String shareType) {
        this.isShowShareBtn = isShowShareBtn;
        mShareInfo = shareInfo;
        mShareType = shareType;
        // Makes the system call onPrepareOptionsMenu again with the new flag.
        invalidateOptionsMenu();
    }

    // Runs the same share path as the menu button.
    public void showPoster() {
        share();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_menu_share, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The share item always stays visible; when sharing is off, its icon is removed and it is
        // disabled.
        MenuItem shareMenuItem = menu.findItem(R.id.menu_share);
        if (isShowShareBtn == false) {
            shareMenuItem.setIcon(null);
        }
        shareMenuItem.setEnabled(isShowShareBtn);
        shareMenuItem.setVisible(true);
        return true;
    }


    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles home and share; every item is reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_share) {
            share();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // On the starting URL (mUrl), back closes the screen even when history exists; elsewhere
        // it steps back, and with no history or no WebView it closes.
        if (getWebView() != null) {
            if (getWebView().canGoBack()) {
                if (!TextUtils.isEmpty(mUrl) && mUrl.equals(getWebView().getUrl())) {
                    AppUtils.back(this);
                } else {
                    getWebView().goBack();
                }
            } else {
                AppUtils.back(this);
            }
        } else {
            AppUtils.back(this);
        }
    }


    // Last value written on the pre-API 19 path, kept so the page reloads only when the value
    // changes.
    private String mLastStorageValue;

    // When logged in, writes the login bean JSON under "user"; when logged out, key and value are
    // both empty strings.
    private void writeDataToLocalStorage() {
        String key = "";
        key = UserManager.getInstance().isLogin() ? "user" : "";
        String value = "";
        value = UserManager.getInstance().isLogin() ? new Gson().toJson(UserManager.getInstance().getLoginBean()) : "";

        if (getWebView() != null) {
            // the value is passed as a quoted JS string literal so its content cannot break the script
            if (Build.VERSION.SDK_INT >= 19) {
                // From API 19, the script runs in place with no reload and no result callback.
                getWebView().evaluateJavascript("window.localStorage.setItem('" + key + "'," + JSONObject.quote(value) + ");",
                        null);
            } else {
                // Older versions run the script as a javascript: URL.
                getWebView().loadUrl("javascript:localStorage.setItem('" + key + "'," + JSONObject.quote(value) + ");");
                // For example, the first write of value V reloads because mLastStorageValue is
                // null; the next load end writes V again and does not reload, so onLoadEnd does
                // not loop.
                if (!value.equals(mLastStorageValue)) {
                    mLastStorageValue = value;
                    getWebView().reload();
                }
            }
        }

    }

    // Skips empty titles and titles containing "http", so a page whose title is only its URL does
    // not replace the toolbar text.
    private void setTitle() {
        if (mTitle != null) {
            if (getWebView() != null) {
                String title = getWebView().getTitle();
                if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                    mTitle.setText(title);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //恢复拉起微信的时候  查询支付状态
        if (!TextUtils.isEmpty(Constans.orderId)) {
            if (mPresenter != null) {
                mPresenter.checkOrderId(Constans.orderId);
            }
        }
        // Pairs with MobclickAgent.onPause for session analytics.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onDestroy() {
        // Clears the static order ID so no later screen checks this order.
        Constans.orderId = null;
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public int initLayoutResID() {
        return R.layout.webview_layout;
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    public IWebViewInitializer setInitializer() {
        // Gives the activity itself to the base class as the IWebViewInitializer.
        return this;
    }
}
