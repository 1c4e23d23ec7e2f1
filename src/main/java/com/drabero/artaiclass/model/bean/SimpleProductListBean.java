/*
 * A read-only prize product parsed by Gson; its field names, sub_title included, are the JSON
 * keys.
 */
package com.drabero.artaiclass.model.bean;

/**
 * A prize product; view plus sales is shown as the exchanged count.
 */
public class SimpleProductListBean {
    private String name;
    private String sub_title;
    private int price;
    /**
     * The int fields read 0 when their key is missing, so a product with only sales 12 shows 12
     * exchanged.
     */
    private int view;
    private int sales;
    private String banner;
    private String url;

    public String getName() {
        return name;
    }

    public String getSub_title() {
        return sub_title;
    }

    public int getPrice() {
        return price;
    }

    public int getView() {
        return view;
    }

    public int getSales() {
        return sales;
    }

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }
}
