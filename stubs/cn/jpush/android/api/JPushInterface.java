// Stand-in for the JPush Android SDK (cn.jpush), which is not served here: the calls the app makes.
// No push server is reachable, so the device gets no registration id (an empty string).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean lbsEnable = true;
    private static Context appContext;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Only keeps the context; JPush's own init registers the device for push.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setLbsEnable(Context context, boolean enable) {
        lbsEnable = enable;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
