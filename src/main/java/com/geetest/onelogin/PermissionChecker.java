/*
 * Reports which networking permissions the host app holds, as a bit mask with one bit for each
 * entry of REQUIRED_PERMISSIONS.
 */
package com.geetest.onelogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

    private final static byte[] permissionBits = {
            0x01, 0x02, 0x04, 0x08,
            0x10, 0x20, 0x40
    };

    private final static String[] REQUIRED_PERMISSIONS = {
            "android.permission.INTERNET",
            "android.permission.CHANGE_NETWORK_STATE",
            "android.permission.CHANGE_WIFI_STATE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.ACCESS_NETWORK_STATE",
    };

    public static int getPermissionMask(Context context) {
        int permissionMask = 0;
        int length = REQUIRED_PERMISSIONS.length;
        // Bit i is permissionBits[i] for REQUIRED_PERMISSIONS[i]. For example, if only INTERNET
        // and ACCESS_NETWORK_STATE are granted, the mask is 0x01 | 0x10 = 0x11.
        for (int i = 0; i < length; i++) {
            if (hasPermission(context, REQUIRED_PERMISSIONS[i])) {
                permissionMask |= permissionBits[i];
            }
        }
        return permissionMask;
    }

    @SuppressLint("WrongConstant")
    public static boolean hasPermission(Context context, String permission) {
        // Asks the PackageManager whether this app's own package holds the permission.
        int per = context.getPackageManager().checkPermission(permission, context.getPackageName());
        return PackageManager.PERMISSION_GRANTED == per;
    }
}
