/*
 * Reads two device facts for the Application: the ANDROID_ID secure setting, cached in a static
 * field after the first non-empty read, and the app's versionName from the package manager.
 */
package com.zenvotia.sdhawkeye.internal.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

public class Tools {
    /**
     * Process-wide cache of the id; it stays empty until a read returns a non-empty value.
     */
    private static String sAndroidId;

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Application app) {
        // An empty cache counts as unset, so if the setting comes back empty the lookup repeats on
        // every call.
        if (!TextUtils.isEmpty(sAndroidId)) {
            return sAndroidId;
        }
        String andoridId = "";
        Context ctx = app.getApplicationContext();
        if (null != ctx) {
            String andId =
                    Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(andId)) {
                andoridId = andId;
            }
        }
        sAndroidId = andoridId;
        return andoridId;
    }

    /**
     * 获取app版本号
     */
    public static String getAppVersion(Application app) {
        // Returns null if the package lookup fails, and also if versionName itself is null; flags
        // 0 asks for no extra package data.
        String version = null;
        PackageManager packageManager = app.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
