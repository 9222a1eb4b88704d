/*
 * Static lookups for device identifiers and properties from the Android framework, all reached
 * through the application context held by AppContextHolder. Android id, IMSI, MAC and operator
 * name are memoized in static fields of AppConstants and reused while those fields hold a
 * non-empty value. An empty result is fetched again on the next call. getDeviceId chains four
 * identifier lookups in a fixed priority.
 */
package app.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.context.AppContextHolder;
import config.constants.AppConstants;

/**
 * 设备优先级：android_id -> imsi -> mac -> oa_id
 */

public class DeviceInfo {

    /**
     * @return android_id
     */
    public static String getAndroidId() {
        // A non-empty cached value short-circuits, but an empty cache falls through, so a device
        // without an android id is queried again on every call.
        if (!TextUtils.isEmpty(AppConstants.primaryValue)) {
            return AppConstants.primaryValue;
        }
        Context context = AppContextHolder.getInstance().getContext();
        String ANDROID_ID = "";
        //noinspection ConstantConditions
        if (context != null) {
            @SuppressLint("HardwareIds") String tmp =
                    Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
            // A null or empty result leaves ANDROID_ID as the empty string, so this method never
            // returns null.
            if (!TextUtils.isEmpty(tmp)) {
                ANDROID_ID = tmp;
            }
        }
        AppConstants.primaryValue = ANDROID_ID;
        return ANDROID_ID;
    }

    /**
     * 获取设备品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * android_id -> imsi -> mac -> oa_id
     *
     * @return deviceId
     */
    public static String getDeviceId() {
        // The first non-empty value wins. For example, with no android id and READ_PHONE_STATE not
        // granted, getImsi returns the empty string and the MAC address is tried next.
        String android_id = getAndroidId();
        if (!TextUtils.isEmpty(android_id)) {
            return android_id;
        }

        String imsi = getImsi();
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }

        String deviceMAC = getMacAddress();
        if (!TextUtils.isEmpty(deviceMAC)) {
            return deviceMAC;
        }

        String oa_id = getOaId();
        if (!TextUtils.isEmpty(oa_id)) {
            return oa_id;
        }

        return "";
    }

    /**
     * 获取手机 IMSI
     *
     * @return IMSI
     */
    public static String getImsi() {
        // android 6.0 以上需要 android.permission.READ_PHONE_STATE 权限
        if (!PermissionUtil.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            // The permission check comes before the cache, so a value cached while the permission
            // was held is not returned once it is lost.
            return "";
        }
        if (!TextUtils.isEmpty(AppConstants.secondaryValue)) {
            return AppConstants.secondaryValue;
        }
        String IMSI = null;
        //noinspection ConstantConditions
        final TelephonyManager tm = (TelephonyManager)
                AppContextHolder.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                IMSI = tm.getSubscriberId();
            } catch (SecurityException ignored) {
                IMSI = null;
            }
        }
        // A SecurityException or absent TelephonyManager leaves null here, which the emptiness
        // check above treats as a miss and which callers receive as the empty string.
        AppConstants.secondaryValue = IMSI;

        return IMSI == null ? "" : IMSI;
    }

    /**
     * 获取MAC
     *
     * @return Mac address
     */
    @SuppressLint("WifiManagerLeak")
    public static String getMacAddress() {
        if (!TextUtils.isEmpty(AppConstants.tertiaryValue)) {
            return AppConstants.tertiaryValue;
        }
        //noinspection ConstantConditions
        final WifiManager wifi = (WifiManager)
                AppContextHolder.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);

        String MAC = null;
        //noinspection ConstantConditions
        final WifiInfo info = wifi == null ? null :
                wifi.getConnectionInfo();
        //noinspection ConstantConditions
        MAC = info != null ? info.getMacAddress() : null;

        // Unlike the other identifier lookups, this can return null when there is no WifiManager
        // or no connection info.
        AppConstants.tertiaryValue = MAC;
        return MAC;
    }

    /**
     * 获取手机品牌型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取android SDK版本
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * @return 获取系统版本以及版本号
     */
    public static String getOsVersion() {
        // No separator is inserted, so a release string of "10" yields "Android10".
        return "Android" + Build.VERSION.RELEASE;
    }

    /**
     * @return oa_id
     */
    public static String getOaId() {
        return SpCache.getInstance().getString("sp_oa_id", "");
    }

    /**
     * @return operator name
     */
    public static String getOperatorName() {
        // A matched name and "unknown" are both cached. With no context or no SIM operator code,
        // the empty string is returned and nothing is cached.
        if (!TextUtils.isEmpty(AppConstants.quaternaryValue)) {
            return AppConstants.quaternaryValue;
        }

        Context context = AppContextHolder.getInstance().getContext();
        if (context != null && hasSimCard(context)) {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSimOperator();

            String operatorName;
            // The SIM operator code is matched against three fixed groups of codes, each mapped to
            // a fixed name. Any other code becomes "unknown".
            if ("46001".equals(operator) ||
                    "46006".equals(operator) ||
                    "46009".equals(operator)) {
                operatorName = "中国联通";
            } else if ("46000".equals(operator) ||
                    "46002".equals(operator) ||
                    "46004".equals(operator) ||
                    "46007".equals(operator)) {
                operatorName = "中国移动";
            } else if ("46003".equals(operator) ||
                    "46005".equals(operator) ||
                    "46011".equals(operator)) {
                operatorName = "中国电信";
            } else {
                operatorName = "unknown";
            }

            AppConstants.quaternaryValue = operatorName;
            return operatorName;
        }
        return "";
    }

    /**
     * A SIM counts as present when getSimOperator returns a non-empty code.
     */
    private static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String simOperator = telephonyManager.getSimOperator();
        return !TextUtils.isEmpty(simOperator);
    }

}
