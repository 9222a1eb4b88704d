// Stand-in for Tinker (com.tencent.tinker), which is not served here: its log, over android.util.Log.
package com.tencent.tinker.lib.util;

import android.util.Log;

/**
 * Only e and i, always to android.util.Log, unlike the real settable logger.
 */
public class TinkerLog {
    public static void e(String tag, String format, Object... args) {
        Log.e(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
