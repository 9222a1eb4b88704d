/*
 * Retained at runtime and allowed only on types, so report code can read alias by reflection on a
 * page class. alias has no default and must be given.
 */
package com.zenvotia.report.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives a page class the name its reports carry in place of its simple class name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ClassReName {
    String alias();
}
