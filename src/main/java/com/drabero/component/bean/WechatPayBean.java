/*
 * Carries the string fields of a mobile payment request (app id, partner id, prepay id, package,
 * nonce, timestamp and signature), set through chained setters that return this. Each getter turns
 * a null field into an empty string, except the package getter, which falls back to a fixed
 * default.
 */
package com.drabero.component.bean;

public class WechatPayBean {
    private String timestamp;
    private String sign;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageValue because package is a reserved word in Java and cannot be used as a field
     * name.
     */
    private String packageValue;
    private String noncestr;

    public String getTimestamp() {
        return timestamp==null? "":timestamp;
    }

    public WechatPayBean setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getSign() {
        return sign==null? "":sign;
    }

    public WechatPayBean setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getAppid() {
        return appid==null? "":appid;
    }

    public WechatPayBean setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public String getPartnerid() {
        return partnerid==null? "":partnerid;
    }

    public WechatPayBean setPartnerid(String partnerid) {
        this.partnerid = partnerid;
        return this;
    }

    public String getPrepayid() {
        return prepayid==null? "":prepayid;
    }

    public WechatPayBean setPrepayid(String prepayid) {
        this.prepayid = prepayid;
        return this;
    }

    public String getPackageValue() {
        // Unlike the other getters, null here yields the fixed default rather than an empty
        // string, so an unset package still reads back as that value.
        return packageValue==null? "Sign=WXPay":packageValue;
    }

    public WechatPayBean setPackageValue(String packageValue) {
        this.packageValue = packageValue;
        return this;
    }

    public String getNoncestr() {
        return noncestr==null? "":noncestr;
    }

    public WechatPayBean setNoncestr(String noncestr) {
        this.noncestr = noncestr;
        return this;
    }
}
