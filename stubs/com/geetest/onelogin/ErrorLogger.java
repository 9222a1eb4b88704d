// Stand-in for an internal of the Geetest OneLogin SDK (com.geetest.onelogin), which is not served
// here: logs a caught exception through the SDK's own SdkLogger.
package com.geetest.onelogin;

import android.util.Log;

public class ErrorLogger {
    public static void log(Throwable e) {
        SdkLogger.e(Log.getStackTraceString(e));
    }
}
