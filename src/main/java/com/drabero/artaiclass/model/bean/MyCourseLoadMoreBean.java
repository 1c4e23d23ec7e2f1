/*
 * Holds one batch of course items and a last flag. getContent returns a new empty list when
 * content is unset. last has no setter, so it stays false unless something writes the field
 * directly.
 */
package com.drabero.artaiclass.model.bean;

import com.drabero.component.bean.MyCourseItemListBean;

import java.util.ArrayList;
import java.util.List;

public class MyCourseLoadMoreBean {
    private List<MyCourseItemListBean> content;
    private boolean last;

    public List<MyCourseItemListBean> getContent() {
        if (content == null){
            return new ArrayList<>();
        }
        return content;
    }

    public MyCourseLoadMoreBean setContent(List<MyCourseItemListBean> content) {
        this.content = content;
        return this;
    }

    public boolean isLast() {
        return last;
    }
}
