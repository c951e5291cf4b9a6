package com.synono.pack;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that receives a view's event: the listener interface, the view's setter for it
 * (empty: derived from the interface's name) and the listener method (empty: its only one).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ViewEvent {
    Class<?> type();

    String setter() default "";

    String method() default "";
}
