/*
 * Runtime marker that ParseClassUtils checks only on fields, skipping those fields when it fills
 * objects from rows.
 */
package com.selmevio.booster.professor.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParseIgnore {
}
