/*
 * Holds a code string whose getter falls back to "+86" when unset; the setter returns this.
 */
package com.drabero.artaiclass.model.bean;

public class SmsBean {
    private String code;
    public String getCode() {
        return code == null ? "+86" : code;
    }
    public SmsBean setCode(String code) {
        this.code = code;
        return this;
    }
}
