/*
 * Static logger that writes through a method found by reflection, gated by a numeric level where a
 * higher level suppresses lower severities. sdkInit must succeed before anything is emitted; until
 * then every call is silently dropped.
 */
package com.geetest.onelogin;

import java.lang.reflect.Method;

public class SdkLogger {
    private static int level = 1;
    private static boolean ready = false;
    private static Object output;
    private static Method logMethod;
    private static String logTag = "";

    public static void d(String str) {
        d(logTag, str);
    }

    public static void e(String str) {
        e(logTag, str);
    }

    public static void i(String str) {
        i(logTag, str);
    }

    public static void print(String str) {
        print(logTag, str);
    }

    /**
     * config holds a class name, a static field name, and the name of a one-String method on that
     * field's object, with an optional fourth entry as the tag. ready becomes true only after all
     * three lookups succeed. A failure is logged, not thrown.
     */
    public static void sdkInit(String[] config) {
        try {
            Class<?> cls = Class.forName(config[0]);
            output = cls.getDeclaredField(config[1]).get(cls);
            logMethod = output.getClass().getMethod(config[2], String.class);
            ready = true;
            if (config.length == 4) {
                logTag = config[3];
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static boolean isInitialized() {
        return ready;
    }

    public static Object isReady() {
        return ready && output != null && logMethod != null;
    }

    // Writes an error line regardless of the configured level
    public static void print(String tag, String str) {
        write("E", tag, str);
    }

    public static void e(String tag, String str) {
        if (level <= 5) {
            write("E", tag, str);
        }
    }

    public static void d(String tag, String str) {
        if (level <= 2) {
            write("D", tag, str);
        }
    }

    public static void i(String tag, String str) {
        if (level <= 3) {
            write("I", tag, str);
        }
    }

    public static void v(String str) {
        v(logTag, str);
    }

    public static void v(String tag, String str) {
        if (level <= 1) {
            write("V", tag, str);
        }
    }

    public static void w(String str) {
        w(logTag, str);
    }

    public static void w(String tag, String str) {
        if (level <= 4) {
            write("W", tag, str);
        }
    }

    public static void write(String levelName, String tag, String str) {
        if (ready && output != null && logMethod != null) {
            try {
                // The line format is the tag, the bracketed level letter, then the message, as in
                // "tag [W] msg". Invocation errors are discarded, so a failing sink does not reach
                // callers.
                logMethod.invoke(output, tag + " [" + levelName + "] " + str);
            } catch (Exception ignored) {

            }
        }
    }
}
