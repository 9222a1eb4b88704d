// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: its log, written through the SDK's own SdkLogger.
package com.geetest.onelogin;

public class Logger {
    public static void debug(String msg) {
        SdkLogger.d(msg);
    }

    public static void error(String msg) {
        SdkLogger.e(msg);
    }

    public static void error(String tag, String msg) {
        SdkLogger.e(tag, msg);
    }
}
