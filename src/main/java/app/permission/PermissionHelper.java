/*
 * Checks and requests Android runtime permissions through one process-wide singleton. A request
 * stores its callback under a random UUID, makes sure a single local broadcast receiver is
 * registered, then launches TransparentActivity with that UUID. When a matching broadcast arrives,
 * the receiver removes the callback by that UUID and calls onGranted or onDenied with the denied
 * permissions. Permission checks combine the package manager's grant state with the matching
 * app-op mode. The callback map and the registered flag are the state shared between requests and
 * results.
 */
package app.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvotia.module.common.permission.TransparentActivity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 权限控制
 */
public class PermissionHelper {

    /**
     * Set by the first request and never cleared here, so only one result receiver is ever
     * registered.
     */
    private boolean requesting;
    private ArrayMap<String, PermissionCallback> callbacks = new ArrayMap<>();

    private PermissionHelper() {

    }

    private static PermissionHelper instance;

    /**
     * A null callback yields an empty key, which takeCallback rejects, so that request's result
     * reaches no callback.
     */
    private String registerCallback(PermissionCallback callback) {
        if (callback != null) {
            String uuid = UUID.randomUUID().toString();
            callbacks.put(uuid, callback);
            return uuid;
        }
        return "";
    }

    /**
     * Rechecks inside the class lock so concurrent first calls create only one instance.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    private void registerResultReceiver(Context context) {
        //防止多次初始化
        if (!requesting) {
            requesting = true;
            LocalBroadcastManager.getInstance(context.getApplicationContext())
                .registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The broadcast must carry the extras key_uuid, key_result and
                        // key_permission; a missing key_result counts as denied.
                        String uuid = intent.getStringExtra("key_uuid");
                        PermissionCallback callback = takeCallback(uuid);
                        if (callback != null) {
                            if (intent.getBooleanExtra("key_result", false)) {
                                callback.onGranted();
                            } else {
                                callback.onDenied(
                                    intent.getStringArrayExtra("key_permission")
                                );
                            }
                        }
                    }
                },
                new IntentFilter(
                    "com.zenvotia.permission"));
        }
    }

    /**
     * Removing the entry rather than reading it means each callback fires at most once.
     */
    private PermissionCallback takeCallback(String uuid) {
        if (uuid == null || uuid.length() <= 0) {
            return null;
        }
        return callbacks.remove(uuid);
    }

    /**
     * Below Android M, or for an empty list, returns true; otherwise returns false at the first
     * permission that is denied or whose app-op mode is neither allowed nor foreground.
     */
    public boolean hasPermissions(Context context, List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        AppOpsManager appOpsManager = null;
        for (String permission : permissions) {
            int ret = context
                .checkPermission(permission, Process.myPid(), Process.myUid());
            if (ret == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            // Permissions with no app-op skip the second check; the AppOpsManager is fetched once,
            // on first need.
            String op = AppOpsManager.permissionToOp(permission);
            if (!TextUtils.isEmpty(op)) {
                if (appOpsManager == null) {
                    appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                }
                int mode = appOpsManager
                    .checkOpNoThrow(op, Process.myUid(), context.getPackageName());
                if (mode != AppOpsManager.MODE_ALLOWED && mode != AppOpsManager.MODE_FOREGROUND) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean hasPermissions(Context context, String... permissions) {
        return hasPermissions(context, Arrays.asList(permissions));
    }

    public void requestPermissions(Activity activity, String[] permissions, String title, String rationale,
        PermissionCallback callback) {
        requestPermissions(activity, permissions, title, rationale, true, callback);
    }

    public void requestPermissions(Activity activity, String[] permissions, String title, String rationale, boolean showRationale,
        PermissionCallback callback) {
        // Callback and receiver must be in place before TransparentActivity starts, because
        // results come back as broadcasts matched by this UUID.
        String uuid = registerCallback(callback);
        registerResultReceiver(activity);
        TransparentActivity.start(activity, permissions, title, rationale, uuid, showRationale);
    }


    public interface PermissionCallback extends Serializable {
        void onGranted();
        void onDenied(String[] deniedPermissions);
    }

}
