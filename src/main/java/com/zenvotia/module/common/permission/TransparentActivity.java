/*
 * Runs a runtime permission request in its own activity and reports the outcome as a
 * LocalBroadcastManager broadcast with action "com.zenvotia.permission", tagged with the caller's
 * uuid. Callers use start(), which packs the permissions, title, description, uuid and dialog flag
 * into the intent. onCreate reads these back, shows the title and description, and asks only for
 * permissions not yet granted. If nothing needs asking, or the device is below API 23, it finishes
 * and reports success at once. Otherwise onRequestPermissionsResult reports success or, sometimes
 * after a dialog offering the app settings screen, reports denial.
 */
package com.zenvotia.module.common.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.lifecycle3.LayoutIds;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请运行时权限，并通过本地广播回传结果
 */
public class TransparentActivity extends Activity {
    /**
     * Maps permission names to the line shown in the settings dialog; several permissions share
     * one label, and permissions missing from the map add no line.
     */
    private static final Map<String, String> permissionLabels = new HashMap<>();
    /**
     * The dialog text is built as prefix, then one line per distinct label, then suffix.
     */
    private static String messagePrefix = "亲爱的用户 \n\n" + "软件部分功能需要请求您的手机权限，请允许以下权限：\n\n";
    private static String messageSuffix = "\n" + "请到 “应用信息 -> 权限” 中授予！";
    private static String positiveButtonText = "去手动授权";
    private static String negativeButtonText = "取消";

    static {
        permissionLabels.put("android.permission.READ_CALL_LOG", "--电话");
        permissionLabels.put("android.permission.READ_PHONE_STATE", "--获取手机信息");
        permissionLabels.put("android.permission.CALL_PHONE", "--拨打电话");
        permissionLabels.put("android.permission.WRITE_CALL_LOG", "--电话");
        permissionLabels.put("android.permission.USE_SIP", "--电话");
        permissionLabels.put("android.permission.PROCESS_OUTGOING_CALLS", "--电话");
        permissionLabels.put("com.android.voicemail.permission.ADD_VOICEMAIL", "--电话");
        permissionLabels.put("android.permission.CAMERA", "--相机/拍照");
        permissionLabels.put("android.permission.ACCESS_FINE_LOCATION", "--定位");
        permissionLabels.put("android.permission.ACCESS_COARSE_LOCATION", "--定位");
        permissionLabels.put("android.permission.READ_EXTERNAL_STORAGE", "--文件存储");
        permissionLabels.put("android.permission.WRITE_EXTERNAL_STORAGE", "--文件存储");
        permissionLabels.put("android.permission.RECORD_AUDIO", "--音视频/录音");
        permissionLabels.put("android.permission.READ_SMS", "--短信");
        permissionLabels.put("android.permission.RECEIVE_WAP_PUSH", "--短信");
        permissionLabels.put("android.permission.RECEIVE_MMS", "--短信");
        permissionLabels.put("android.permission.RECEIVE_SMS", "--短信");
        permissionLabels.put("android.permission.SEND_SMS", "--短信");
        permissionLabels.put("android.permission.READ_CELL_BROADCASTS", "--短信");
    }

    /**
     * Filled from the intent in onCreate; customDialog is read only when permissions is non-empty,
     * so otherwise it stays false.
     */
    String[] permissions;
    String permissionTitle;
    String permissionDesc;
    String uuid;
    boolean customDialog;

