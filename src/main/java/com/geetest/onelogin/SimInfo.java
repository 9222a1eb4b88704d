/*
 * Reads the SIM's operator code from the telephony service and maps it to a carrier type string.
 * One instance is kept per process and holds the application context. getOperatorType returns just
 * the type, while getOperatorInfo returns the raw code and its type from a single read.
 */
package com.geetest.onelogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class SimInfo {
    private final Context appContext;

    private static SimInfo instance;

    private SimInfo(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static SimInfo getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; later arguments are ignored.
            instance = new SimInfo(context);
        }
        return instance;
    }

    private String readSimOperator() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            // No telephony service yields an empty code, which maps to "0".
            return "";
        }
        return tm.getSimOperator();
    }

    @SuppressLint({"MissingPermission", "HardwareIds", "WrongConstant"})
    public String getOperatorType() {
        return toOperatorType(readSimOperator());
    }

    private String toOperatorType(String simOperator) {
        // Unlisted codes, including empty ones, keep "0"; for example "46001" becomes "2" and
        // "46011" becomes "3".
        String operatorType = "0";
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46007":
            case "46004":
                Logger.error("Demo_OneLogin", "中国移动");
                operatorType = "1";
                break;
            case "46001":
            case "46006":
            case "46009":
                Logger.error("Demo_OneLogin", "中国联通");
                operatorType = "2";
                break;
            case "46003":
            case "46005":
            case "46011":
                Logger.error("Demo_OneLogin", "中国电信");
                operatorType = "3";
                break;
            default:
                break;
        }
        return operatorType;
    }

    public String[] getOperatorInfo() {
        String simOperator = readSimOperator();
        return new String[]{simOperator, toOperatorType(simOperator)};
    }
}
