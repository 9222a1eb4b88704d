// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: its debug log, written through the SDK's own SdkLogger.
package com.geetest.onelogin;

public class LogUtils {
    public static void log(String msg) {
        SdkLogger.d(msg);
    }

    public static void verbose(String msg) {
        SdkLogger.v(msg);
    }

    public static void debug(String msg) {
        SdkLogger.d(msg);
    }
}
