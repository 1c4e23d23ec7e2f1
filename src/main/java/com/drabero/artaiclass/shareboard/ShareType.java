/*
 * Integer codes passed to WechatView and WechatCircleView that select which ShareInfo payload
 * field onViewClicked shares.
 */
package com.drabero.artaiclass.shareboard;

public class ShareType {
    /**
     * 分享网页
     */
    public static final int WEB_URL = 0;
    /**
     * 分享图片
     */
    public static final int IMAGE_URL = 1;

    /**
     * 分享以Base64方式编码的图片
     */
    public static final int BASE64IMAGE = 2;
    /**
     * 分享bitmap
     */
    public static final int IMAGE_BITMAP = 3;
}
