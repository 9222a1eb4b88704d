/*
 * Gathers device facts for requests and reports from the Build fields, the application's resources
 * and a shared-preferences entry. Ids are looked up as a chain. getAndroidId first reads
 * "cache_data"/"user_android_id", then asks getUuid, which holds DeviceInfo.getAndroidId in a
 * static field, and last falls back to getDeviceId. The uuid and brand are kept only once they are
 * non-blank, so an early empty answer is asked for again later. Language, resolution and tablet
 * checks go through BaseApplication.getInstance(), so they need the application to exist.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenvotia.common.base.BaseApplication;

import app.device.DeviceInfo;

import java.util.Locale;

/**
 * Values are cached in static fields for the life of the process.
 */
public final class DeviceUtils {
    private static String uuid;
    private static String brand;
    private static String deviceId;


    public static String getUuid() {
        // A blank result is not cached, so the lookup is retried on the next call.
        if (TextUtils.isEmpty(uuid)) {
            uuid = DeviceInfo.getAndroidId();
        }
        return uuid;
    }

    public static String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            // Lowercased so one brand compares the same whatever its case; a missing brand becomes
            // "unknown".
            String brand1 = null;
            try {
                brand1 = Build.BRAND;
                if (!TextUtils.isEmpty(brand1)) {
                    brand1 = brand1.toLowerCase();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // A Throwable while reading Build.BRAND leaves brand1 null. It then becomes "unknown",
            // which is cached like a real brand and is never read again.
            brand = TextUtils.isEmpty(brand1) ? "unknown" : brand1;
        }

        return brand;
    }

    /**
     * Order: stored id, then a fresh Android id, then the device id; "" if all are blank.
     */
    public static String getAndroidId() {

        String androidId = SpUtils.getInstance().setSpName("cache_data").getString("user_android_id", "");
        if (!StringUtils.isBlank(androidId)) {
            return androidId;
        }

        androidId = getUuid();
        if (!StringUtils.isBlank(androidId)) {
            // Only the Android id is persisted, so later calls return it even if the source
            // changes.
            SpUtils.getInstance().setSpName("cache_data").putString("user_android_id", androidId);
            return "" + androidId;
        }

        // This is reached only when both the stored id and the fresh Android id are blank. The
        // device id is not persisted, so the whole chain runs again on the next call.
        androidId = getDeviceId();
        if (!StringUtils.isBlank(androidId)) {
            return "" + androidId;
        }
        return "";
    }

    public static String getLanguage() {
        Configuration conf = BaseApplication.getInstance().getApplicationContext().getResources().getConfiguration();
        if (conf != null) {
            // Uses the primary locale of the configuration, and getLanguage gives its language
            // code, such as "zh" or "en". An empty string comes back only when the configuration
            // or its locale is null.
            Locale locale = conf.locale;
            if (locale != null) {
                return locale.getLanguage();
            }
        }
        return "";
    }

    public static String getDeviceId() {

        // Nothing in this class assigns deviceId, so this returns "" unless it is set elsewhere.
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return deviceId;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getScreenResolution() {
        // Uses the application context, so this works without an activity. The width and height
        // follow the orientation current at the time of the call.
        WindowManager wm = (WindowManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Format is width*height*dpi, for example "1080*1920*480".
        return dm.widthPixels + "*" + dm.heightPixels + "*" + dm.densityDpi;
    }

    public static boolean isTablet() {
        // True for large and xlarge layouts, since the size bits rise with screen size.
        return (BaseApplication.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
