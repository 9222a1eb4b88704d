/*
 * Assigns a value to a field of an object by reflection. It first writes the field directly. If
 * reading the field back does not give an equal non-null value, it calls the public setter named
 * "set" plus the capitalized field name, taking the field's type. Each reflection failure is
 * printed and swallowed, so the caller gets no signal of whether the value landed.
 */
package com.zenvotia.common.utils;

import app.util.Logger;
import app.util.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CopyBeanUtil {

    private static final String TAG = CopyBeanUtil.class.getSimpleName();

    public static <E> void invokeSet(Object fieldObj, E entity, Field field) {
        // A null value is never assigned, so this method cannot clear a field.
        if (fieldObj == null || entity == null || field == null) {
            Logger.verbose(TAG, "CopyBeanUtil.invokeSet反射字段或实例为null");
            return;
        }

        try {
            field.set(entity, fieldObj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Object object = field.get(entity);
            if (object != null && object.equals(fieldObj)) {
                return;
            }
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }

        Method method = null;
        try {
            // Example: an int field "age" looks up setAge(int). The parameter type must match the
            // field's type exactly, or getMethod fails and the method returns with nothing more
            // done.
            method = entity.getClass().getMethod("set" + StringUtils.capitalize(field.getName()), field.getType());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (method == null) {
            return;
        }

        try {
            method.invoke(entity, fieldObj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

}
