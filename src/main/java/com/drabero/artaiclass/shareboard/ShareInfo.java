/*
 * Holds the data for one share action: a drawable id for the thumbnail, a title and description,
 * one payload (web link, image URL, Base64 image text or bitmap) and Umeng event data. The share
 * item views read only the field that matches their share type, so the other payload fields can
 * stay null.
 */
package com.drabero.artaiclass.shareboard;

import android.graphics.Bitmap;

import java.util.Map;

public class ShareInfo {
    /**
     * Drawable resource id for the web-share thumbnail; 0, the default, or any negative value
     * makes the item views use the app logo instead.
     */
    public int shareIcon;
    public String shareTitle;
    public String shareContent;

    // 分享网页
    public String webUrl;

    // 分享图片
    public String imageUrl;

    // 分享base64图片
    public String imageUndecodeBytes;

    // 分享bitmap
    public Bitmap bitmap;

    // 友盟参数
    public String uMEventMessage;
    public Map<String, String> uMMap;

    public ShareInfo() {
    }

    /**
     * There is no bitmap parameter, so for IMAGE_BITMAP shares the bitmap field must be assigned
     * after construction.
     */
    public ShareInfo(int shareIcon, String shareTitle, String shareContent, String webUrl, String imageUrl, String imageUndecodeBytes, String uMEventMessage, Map<String, String> uMMap) {
        this.shareIcon = shareIcon;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.webUrl = webUrl;
        this.imageUrl = imageUrl;
        this.imageUndecodeBytes = imageUndecodeBytes;
        this.uMEventMessage = uMEventMessage;
        this.uMMap = uMMap;
    }

    /**
     * Shallow copy: the strings and uMMap are shared with the source, and bitmap is not copied, so
     * it stays null on the new instance.
     */
    public ShareInfo(ShareInfo shareInfo) {
        this.shareIcon = shareInfo.shareIcon;
        this.shareTitle = shareInfo.shareTitle;
        this.shareContent = shareInfo.shareContent;
        this.webUrl = shareInfo.webUrl;
        this.imageUrl = shareInfo.imageUrl;
        this.imageUndecodeBytes = shareInfo.imageUndecodeBytes;
        this.uMEventMessage = shareInfo.uMEventMessage;
        this.uMMap = shareInfo.uMMap;
    }
}
