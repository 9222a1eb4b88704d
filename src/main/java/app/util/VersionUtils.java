/*
 * Reads the app's version name from the PackageManager and its channel from the application's
 * manifest meta-data. A missing package, a null bundle or a missing value each give "" instead of
 * null. The no-argument getVersionName stores its first answer in a static field using the
 * application context, and getAppVersion returns that stored value.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenvotia.common.base.BaseApplication;

/**
 * The app's version name (from the package) and its distribution channel (the CHANNEL meta-data of
 * the manifest's application).
 */
public class VersionUtils {

    private static final String META_CHANNEL = "CHANNEL";

    private static String versionName;

    public static String getVersionName() {
        // A failed lookup returns "" rather than null, so even an empty name is stored and the
        // lookup is never retried.
        if (versionName == null) {
            versionName = getVersionName(BaseApplication.getInstance().getApplicationContext());
        }
        return versionName;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The version sent to the servers as app_v / appVersion: the version name.
     */
    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get(META_CHANNEL);
            // String.valueOf is used because a purely numeric manifest value is held in the bundle
            // as a number, not a String. A cast would fail on it, while this still returns its
            // digits.
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
