/*
 * Supplies device identifiers and properties for reporting. Every getter first asks the host's
 * BuriedPointerSimpleCallback, obtained through Tools, and returns its value whenever that is
 * non-null; only otherwise does it read the platform. Android ID and IMEI from the platform are
 * cached in static fields for the life of the process, even when empty, and so is a non-null MAC.
 * Brand, model and OS version are read from Build on each call. Callback values are never cached,
 * so a callback can change its answer between calls.
 */
package com.zenvotia.lanvotix.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenvotia.lanvotix.BuriedPointerSimpleCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class DeviceUtils {

    private DeviceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static String sIMEI, sAndroidId;
    /**
     * Public, so other code can read or preset it; a non-null value here short-circuits getMac's
     * platform lookup.
     */
    public static String sMac;

    /**
     * Return the unique device id.
     *
     * <p>The Android device id.</p>
     *
     * @return the unique device id
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Application application) {

        BuriedPointerSimpleCallback buriedPointerSimpleCallback = Tools.getBuriedPointerSimpleCallback();
        // Only null defers to the platform; an empty string from the callback is still returned.
        if (buriedPointerSimpleCallback != null && buriedPointerSimpleCallback.getAndroidId() != null)
            return buriedPointerSimpleCallback.getAndroidId();

        // Checked after the callback, so a callback value always takes precedence over the cache.
        if (null != sAndroidId) return sAndroidId;
        final Context context = application.getApplicationContext();
        String androidId = "";
        if (null != context) {
            final String ID            = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null or empty setting leaves the empty string, which is cached and not looked up
            // again.
            if (!TextUtils.isEmpty(ID)) androidId = ID;
        }
        sAndroidId = androidId;
        return sAndroidId;
    }

    /**
     * Return the brand which the device is.
     *
     * <p>Whether device-related information has already been adapted according to this value.</p>
     *
     * @return the brand which the device is
     */
    public static String getBrand() {
        BuriedPointerSimpleCallback buriedPointerSimpleCallback = Tools.getBuriedPointerSimpleCallback();
        if (buriedPointerSimpleCallback != null && buriedPointerSimpleCallback.getBrand() != null) {
            return buriedPointerSimpleCallback.getBrand();
        }
        return Build.BRAND;
    }

    /**
     * Return the unique device identifier or an empty string.
     *
     * <p>MEID for CDMA (not necessary 15-digit) or IMEI for GSM (always 15-digit).</p>
     *
     * <p>Must hold {@code <uses-permission android:name="android.permission.READ_PHONE_STATE" />}</p>
     *
     * @return the unique device identifier or an empty string
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Application application) {

        BuriedPointerSimpleCallback buriedPointerSimpleCallback = Tools.getBuriedPointerSimpleCallback();
        if (buriedPointerSimpleCallback != null && buriedPointerSimpleCallback.getIMEI() != null) {
            return buriedPointerSimpleCallback.getIMEI();
        }

        if (sIMEI != null) {
            return sIMEI;
        }

        //unique device identifier
        String                      imei3                = null;
        TelephonyManager            telephonyManager = (TelephonyManager) application.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        try {
            if (telephonyManager != null) {

                // getDeviceId can throw, for instance a SecurityException without the phone-state
                // permission; any exception leaves imei3 null.
                imei3 = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null becomes an empty string so the cache check above stops later calls from retrying.
        if (imei3 == null) imei3 = "";
        sIMEI = imei3;
        return sIMEI;
    }

    /**
     * Return the MAC address.
     *
     * <p>Must hold {@code <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />},
     * {@code <uses-permission android:name="android.permission.INTERNET" />}</p>
     *
     * @return the MAC address
     */
    @SuppressLint("HardwareIds")
    public static String getMac(Application application) {

        BuriedPointerSimpleCallback buriedPointerSimpleCallback = Tools.getBuriedPointerSimpleCallback();
        if (buriedPointerSimpleCallback != null && buriedPointerSimpleCallback.getMac() != null) {
            return buriedPointerSimpleCallback.getMac();
        }

        if (null != sMac) {
            return sMac;
        }

        // The branches cover every SDK level: below M uses WifiManager, exactly M reads sysfs, and
        // 24 and up walks NetworkInterface, so this initial value is always replaced.
        String macAddress = "02:00:00:00:00:00";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getMacDefault(application);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < 24) {
            macAddress = getMac6();
        } else if (Build.VERSION.SDK_INT >= 24) {
            macAddress = getMac7();
        }

        // If getMacDefault returned null, sMac stays null and the next call looks the address up
        // again.
        sMac = macAddress;
        return sMac;
    }

    private static String getMac6() {
        String string = "02:00:00:00:00:00";
        try {
            // Returns the file's first line as read; an IOException falls back to the fixed
            // default.
            return new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address"))).readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }

    private static String getMac7() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, ignoring case; without one the loop ends and the
                // fixed default is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // An interface without a hardware address gives an empty string, not the default.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, with negative bytes
                    // formatted as unsigned, so 0x0A, 0xFF gives "0A:FF:" and the trailing colon
                    // is dropped below.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    private static String getMacDefault(Application application) {
        String macAddress = "02:00:00:00:00:00";

        WifiManager wifi = (WifiManager) application.getApplicationContext().getSystemService(Context
                .WIFI_SERVICE);
        if (null == wifi) {
            return macAddress;
        }
        WifiInfo info = null;
        try {
            // Exceptions are swallowed and leave info null.
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (null == info) {
            // This exit returns null, which getMac does not cache.
            return null;
        }
        macAddress = info.getMacAddress();
        // Null or empty addresses are returned unchanged; others are uppercased with an English
        // locale so the result does not depend on the device language.
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * Return the android device model.
     *
     * <p>Whether device-related information has already been adapted according to this value.</p>
     *
     * @return the android device model
     */
    public static String getModel() {
        BuriedPointerSimpleCallback buriedPointerSimpleCallback = Tools.getBuriedPointerSimpleCallback();
        if (buriedPointerSimpleCallback != null && buriedPointerSimpleCallback.getModel() != null) {
            return buriedPointerSimpleCallback.getModel();
        }
        return Build.MODEL;
    }

    /**
     * Return the OS version.
     *
     * <p>Whether device-related information has already been adapted according to this value.</p>
     *
     * @return the OS version
     */
    public static int getOSVersion() {

        BuriedPointerSimpleCallback buriedPointerSimpleCallback = Tools.getBuriedPointerSimpleCallback();
        if (buriedPointerSimpleCallback != null) {
            String OSVersion = buriedPointerSimpleCallback.getOSVersion();
            if (OSVersion != null) {
                try {
                    // A callback string such as "30" is used as the version; one that does not
                    // parse as an int, such as "11.0", falls through to SDK_INT.
                    return Integer.parseInt(OSVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return Build.VERSION.SDK_INT;
    }

}
