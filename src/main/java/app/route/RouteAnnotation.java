/*
 * Marks a type with a route path and an optional group, priority, extras and description; the
 * annotation is kept in class files but cannot be read by reflection at runtime.
 */
package app.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由注解
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouteAnnotation {
    String path(); //path
    String group() default ""; //组别
    int priority() default -1; //优先级
    int extras() default Integer.MIN_VALUE;
    String desc() default ""; //描述
}
