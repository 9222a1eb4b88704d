/*
 * Runtime retention lets the page id be read by reflection while the app runs; the TYPE target
 * allows the annotation on classes only.
 */
package com.zenvotia.lanvotix.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives an Activity the page id its buried points carry.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LanvoTixPageParams {
    String pageId();
}
