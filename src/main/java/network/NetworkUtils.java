/*
 * Classifies the active connection as Wi-Fi, a mobile generation, or NONE, using
 * ConnectivityManager and TelephonyManager obtained through AppContext.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.util3.AppContext;

/**
 * Networks
 */

public class NetworkUtils {
    public enum NetworkType {
        NONE("UNKNOW"), WIFI("WIFI"), G2("2G"), G3("3G"), G4("4G");

        private final String label;

        NetworkType(String label) {
            this.label = label;
        }
    }

    /**
     * 获取当前的网络类型
     */
    public static NetworkType getNetworkType() {
        // NONE is returned when there is no active network, and also for any type other than Wi-Fi
        // or mobile, such as Ethernet.
        NetworkType type = NetworkType.NONE;

        ConnectivityManager cm = (ConnectivityManager) AppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        if (net == null) return type;

        switch (net.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                type = NetworkType.WIFI;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                int subType = net.getSubtype();
                TelephonyManager manager = (TelephonyManager) AppContext.getSystemService(Context.TELEPHONY_SERVICE);
                // Mobile subtypes map narrowly. LTE counts as 4G only when not roaming. UMTS and
                // HSDPA always count as 3G, and EVDO_0 counts as 3G only when not roaming.
                // Everything else, including roaming LTE, HSPA and NR, falls to 2G.
                if (subType == TelephonyManager.NETWORK_TYPE_LTE && !manager.isNetworkRoaming()) {
                    type = NetworkType.G4;
                } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                        || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || (subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !manager.isNetworkRoaming())) {
                    type = NetworkType.G3;
                } else {
                    type = NetworkType.G2;
                }
                break;
        }
        return type;
    }
}
