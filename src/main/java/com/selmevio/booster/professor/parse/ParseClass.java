/*
 * Runtime annotation whose name, when non-empty, replaces the simple class name as the Parse class
 * that ParseClassUtils queries.
 */
package com.selmevio.booster.professor.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParseClass {
    String name() default "";
}
