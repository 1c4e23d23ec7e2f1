/*
 * Turns any Throwable from the network stack into an ApiExeption with one of the codes below. It
 * checks parse failures first, then connection failures, then unknown-host and timeout failures.
 * An existing ApiExeption passes through unchanged, and anything else is marked unknown.
 */
package com.welravel.base.net.excepiton;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class CustomExeption {

    /**
     * handleException assigns only codes 1000 to 1003. The 2000-range download codes are not used
     * in this class.
     */
    public static final int UNKNOW = 1000;//未知异常
    public static final int PARSE_ERROR = 1001;//解析数据错误
    public static final int NET_WORK_ERROR = 1002;//网络连接异常
    public static final int HTTP_ERROR = 1003;//http异常

    public static final int DOWNLOAD_ERROR_NULL_FILENAME = 2000;//空文件名
    public static final int DOWNLOAD_ERROR_NOT_ENOUGH_SDCARD = 2001;//存储空间不足
    public static final int DOWNLOAD_ERROR_INCOMPLETE_FILE = 2002;//文件未下载完成，重试


    public static ApiExeption handleException(Throwable e) {
        ApiExeption apiException;
        // The order of the branches decides the code. A null Throwable matches no instanceof test
        // and ends up as UNKNOW.
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            apiException = new ApiExeption(PARSE_ERROR, "数据解析异常");

        } else if (e instanceof ConnectException) {
            apiException = new ApiExeption(NET_WORK_ERROR, "网络链接异常");

        } else if (e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            // For example, a SocketTimeoutException lands here with code 1003 and a network error
            // message, not the connection code 1002.
            apiException = new ApiExeption(HTTP_ERROR, "网络异常");

        } else if (e instanceof ApiExeption) {
            // Keeps the original code and message instead of mapping them again.
            apiException = (ApiExeption) e;

        } else {
            apiException = new ApiExeption(UNKNOW, "未知网络异常");
        }
        return apiException;
    }

}
