/*
 * Declares the Retrofit endpoints the request layer calls. Each method takes a full or relative
 * address through @Url instead of a fixed path and returns an RxJava Observable. The text methods
 * keep the Retrofit Response wrapper, so the status code and headers stay available to the parsing
 * step. The download method returns the raw body.
 */
package com.welravel.base.net.request;

import com.welravel.base.net.annotation.DisableLog;
import com.welravel.base.net.response.IResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IRequestService  {
    /***
     * GET请求
     * @param url 请求地址
     * @param params 参数集合
     * @return 返回Response对象 - 此对象封装了原始访问结果
     */
    @GET
    Observable<Response<String>> get(@Url String url, @QueryMap Map<String,String> params);

    /**
     * Form-encoded POST: the FieldMap entries become the body fields.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST
    @FormUrlEncoded
    Observable<Response<String>> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The caller supplies an already encoded JSON body.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<Response<String>> postJson(@Url String url, @Body RequestBody json);

    /**
     * Multipart upload of a single part, marked with DisableLog like the download.
     */
    @Multipart
    @POST
    @DisableLog //不输出日志
    Observable<Response<IResponse>> uploadFile(@Url String url, @Part MultipartBody.Part file);

    @GET
    @Streaming
    @DisableLog
    Observable<ResponseBody> downloadFile(@Header("Range") String range,@Url String url);
}
