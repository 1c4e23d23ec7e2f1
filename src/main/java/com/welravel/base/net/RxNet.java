/*
 * Process-wide network entry point. getInstance hands out one lazily made RxNet, and
 * getReqeustService hands out one lazily made Retrofit proxy over IRequestService; both use
 * double-checked locking on RxNet.class with volatile fields. Each IRequest method passes its
 * arguments unchanged to RequestImpl.getInstance() and returns its Disposable, so RxNet itself
 * keeps no state per request. The OkHttp client uses one timeout for connect, read and write, and
 * logs through the log interceptor.
 */
package com.welravel.base.net;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabero.component.R;
import com.drabero.component.SDKProvider;
import com.welravel.base.net.annotation.DisableLog;
import com.welravel.base.net.contants.RetrofitContants;
import com.welravel.base.net.request.IRequest;
import com.welravel.base.net.request.IRequestService;
import com.welravel.base.net.request.RequestImpl;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's network facade: builds Retrofit over {@link IRequestService} against the base URL
 * setting (string resource base_url) and answers every {@link IRequest} call the way
 * {@link RequestImpl} does: callbacks on the main thread, download progress on the IO thread.
 */
public class RxNet implements IRequest {

    private static final String TAG = "RxNet";

    private static volatile RxNet mInstance;

    /**
     * Volatile, so a thread that sees a non-null value also sees the fully built proxy. It is
     * assigned only inside getReqeustService and is never reset, so the base URL read on the first
     * call stays in use afterwards.
     */
    private static volatile IRequestService mRequestService;

    private RxNet() {
    }

    public static RxNet getInstance() {
        // The first check runs without the lock, so calls after creation do not synchronize. The
        // second check, inside the lock, stops two threads that both saw null from each building
        // an instance.
        if (mInstance == null) {
            synchronized (RxNet.class) {
                if (mInstance == null) {
                    mInstance = new RxNet();
                }
            }
        }
        return mInstance;
    }

    public static IRequestService getReqeustService() {
        if (mRequestService == null) {
            synchronized (RxNet.class) {
                if (mRequestService == null) {
                    // SDKProvider must already hold a context before the first call. The base_url
                    // string is read only here, once.
                    Context context = SDKProvider.getSDKContext();
                    // Each timeout counts on its own: with a value of 30, connecting may take up
                    // to 30 s and reading up to another 30 s.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(RetrofitContants.TIMEOUT_TIME, TimeUnit.SECONDS)
                            .readTimeout(RetrofitContants.TIMEOUT_TIME, TimeUnit.SECONDS)
                            .writeTimeout(RetrofitContants.TIMEOUT_TIME, TimeUnit.SECONDS)
                            .addInterceptor(RxNet::log)
                            .build();
                    // Retrofit tries converter factories in the order they were added, so String
                    // and primitive bodies go through the scalars converter and all other types
                    // fall through to Gson.
                    mRequestService = new Retrofit.Builder()
                            .baseUrl(context.getString(R.string.base_url))
                            .client(client)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(IRequestService.class);
                }
            }
        }
        return mRequestService;
    }

    /** Logs each request and its status, except those of methods marked {@link DisableLog}. */
    private static okhttp3.Response log(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        // Retrofit tags each request it builds with the Invocation of the interface method behind
        // it. A request without that tag is logged.
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null && invocation.method().isAnnotationPresent(DisableLog.class)) {
            return chain.proceed(request);
        }
        // The log line is written only after a response comes back. If proceed throws, for example
        // on a timeout, no line is written for that request.
        okhttp3.Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }

    @Override
    public <T> Disposable get(@NonNull String url, @NonNull Class<T> clazz, @Nullable CallBack<T> back) {
        return RequestImpl.getInstance().get(url, clazz, back);
    }

    @Override
    public <T> Disposable get(@NonNull String url, @NonNull Map<String, String> params, @NonNull Class<T> clazz, @Nullable CallBack<T> back) {
        return RequestImpl.getInstance().get(url, params, clazz, back);
    }

    @Override
    public <T> Disposable post(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Class<T> clazz, @Nullable CallBack<T> back) {
        return RequestImpl.getInstance().post(url, params, clazz, back);
    }

    @Override
    public <T> Disposable postForList(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Class<T> clazz, @Nullable CallBack<List<T>> back) {
        return RequestImpl.getInstance().postForList(url, params, clazz, back);
    }

    @Override
    public <T> Disposable postForCustomBean(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Class<T> clazz, @Nullable CallBack back) {
        return RequestImpl.getInstance().postForCustomBean(url, params, clazz, back);
    }

    @Override
    public <T> Disposable postJson(@NonNull String url, @NonNull String json, @NonNull Class<T> clazz, @Nullable CallBack<T> back) {
        return RequestImpl.getInstance().postJson(url, json, clazz, back);
    }

    @Override
    public <T> Disposable postJson(@NonNull String url, @NonNull Map<String, Object> json, @NonNull Class<T> clazz, @Nullable CallBack<T> back) {
        return RequestImpl.getInstance().postJson(url, json, clazz, back);
    }

    @Override
    public Disposable downloadFile(@NonNull String url, @NonNull String filePath, @Nullable DownloadCallback<String> callback) {
        return RequestImpl.getInstance().downloadFile(url, filePath, callback);
    }

    @Override
    public Disposable downloadFile(@NonNull String url, @NonNull String filePath, long downloadPosition, @Nullable DownloadCallback<String> callback) {
        return RequestImpl.getInstance().downloadFile(url, filePath, downloadPosition, callback);
    }
}
