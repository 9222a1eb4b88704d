// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: the reflective probes it runs on the carriers' SDKs (class, method, field present?).
package com.geetest.onelogin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectionUtils {
    public static boolean hasClass(String className) {
        return load(className) != null;
    }

    /** A name is valid when it names a class that can be loaded. */
    public static boolean validateName(String className) {
        return className != null && hasClass(className);
    }

    public static boolean hasMethod(String className, String methodName, Class<?>... parameterTypes) {
        Class<?> cls = load(className);
        if (cls == null) {
            return false;
        }
        try {
            cls.getDeclaredMethod(methodName, parameterTypes);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public static boolean hasField(String className, String fieldName, Class<?> type) {
        Field field = field(className, fieldName);
        return field != null && field.getType() == type;
    }

    /** The value of a static field of the given type, or null. */
    public static Object getStaticField(String className, String fieldName, Class<?> type) {
        Field field = field(className, fieldName);
        if (field == null || !Modifier.isStatic(field.getModifiers()) || !type.isAssignableFrom(field.getType())) {
            return null;
        }
        try {
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static Field field(String className, String fieldName) {
        Class<?> cls = load(className);
        if (cls == null) {
            return null;
        }
        try {
            return cls.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }
}
