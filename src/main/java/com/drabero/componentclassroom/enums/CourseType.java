/*
 * Lists the course categories. Each constant carries a string equal to its own name in the field
 * type.
 */
package com.drabero.componentclassroom.enums;

public enum CourseType {
    TRIAL_HOW_TEACH("TRIAL_HOW_TEACH"),

    SYSTEM_HOW_TEACH("SYSTEM_HOW_TEACH"),

    TRIAL("TRIAL"),

    NORMAL("NORMAL"),

    FESTIVAL("FESTIVAL"),

    FRIDAY("FRIDAY"),

    H5_AD("H5_AD"),

    CHANGE_TEACHER("CHANGE_TEACHER");

    public String type;

    CourseType(String type) {
        this.type = type;
    }
}
