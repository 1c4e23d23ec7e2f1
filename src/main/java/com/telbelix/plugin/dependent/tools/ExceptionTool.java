package com.telbelix.plugin.dependent.tools;

import java.lang.reflect.InvocationTargetException;

public class ExceptionTool {

    /**
     * Drops the reflection wrapper: the text is that of the exception the invoked method threw,
     * e.g. "java.lang.RuntimeException: boom".
     */
    public static String filterException(InvocationTargetException e) {
        Throwable cause = e.getTargetException();
        return String.valueOf(cause != null ? cause : e);
    }
}
