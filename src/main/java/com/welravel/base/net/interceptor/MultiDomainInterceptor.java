/*
 * Lets one request override its server. When a request carries a url header, the first value is
 * parsed, and its scheme, host and port replace those of the request URL while the path and query
 * stay. The header is stripped before the request is sent. Requests without the header pass
 * through unchanged.
 */
package com.welravel.base.net.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/***
 * 多域名拦截器<p>
 * 若请求带有 url 头信息，则用其中地址的 scheme、host 和 port 替换原请求地址中的对应部分
 */
public class MultiDomainInterceptor implements Interceptor {

    @Override
    public @NonNull Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        //获取老的url
        HttpUrl oldUrl  = request.url();
        //获取originalRequest的创建者builder
        Request.Builder builder          = request.newBuilder();

        //获取头信息的 url 名称
        List<String> headerValues = request.headers("url");

        // Only the first url header value is used. removeHeader drops every value with that name.
        if (!headerValues.isEmpty()) {
            //如果有这个头信息
            builder.removeHeader("url");//移除已有的

            //匹配获得新的BaseUrl
            String  headerValue = headerValues.get(0);
            HttpUrl newBaseUrl;
                    // HttpUrl.parse returns null for text that is not an http or https URL. For
                    // example, a request path /v1/list?id=3 keeps that path and query but takes
                    // its scheme, host and port from the header. The header's own path is not
                    // used, and an omitted port becomes the default for the scheme.
                    newBaseUrl = HttpUrl.parse(headerValue);
            // In that case the builder's changes are discarded and the request goes out as
            // received, url header included.
            if (newBaseUrl==null) {
                //如果解析失败，即使用原请求
                return chain.proceed(request);
            }

            //将老的url中的scheme 和 host port 等替换为新的url
            HttpUrl newHttpUrl = oldUrl.newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();

            //用新的HttpUrl重建请求
            request = builder.url(newHttpUrl).build();

        }
        // Reached both with the rewritten request and with any request that had no url header.
        return chain.proceed(request);
    }
}
