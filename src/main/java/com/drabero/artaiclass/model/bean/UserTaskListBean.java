/*
 * A task row parsed by Gson. status is the only field with a setter, so it alone can change after
 * parsing; taskId, taskLogId and the rest keep what the reply gave.
 */
package com.drabero.artaiclass.model.bean;

/**
 * A user task. status holds a TaskStatus value and type a TaskType value.
 */
public class UserTaskListBean {
    private String taskId;
    private String taskLogId;
    private String type;
    private String gotoUrl;
    private String name;
    private String desc;
    /**
     * The reward as an int, 0 when the key is missing.
     */
    private int amount;
    private String status;
    private String updateDate;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskLogId() {
        return taskLogId;
    }

    public String getType() {
        return type;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
