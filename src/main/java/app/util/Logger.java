/*
 * Static logging entry points that take a tag and a message. The bodies shown write nothing.
 * verbose, debug, error and trace return early on a null or empty message.
 */
package app.util;

import android.text.TextUtils;

public class Logger {

    public static void verbose(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void debug(String tag, String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void info(String tag, String msg) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void wtf(String tag, String msg) {
    }


    public static void trace(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
    }

}
