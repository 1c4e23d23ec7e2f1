package com.drabero.artaiclass.model.bean;

/**
 * A home pop-up: a coupon, or with type "UPGRADE" an upgrade offer whose clickUrl is the APK and
 * whose description "1" means forced.
 */
public class CouponBean {
    private String id;
    private String type;
    private String status;
    private String imageUrl;
    private String clickUrl;
    private String title;
    private String content;
    private String buttonContent;
    private String description;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public String getDescription() {
        return description;
    }
}
