package com.drabero.artaiclass.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of bear coin statement rows; last is true on the final page.
 */
public class BearCoinDetailBean {
    private List<AccountBean> content;
    private boolean last;

    public List<AccountBean> getContent() {
        if (content == null) {
            return new ArrayList<>();
        }
        return content;
    }

    public boolean isLast() {
        return last;
    }
}
