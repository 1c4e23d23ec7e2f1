/*
 * Marks a method with a ThreadMode value, and runtime retention lets code read that value through
 * reflection while the app runs.
 */
package com.telbelix.plugin.dependent.annotation;

import com.telbelix.plugin.dependent.thread.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)//生命周期
@Target({ElementType.METHOD})//作用在方法上面
public @interface ExecuteOn {
    public ThreadMode thread();
}
