package com.drabero.componentclassroom.enums;

public enum CourseSkipType {
    /**
     * DEFAUL is the spelling used by name() and valueOf(), so renaming it changes those strings.
     */
    DEFAUL, //默认状态

    NEXT, //通过下一节按钮跳过

    PREVIOUS //通过上一节按钮跳过
}
