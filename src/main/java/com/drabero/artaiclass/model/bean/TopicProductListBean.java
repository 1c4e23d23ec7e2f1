package com.drabero.artaiclass.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of prize products; last is true on the final page.
 */
public class TopicProductListBean {
    private List<SimpleProductListBean> content;
    private boolean last;

    public List<SimpleProductListBean> getContent() {
        if (content == null) {
            return new ArrayList<>();
        }
        return content;
    }

    public boolean isLast() {
        return last;
    }
}
