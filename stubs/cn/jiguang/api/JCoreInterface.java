// Stand-in for the JCore SDK (cn.jiguang), which is not served here: the wake switch the app sets.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    private static boolean wakeEnable = true;

    public static void setWakeEnable(Context context, boolean enable) {
        wakeEnable = enable;
    }
}
