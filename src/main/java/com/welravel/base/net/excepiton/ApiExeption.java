/*
 * A checked exception that carries a numeric error code and a user-facing message. Its setters
 * return the instance so calls can be chained.
 */
package com.welravel.base.net.excepiton;

/**
 * <p>错误码和错误消息异常</p>
 */

public class ApiExeption extends Exception {

    /**
     * Leaves the Exception message unset, so getMessage() returns null for exceptions built here.
     * Only getDisplayMessage() carries the text.
     */
    public ApiExeption(int code, String displayMessage) {
        this.mCode = code;
        this.mDisplayMessage = displayMessage;
    }

    public ApiExeption(int code, String displayMessage, String message) {
        super(message);
        this.mCode = code;
        this.mDisplayMessage = displayMessage;
    }

    public int getCode() {
        return mCode;
    }

    public ApiExeption setCode(int code) {
        this.mCode = code;
        return this;
    }

    /**
     * Never returns null: a missing message becomes an empty string.
     */
    public String getDisplayMessage() {
        return mDisplayMessage == null ? "" : mDisplayMessage;
    }

    public ApiExeption setDisplayMessage(String displayMessage) {
        this.mDisplayMessage = displayMessage;
        return this;
    }

    /***
     * 返回值 code
     */
    private int mCode;
    /***
     * 提示信息
     */
    private String mDisplayMessage;

}
