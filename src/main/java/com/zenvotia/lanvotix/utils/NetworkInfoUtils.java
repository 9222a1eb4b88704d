/*
 * Static queries about the active network and the SIM, built on ConnectivityManager and
 * TelephonyManager from the application context. The two boolean checks and getAPNType look only
 * at the network reported as active. getNetworkOperatorName reads the SIM operator code instead,
 * so it can name a carrier while Wi-Fi is the active network.
 */
package com.zenvotia.lanvotix.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkInfoUtils {

    private static final String TAG = NetworkInfoUtils.class.getSimpleName();

    private NetworkInfoUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    public static boolean isNetworkConnected(Application application) {
        ConnectivityManager connectivity = (ConnectivityManager) application.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as not connected.
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                // isAvailable reports whether connectivity is possible, not whether the link is
                // up.
                return info.isAvailable();
            }
        }
        return false;
    }


    /**
     * 判斷是否是行動網路
     */
    @SuppressLint("MissingPermission")
    public static boolean isMobileConnected(Application application) {
        ConnectivityManager conMan = (ConnectivityManager) application.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
        // True only when the active network is cellular and available; Wi-Fi or no network gives
        // false.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

            if (networkInfo.isAvailable()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 判斷是否是2G、3G、4G、Wi-Fi網路
     * 手機獨有：getSubtype()，可知2G、3G、4G等網絡。
     * 需要權限：<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
     *
     * @return 枚舉 NETWORK_TYPE.
     */
    public static NETWORK_TYPE getAPNType(Application application) {
        // Default result, kept when nothing below matches.
        NETWORK_TYPE networkType = NETWORK_TYPE.NONE;

        ConnectivityManager connMgr = (ConnectivityManager) application.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network maps to NONE.
        if (networkInfo == null) {
            return networkType;
        }
        // Types other than Wi-Fi and mobile, such as Ethernet, also stay NONE.
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            networkType = NETWORK_TYPE.WIFI;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // For mobile networks the subtype is one of TelephonyManager's NETWORK_TYPE constants.
            int subType = networkInfo.getSubtype();
            // LTE and NR count as 4G, roaming or not; there is no separate 5G type.
            if (subType == TelephonyManager.NETWORK_TYPE_LTE || subType == TelephonyManager.NETWORK_TYPE_NR) {
                networkType = NETWORK_TYPE.G4;
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || subType == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                networkType = NETWORK_TYPE.G3;
            } else {
                // Every cellular subtype not listed above, including unknown ones, counts as 2G; a
                // GPRS or EDGE subtype, for example, lands here.
                networkType = NETWORK_TYPE.G2;
            }
        }
        return networkType;
    }

    /**
     * 網路類型
     */
    public enum NETWORK_TYPE {
        NONE("Unknown"),
        WIFI("WIFI"),
        G2("2G"),
        G3("3G"),
        G4("4G");

        /**
         * Display label; the label for NONE is "Unknown", which differs from its constant name.
         */
        private final String name;

        private NETWORK_TYPE(String s) {
            name = s;
        }

        public String getName() {
            return name;
        }
    }

    ;

    /**
     * 返回网络运营商
     *
     * @param application 应用
     * @return 运营商名称
     */
    public static String getNetworkOperatorName(Application application) {
        // Returned when there is no SIM operator code or when the code is in none of the groups
        // below.
        String telephonyCompanyName = "unknown";
        // 检测是否有SIM卡
        if (!hasSim(application.getApplicationContext())) {
            return telephonyCompanyName;
        }
        TelephonyManager tManager = (TelephonyManager) application.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        // getSimOperator gives the SIM's MCC+MNC digits; each group of codes maps to one fixed
        // carrier name, compared as exact strings.
        String operator = tManager.getSimOperator();
        if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
            telephonyCompanyName = "中国联通";

        } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator)) {
            telephonyCompanyName = "中国移动";
        } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
            telephonyCompanyName = "中国电信";
        }
        return telephonyCompanyName;
    }

    private static boolean hasSim(Context context) {
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty or null operator code is treated as no SIM; the caller then reads the code
        // again.
        return !TextUtils.isEmpty(tManager.getSimOperator());
    }

}
