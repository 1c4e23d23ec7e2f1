/*
 * Holds five text settings for a share entry, built with chained setters and read through getters
 * that never return null: an unset or null field reads back as an empty string, so callers can
 * compare or join results without null checks.
 */
package com.drabero.component.bean;

public class ShareInfoTypeBean {
    private String sharePicIn;//分享图标(公众号内)
    private String sharePicOut;//分享图标(公众号外)
    private String shareColour;//分享图标底色
    private String shareLogo;//分享图标logo
    private String shareUrl;//分享图标打开地址
    public String getSharePicIn() {
        return sharePicIn==null?"":sharePicIn;
    }
    /**
     * Each setter stores the value as given, null included, and returns this so several fields can
     * be set in one expression; null only becomes an empty string when it is read.
     */
    public ShareInfoTypeBean setSharePicIn(String sharePicIn) {
        this.sharePicIn = sharePicIn;
        return this;
    }
    public String getSharePicOut() {
        return sharePicOut==null?"":sharePicOut;
    }
    public ShareInfoTypeBean setSharePicOut(String sharePicOut) {
        this.sharePicOut = sharePicOut;
        return this;
    }
    public String getShareColour() {
        return shareColour==null?"":shareColour;
    }
    public ShareInfoTypeBean setShareColour(String shareColour) {
        this.shareColour = shareColour;
        return this;
    }
    public String getShareLogo() {
        return shareLogo==null?"":shareLogo;
    }
    public ShareInfoTypeBean setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
        return this;
    }
    public String getShareUrl() {
        return shareUrl==null?"":shareUrl;
    }
    public ShareInfoTypeBean setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }
}