    /**
     * Success carries only the result flag and the uuid, not the permission list that notifyDenied
     * sends.
     */
    private void notifyGranted(Application application) {
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("com.zenvotia.permission").putExtra("key_result", true).putExtra("key_uuid", uuid));
    }

    /**
     * An empty array passes here, so the caller checks length > 0 separately to treat an empty
     * result as denial.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: CAMERA, READ_SMS and SEND_SMS give two lines, the camera label and one SMS label,
     * since both SMS permissions share a label. A null or empty array gives a lone newline, and an
     * array with no mapped permissions gives an empty string.
     */
    private String buildPermissionMessage(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return "\n";
        }
        StringBuilder sb = new StringBuilder();
        List<String> tempLabel = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            String label = permissionLabels.get(perm);
            if (label != null && !tempLabel.contains(label)) {
                tempLabel.add(label);
                sb.append(label);
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Denial also sends the permission names and whether the settings button was chosen, so the
     * receiver can tell the two outcomes apart.
     */
    private void notifyDenied(Application application, String[] permissions, boolean setting) {
        LocalBroadcastManager.getInstance(application).sendBroadcast(
                new Intent("com.zenvotia.permission")
                        .putExtra("key_result", false)
                        .putExtra("key_uuid", uuid)
                        .putExtra("key_permission", permissions)
                        .putExtra("key_open_setting", setting));
    }

    /**
     * The Application context is taken before finish() and used for the send; the order is finish,
     * drop the exit animation, then broadcast.
     */
    private void finishDenied(String[] permissions, boolean setting) {
        Application application = getApplication();
        finish();
        overridePendingTransition(0, 0);
        notifyDenied(application, permissions, setting);
    }

    /**
     * Opens without an animation; the outcome comes back only as a "com.zenvotia.permission"
     * broadcast carrying this uuid.
     */
    public static void start(Activity activity, String[] permissions, String permissionTitle, String permissionDesc, String uuid, boolean customDialog) {
        Intent intent = new Intent(activity, TransparentActivity.class);
        intent.putExtra("key_permission", permissions);
        intent.putExtra("key_permissionTitle", permissionTitle);
        intent.putExtra("key_permissionDesc", permissionDesc);
        intent.putExtra("key_uuid", uuid);
        // This key must match the one onCreate reads back.
        intent.putExtra("key_custem_dialog", customDialog);
        activity.startActivity(intent);
        // Called right after startActivity so this launch shows no opening animation.
        activity.overridePendingTransition(0, 0);
    }

    @SuppressLint("Range")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int sdk = Build.VERSION.SDK_INT;
        // Lets the layout extend behind the status bar, with stable insets.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.transparentActivity);
        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra("key_permission");
        permissionTitle = intent.getStringExtra("key_permissionTitle");
        // Null title and description become empty strings, so setText and the isEmpty check below
        // always get a non-null value.
        if (permissionTitle == null) {
            permissionTitle = "";
        }
        permissionDesc = intent.getStringExtra("key_permissionDesc");
        if (permissionDesc == null) {
            permissionDesc = "";
        }
        uuid = intent.getStringExtra("key_uuid");
        // A null or empty permission array ends the activity without any broadcast, so a waiting
        // caller receives nothing.
        if (permissions != null && permissions.length > 0) {
            // Defaults to true when the caller did not set it.
            customDialog = intent.getBooleanExtra("key_custem_dialog", true);
            TextView tv = findViewById(ViewIds.permissionTitle);
            tv.setTextColor(getResources().getColor(android.R.color.white));
            tv.setTextSize(16f);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setText(permissionTitle);

            TextView tv2 = (TextView) findViewById(ViewIds.permissionDesc);
            tv2.setTextColor(getResources().getColor(android.R.color.white));
            tv2.setTextSize(14f);
            tv2.setText(permissionDesc);
            // Below API 23 permissions are granted at install time, so success is reported without
            // asking.
            if (sdk >= Build.VERSION_CODES.M) {
                List<String> permissionList = new ArrayList<>();
                for (String s : permissions) {
                    // Only permissions still denied are requested; with CAMERA already granted and
                    // RECORD_AUDIO denied, only RECORD_AUDIO is asked for.
                    if (ContextCompat.checkSelfPermission(TransparentActivity.this, s) == PackageManager.PERMISSION_DENIED) {
                        permissionList.add(s);
                    }
                }
                if (permissionList.size() > 0) {
                    String[] newPermissions = new String[permissionList.size()];
                    permissionList.toArray(newPermissions);
                    if (!TextUtils.isEmpty(permissionDesc)) {
                        tv2.setText(permissionDesc);
                    }
                    // The result arrives in onRequestPermissionsResult, which acts only on this
                    // request code, 1000.
                    ActivityCompat.requestPermissions(this, newPermissions, 1000);
                } else {
                    // Every permission is already granted, so success is reported without a
                    // prompt.
                    Application application = getApplication();
                    finish();
                    overridePendingTransition(0, 0);
                    notifyGranted(application);
                }
            } else {
                Application application = getApplication();
                finish();
                overridePendingTransition(0, 0);
                notifyGranted(application);
            }
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored and send no broadcast.
        if (requestCode == 1000) {
            // Success is reported only when every requested permission was granted.
            if (grantResults.length > 0 && allGranted(grantResults)) {
                Application application = getApplication();
                finish();
                overridePendingTransition(0, 0);
                notifyGranted(application);
            } else {
                // The settings dialog appears only when the dialog flag is on and the system
                // declines to show a rationale for the first permission, as it does once further
                // prompts are blocked. Only permissions[0] is checked.
                if (customDialog && (permissions != null && permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(TransparentActivity.this, permissions[0]))) {
                    String prefix = messagePrefix;
                    // The full requested array is passed, so labels of permissions granted in this
                    // round are listed too.
                    String msg = buildPermissionMessage(permissions);
                    String suffix = messageSuffix;
                    AlertDialog.Builder builder = new AlertDialog.Builder(TransparentActivity.this);
                    // Not cancelable, so the user must pick a button, and both buttons end in
                    // finishDenied.
                    builder.setCancelable(false);
                    builder.setMessage(prefix + msg + suffix);
                    builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If opening settings fails the error is only logged, and denial is
                            // still reported with setting=true.
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // These flags start the settings screen in a new task, keep it off
                                // the back stack and out of recents.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This activity finishes right after launching settings;
                            // key_open_setting=true tells the receiver the user chose to go there.
                            finishDenied(permissions, true);
                        }
                    });
                    builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishDenied(permissions, false);
                        }
                    });
                    builder.show();
                    // Returns so that denial is reported from the button handlers rather than
                    // right away.
                    return;
                }
                // Without the dialog, denial is reported at once with setting=false.
                finishDenied(permissions, false);
            }
        }
    }

}
