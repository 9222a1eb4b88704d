/*
 * Tells whether the app holds a given permission, checked against the application context from
 * AppContextHolder.
 */
package app.device;

import android.content.pm.PackageManager;
import android.os.Build;

import app.context.AppContextHolder;

/**
 * 权限管理
 */

public class PermissionUtil {

    /**
     * 根据权限名检测当前是否拥有所需权限
     *
     * @param permissionName 权限名
     * @return 当前是否拥有此权限
     */
    public static boolean hasPermission(String permissionName) {
        // Below API 23 permissions are granted at install time, so every permission is reported as
        // held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        //noinspection ConstantConditions
        return AppContextHolder.getInstance().getContext()
                .checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED;
    }
}
