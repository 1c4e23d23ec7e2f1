/*
 * Calls a reflected method and returns its result. It returns null after an access failure and
 * rethrows a target's exception as a RuntimeException.
 */
package com.telbelix.plugin.dependent.tools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodTool {
    //Android的反射
    public static Object invokeMethod(Method method, Object target, Object[] values) {
        try {
            return method.invoke(target,values);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            String errorInfo = ExceptionTool.filterException(e);
            // Strips this prefix so a wrapped RuntimeException's label does not repeat inside the
            // new message.
            errorInfo = errorInfo.replace("java.lang.RuntimeException:", "");
            throw new RuntimeException(errorInfo);
        }
        return null;
    }
}
