/*
 * Lists the kinds of task, each holding a public string equal to its constant name.
 */
package com.drabero.artaiclass.model.enums;

public enum TaskType {

    DEFAULT("DEFAULT"),

    LEARN_CONTENT("LEARN_CONTENT"),

    COURSE("COURSE"),

    BINDING_WEIXIN("BINDING_WEIXIN"),

    IMPROVE_INFORMATION("IMPROVE_INFORMATION"),

    SIGN("SIGN");


    public String type;

    TaskType(String type) {
        this.type = type;
    }


}
