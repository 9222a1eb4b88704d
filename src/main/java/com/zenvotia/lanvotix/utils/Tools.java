/*
 * Static helpers that the rest of the SDK uses for host-supplied values and switchable logging,
 * reading the application and callback held by BuriedPointer.
 */
package com.zenvotia.lanvotix.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.zenvotia.lanvotix.BuriedPointer;
import com.zenvotia.lanvotix.BuriedPointerSimpleCallback;

public class Tools {

    private static boolean sIsOpenLog;

    private static String sAppVersion;
    public static String getAppVersion() {
        // A null or empty value keeps asking PackageManager, so a failed lookup is retried on the
        // next call.
        if (TextUtils.isEmpty(sAppVersion)) {
            PackageManager pm = BuriedPointer.sApplication.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(BuriedPointer.sApplication.getPackageName(), 0);
                sAppVersion = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return sAppVersion;
    }

    public static BuriedPointerSimpleCallback getBuriedPointerSimpleCallback() {
        try {
            // Any exception, such as a ClassCastException when the registered callback is of
            // another type, yields null, and callers then fall back to platform values.
            return (BuriedPointerSimpleCallback) BuriedPointer.getBuriedPointerCallback();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isRawClass(Class<?> clazz) {
        // True for classes whose loader is null or whose loader's string form contains
        // BootClassLoader; a null class gives false.
        return clazz != null && (clazz.getClassLoader() == null || clazz.getClassLoader().toString().contains("BootClassLoader"));
    }

    public static void log(String tag, String msg) {
        // Off by default; when switched on, every message is logged at error level.
        if (sIsOpenLog) Log.e(tag, msg);
    }

    public static void setIsOpenLog(boolean isOpenLog) {
        Tools.sIsOpenLog = isOpenLog;
    }

}
