package com.drabero.artaiclass.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's tasks; last is true on the final page, empty when the page has no rows.
 */
public class TaskListBean {
    private List<UserTaskListBean> content;
    private boolean last;
    private boolean empty;

    public List<UserTaskListBean> getContent() {
        if (content == null) {
            return new ArrayList<>();
        }
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isEmpty() {
        return empty;
    }
}
