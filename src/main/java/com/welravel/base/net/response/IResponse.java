/*
 * Contract for response envelopes: success flag, status, message and payload.
 */
package com.welravel.base.net.response;

public interface IResponse<T> {

    boolean isSuccess();

    String getMsg();

    int getStatus();

    T getData();

}
