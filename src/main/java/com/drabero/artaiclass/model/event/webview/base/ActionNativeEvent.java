/*
 * Event whose execute ignores its parameters and returns null.
 */
package com.drabero.artaiclass.model.event.webview.base;

/**
 * 表示可以h5可以回调的方法
 *
 */
public class ActionNativeEvent extends Event {
    @Override
    public String execute(String params) {
        return null;
    }
}
