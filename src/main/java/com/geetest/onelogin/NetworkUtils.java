/*
 * Classifies the current network as an integer code: 0 for no available network or an unrecognised
 * type, 1 for cellular, and for Wi-Fi either 2 or 3. Wi-Fi reports 3 only when the
 * CHANGE_NETWORK_STATE permission is held, a SIM is present and mobile data is switched on. The
 * SIM and mobile-data helpers are used only by that Wi-Fi branch.
 */
package com.geetest.onelogin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class NetworkUtils {
    @SuppressLint({"WrongConstant", "MissingPermission"})
    public static int getNetworkType(Context context) {
        NetworkInfo activeNetworkInfo = null;
        ConnectivityManager cm = null;
        // A failure while reading the connectivity service is printed and then handled like having
        // no active network, which returns 0 below.
        try{
            cm = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e){
            e.printStackTrace();
        }
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return 0;
        }

        //WIFI
        int type = activeNetworkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            boolean isPermission = PermissionChecker.hasPermission(context, Manifest.permission.CHANGE_NETWORK_STATE);
            boolean isSimReady = isSimReady(context);
            boolean isPreferredNetwork = false;
            // Mobile data is queried only when both checks pass; otherwise Wi-Fi reports 2 even if
            // mobile data is on.
            if (isPermission && isSimReady) {
                isPreferredNetwork = isMobileDataEnabled(context, cm);
            }
            return isPreferredNetwork ? 3 : 2;
        }
        //WWAN(cellular)
        else if (type == ConnectivityManager.TYPE_MOBILE) {
            return 1;
        }

        return 0;
    }

    @SuppressLint("WrongConstant")
    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any SIM state other than SIM_STATE_ABSENT, including unknown or locked states, counts as
        // ready.
        return tm != null && tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }

    private static boolean isMobileDataEnabled(Context context, ConnectivityManager connectivityManager) {
        try {
            // From API 26 the public TelephonyManager.isDataEnabled answers directly; on older
            // versions, or when no TelephonyManager is returned, the hidden getMobileDataEnabled
            // method is called by reflection, and any exception on either path yields false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tel != null) {
                    return tel.isDataEnabled();
                }
            }

            Method getMobileDataEnabled = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabled.setAccessible(true);
            return (Boolean) getMobileDataEnabled.invoke(connectivityManager);
        } catch (Exception e) {
            return false;
        }
    }
}
