/*
 * Queries the ConnectivityManager of the BaseApplication context to report whether an active
 * network exists. It also classifies that network as none, Wi-Fi, 2G, 3G or 4G. Both methods look
 * up the service on each call and hold no state. The NetworkType enum carries a display label for
 * each class.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zenvotia.common.base.BaseApplication;

/**
 * 获取网络类型
 *
 */

public class NetworkUtils {

    /**
     * 检查网络是否开启
     *
     * @return true 开启 false 未开启
     */
    public static boolean isNetworkAvailable() {
        // Returns true only when there is an active network that reports isAvailable; a missing
        // service or no active network gives false.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * 获取当前网络类型
     *
     * @return 当前的网络类型（3G/4G/WiFi）
     */
    public static NetworkType getNetworkType() {

        NetworkType appNetType = NetworkType.NONE;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

        // With no active network, for example in airplane mode, the result is NONE.
        if (netInfo == null) {
            return appNetType;
        }

        int nType = netInfo.getType();

        if (nType == ConnectivityManager.TYPE_MOBILE) {

            // For example, HSPAP lands in the 3G list and maps to G3, while EDGE appears in
            // neither list and maps to G2.
            int nSubType = netInfo.getSubtype();

            // LTE and NR count as 4G, roaming or not; there is no separate 5G type. Mobile
            // subtypes not listed count as 2G.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE || nSubType == TelephonyManager.NETWORK_TYPE_NR) {
                appNetType = NetworkType.G4;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || nSubType == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                appNetType = NetworkType.G3;
            } else {
                appNetType = NetworkType.G2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            appNetType = NetworkType.WIFI;
        }
        // Transports other than mobile and Wi-Fi, such as Ethernet, keep the initial NONE.
        return appNetType;
    }

    /**
     * 网络类型
     */
    public enum NetworkType {
        NONE("UNKNOW"),
        WIFI("WIFI"),
        G2("2G"),
        G3("3G"),
        G4("4G");

        /**
         * Fixed text for each type, returned by getLabel; for example G4 carries "4G".
         */
        private final String label;

        NetworkType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

}
