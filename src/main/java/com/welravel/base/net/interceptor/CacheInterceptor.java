/*
 * Adjusts requests and responses to match network availability. With no connection, the request is
 * forced to use the cache. The response's Cache-Control is then replaced with max-age=0 when
 * online, or with only-if-cached and a 28-day max-stale when offline. Availability is checked once
 * before the call and once after it, so the two decisions can differ if the connection changes
 * mid-request.
 */
package com.welravel.base.net.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welravel.base.net.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器：无网络时强制使用缓存
 */
public class CacheInterceptor implements Interceptor {

    /**
     * Used only to query connectivity through NetworkUtils.
     */
    private Context mContext;

    public CacheInterceptor(Context context){
        mContext = context;
    }

    @Override
    public @NonNull
    Response intercept(@NonNull Chain chain) throws IOException {

        Request request = chain.request();

        // Under FORCE_CACHE, OkHttp does not use the network. If no cached response exists, it
        // answers with a 504 instead.
        if (!NetworkUtils.isAvailable(mContext)) {
            // 无网络下强制使用缓存
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);


        if (NetworkUtils.isAvailable(mContext)) {
            // With max-age=0 a stored copy is stale at once, so it is not served fresh to later
            // requests.
            int maxAge = 0;
            // 有网络时 设置缓存超时时间0个小时,意思就是不读取缓存数据,只对get有用,post没有缓冲
            response = response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("pragma")//清除 pragma 头信息
                    .build();

        } else {
            // 无网络时，设置超时为4周,只对get有用,post没有缓冲
            int maxStale = 60 * 60 * 24 * 28;
            response = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("pragma")
                    .build();
        }
        return response;
    }

}
