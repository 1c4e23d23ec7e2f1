/*
 * String keys naming the three event kinds: fun, action and open.
 */
package com.drabero.artaiclass.model.event.webview.base;

public class EventType {
    /**
     * 执行h5的方法
     */
    public static final String TYPE_FUN = "fun";
    /**
     * h5执行本地的方法
     */
    public static final String TYPE_ACTION = "action";

    /**
     * 打开本地自己的页面
     */
    public static final String TYPE_OPEN = "open";
}
