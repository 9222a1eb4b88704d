/*
 * Captures a full generic type at runtime, so a type such as List<X> can be passed where erasure
 * would leave only List.
 */
package com.zenvotia.module.base.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type: new TypeWrapper<List<X>>() {}.getType() gives List<X>.
 */
public class TypeWrapper<T> {

    protected final Type type;

    protected TypeWrapper() {
        Type superClass = getClass().getGenericSuperclass();
        // Only works on an anonymous or named subclass that fixes T. A plain TypeWrapper has no
        // ParameterizedType superclass, and the cast throws ClassCastException.
        type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
