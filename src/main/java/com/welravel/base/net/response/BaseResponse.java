/*
 * Holds a server reply envelope of status, message, payload and server time, where status 0 means
 * success. Its setters return the instance, so fields can be chained when building one by hand.
 */
package com.welravel.base.net.response;

import java.io.Serializable;

/**
 * 统一响应体实现类
 */
public class BaseResponse<T> implements IResponse<T>, Serializable {

    private long curtime;
    private int status;  //0 表示成功 ， 其他表示失败
    private String msg;
    private T data;


    @Override
    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public BaseResponse<T> setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String getMsg() {
        // A null message comes back as an empty string, so callers can show it without a null
        // check.
        return msg == null ? "" : msg;
    }

    public BaseResponse setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public T getData() {
        return data;
    }

    public BaseResponse<T> setData(T data) {
        this.data = data;
        return this;
    }

    public long getCurtime() {
        return curtime;
    }

    public BaseResponse<T> setCurtime(long curtime) {
        this.curtime = curtime;
        return this;
    }
}
