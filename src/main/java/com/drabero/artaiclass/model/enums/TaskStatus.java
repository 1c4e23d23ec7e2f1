/*
 * Lists the states a task can be in, each carrying its own name as a public string.
 */
package com.drabero.artaiclass.model.enums;

public enum TaskStatus {

    NOACTIVE("NOACTIVE"),ACTIVE("ACTIVE"),

    COMPLETE("COMPLETE"),

    PICKED("PICKED"),//指已领取,务必区分COMPLETE

    FAILED("FAILED");

    public String status;

    TaskStatus(String status) {
        this.status = status;
    }
}
