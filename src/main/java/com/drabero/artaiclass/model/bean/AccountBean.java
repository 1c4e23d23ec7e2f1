package com.drabero.artaiclass.model.bean;

/**
 * A POINTS account reply (balance), a sign or task reward (amount), or one statement row (desc,
 * amount, updateDate and the item image link).
 */
public class AccountBean {
    private int balance;
    private int amount;
    private String desc;
    private String updateDate;
    private String link;

    public int getBalance() {
        return balance;
    }

    public int getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getLink() {
        return link;
    }
}
