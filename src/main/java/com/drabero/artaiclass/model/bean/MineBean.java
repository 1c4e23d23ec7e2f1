/*
 * Holds an item text and its description. Getters return "" instead of null, and setters return
 * this so calls can be chained.
 */
package com.drabero.artaiclass.model.bean;

public class MineBean {

    private String mItem;
    private String mItemDesc;

    public String getItem() {
        return mItem == null ? "" : mItem;
    }

    public MineBean setItem(String item) {
        mItem = item;
        return this;
    }

    public String getItemDesc() {
        return mItemDesc == null ? "" : mItemDesc;
    }

    public MineBean setItemDesc(String itemDesc) {
        mItemDesc = itemDesc;
        return this;
    }
}
