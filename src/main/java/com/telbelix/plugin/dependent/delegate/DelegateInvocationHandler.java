package com.telbelix.plugin.dependent.delegate;

import android.os.Handler;
import android.os.Looper;

import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.telbelix.plugin.dependent.tools.MethodTool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Forwards a call on an interface proxy to the method of the same name and parameter types on the
 * target, which does not implement the interface. ExecuteOn on the target's method picks the
 * thread: MAIN runs on the main looper (at once when already there), ASYNC on a background thread;
 * without it the call runs on the caller's thread and its result is returned. A method the target
 * lacks, and a call moved to another thread, return null, 0 or false.
 */
abstract class DelegateInvocationHandler implements InvocationHandler {

    private static final ExecutorService ASYNC = Executors.newCachedThreadPool();

    private final Object mTarget;

    DelegateInvocationHandler(Object target) {
        mTarget = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return mTarget.getClass().getName() + "$Proxy@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        Method target = findMethod(mTarget.getClass(), method);
        if (target == null) {
            return defaultValue(method.getReturnType());
        }
        ExecuteOn on = target.getAnnotation(ExecuteOn.class);
        if (on == null || (on.thread() == ThreadMode.MAIN && Looper.myLooper() == Looper.getMainLooper())) {
            Object result = MethodTool.invokeMethod(target, mTarget, args);
            return result != null ? result : defaultValue(method.getReturnType());
        }
        Runnable call = () -> MethodTool.invokeMethod(target, mTarget, args);
        if (on.thread() == ThreadMode.MAIN) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            ASYNC.execute(call);
        }
        return defaultValue(method.getReturnType());
    }

    /** Public methods first (inherited ones included), then the class's own non-public ones. */
    private static Method findMethod(Class<?> type, Method method) {
        try {
            return type.getMethod(method.getName(), method.getParameterTypes());
        } catch (NoSuchMethodException ignored) {
        }
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(method.getName(), method.getParameterTypes());
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        return 0;
    }
}
