package com.telbelix.plugin.dependent.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view class: key names its MvpManager, packaged the mvp package, presenters the presenter
 * classes it uses. The managers are written by hand, so nothing reads it.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface MVP_V {
    String key();

    String packaged();

    Class<?>[] presenters();
}
