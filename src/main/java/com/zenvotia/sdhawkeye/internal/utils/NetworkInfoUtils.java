/*
 * Reports the device's network state from the active connection given by the connectivity service:
 * whether it is up, whether it is mobile, and a coarse class of none, Wi-Fi, 2G, 3G or 4G. A
 * separate path reads the SIM operator code from the telephony service and maps it to a display
 * name. All methods are static, take the Application, and keep no state between calls; the class
 * cannot be instantiated.
 */
package com.zenvotia.sdhawkeye.internal.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * @describe:网络信息工具类
 */
public class NetworkInfoUtils {
    /**
     * Throwing keeps the class static-only even if the constructor is reached through reflection.
     */
    private NetworkInfoUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static final String TAG = "NetworkInfoUtils";

    /**
     * False when the service is missing or there is no active network; otherwise the answer is the
     * active network's isAvailable flag, which does not prove that traffic actually flows.
     */
    public static boolean isNetworkConnected(Application app) {
        ConnectivityManager manager = (ConnectivityManager) app.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null) {
            return network.isAvailable();
        }
        return false;
    }

    /**
     * True only when an active network exists, is of type TYPE_MOBILE and reports itself
     * available; an active Wi-Fi connection yields false.
     */
    @SuppressLint("MissingPermission")
    public static boolean isMobileConnected(Application app) {
        ConnectivityManager manager = (ConnectivityManager) app.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.getType() == ConnectivityManager.TYPE_MOBILE) {
            return network.isAvailable();
        }
        return false;
    }

    /**
     * Starts from NONE and returns it unchanged when there is no active network or its type is
     * neither Wi-Fi nor mobile, for example an Ethernet connection.
     */
    public static NETWORK_TYPE getAPNType(Application app) {
        NETWORK_TYPE result = NETWORK_TYPE.NONE;
        ConnectivityManager manager = (ConnectivityManager) app.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return result;
        }
        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            result = NETWORK_TYPE.WIFI;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // For a mobile link the subtype alone picks the class.
            int nSubType = info.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) app.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // LTE and NR count as 4G, roaming or not; there is no separate 5G type.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE || nSubType == TelephonyManager.NETWORK_TYPE_NR) {
                result = NETWORK_TYPE.G4;
            } else if (nSubType != TelephonyManager.NETWORK_TYPE_UMTS
                    && nSubType != TelephonyManager.NETWORK_TYPE_HSDPA
                    && nSubType != TelephonyManager.NETWORK_TYPE_HSUPA
                    && nSubType != TelephonyManager.NETWORK_TYPE_HSPA
                    && nSubType != TelephonyManager.NETWORK_TYPE_HSPAP
                    && nSubType != TelephonyManager.NETWORK_TYPE_EVDO_0
                    && nSubType != TelephonyManager.NETWORK_TYPE_EVDO_A
                    && nSubType != TelephonyManager.NETWORK_TYPE_EVDO_B
                    && nSubType != TelephonyManager.NETWORK_TYPE_EHRPD
                    && nSubType != TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                // Reached for any subtype that is neither LTE/NR nor one of the ten listed
                // 3G-family types, such as GPRS, EDGE or NETWORK_TYPE_UNKNOWN (0).
                result = NETWORK_TYPE.G2;
            } else {
                // The ten subtypes excluded above land here; for example HSPAP is reported as 3G.
                result = NETWORK_TYPE.G3;
            }
        }
        return result;
    }

    /**
     * Returns "unknown" both when no operator code is present and when the code matches none of
     * the ten listed codes. The SIM operator is read twice, once in hasSim and once here.
     */
    public static String getNetworkOperatorName(Application app) {
        String networkOperatorName = "unknown";
        if (!hasSim(app.getApplicationContext())) {
            return networkOperatorName;
        }
        TelephonyManager telManager = (TelephonyManager) app.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        // hasSim already rejected null and empty codes, so this check only matters if the second
        // read differs from the first.
        if (operator != null) {
            // Codes are compared as whole strings, so a code with extra or missing digits matches
            // no branch and the name stays "unknown".
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004") || operator.equals("46007")) {
                networkOperatorName = "中国移动";
            } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
                networkOperatorName = "中国联通";
            } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                networkOperatorName = "中国电信";
            }
        }
        return networkOperatorName;
    }

    /**
     * Treats a null or empty operator code, the MCC+MNC string the SIM reports, as no SIM.
     */
    private static boolean hasSim(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        return !TextUtils.isEmpty(operator);
    }

    /**
     * Each constant carries a display label returned by getName, which differs from the enum's own
     * name(): G4.getName() is "4G" while G4.name() is "G4", and NONE's label is "Unknown".
     */
    public enum NETWORK_TYPE {
        NONE("Unknown"), WIFI("WIFI"), G2("2G"), G3("3G"), G4("4G");

        private final String name;

        NETWORK_TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
