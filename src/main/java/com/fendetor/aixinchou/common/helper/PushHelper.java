/*
 * Gathers static helpers for push notifications. They cover an in-memory enabled flag, a
 * once-a-day prompt timer stored under "time" in the "cache" preferences, the push registration
 * ID, the notification permission check, and navigation to the system notification settings.
 * showPermissionDialog records the prompt time before showing the dialog, so isPromptTimeout
 * returns false for the next 24 hours. The nested receiver turns a clicked push message into
 * navigation: a Flutter route, the native action dispatcher, or the splash route when the main
 * activity is not active.
 */
package com.fendetor.aixinchou.common.helper;

import app.util.Logger;
import app.util.SpUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.common.base.BaseApplication;
import com.fendetor.aixinchou.common.dialog.SdchouPushPermisionDialog;
import com.fendetor.aixinchou.main.MainActivity;

import app.push2.ActionDispatcher;
import app.push2.ActionItemInfo;
import app.util3.AppContext;

import java.util.HashMap;

import flutter.hybrid.RouteManager;
import app.router2.Router;

public class PushHelper {
    /**
     * Held only in memory, so it is true again each time the process starts.
     */
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 判断是否过了24小时
     */
    public static boolean isPromptTimeout() {
        long lastTime = System.currentTimeMillis();
        long time = SpUtils.getInstance().setSpName("cache").getLong("time", 0L);
        // A stored value of 0 means no prompt has been recorded, so it counts as timed out.
        if (time == 0) {
            return true;
        } else {
            long l = lastTime - time;
            // The threshold is 86,400,000 ms, which fits in an int. A prompt stored 25 hours ago
            // gives 90,000,000 ms and returns true; one stored 23 hours ago gives 82,800,000 ms
            // and returns false.
            return l > (1000 * 60 * 60 * 24);
        }
    }

    public static String getRegistrationId() {
        return JPushInterface.getRegistrationID(BaseApplication.getInstance().getApplicationContext());
    }


    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }



    /**
     * 打开app具体设置
     */
    private static void openAppDetailSettings() {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", AppContext.getPackageName(), null));
        AppContext.getContext().startActivity(intent);
    }

    public static void openNotificationSettings() {
        try {
            // API 26 and above have a per-app notification settings screen; older versions open
            // the app details page instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                openAppNotificationSettings();
            } else {
                openAppDetailSettings();
            }
        } catch (Exception e) {
            e.printStackTrace();
            openSystemSettings();
        }
    }

    /**
     * 打开 Android 8.0 以上的通知设置
     */
    private static void openAppNotificationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppContext.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, AppContext.getContext().getApplicationInfo().uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    private static void openSystemSettings() {
        try {
            Intent localIntent = new Intent(Settings.ACTION_SETTINGS);
            AppContext.getContext().startActivity(localIntent);
        } catch (Exception e) {
            // If even the general settings page cannot open, the error is only printed.
            e.printStackTrace();
        }
    }


    public static void recordPromptTime() {
        SpUtils.getInstance().setSpName("cache").putLong("time", System.currentTimeMillis());
    }

    public static void setEnabled(boolean enabled) {
        PushHelper.enabled = enabled;
    }

    public static void showPermissionDialog(ActivityDelegate activityDelegate) {
        // Recording first restarts the 24-hour window that isPromptTimeout checks.
        recordPromptTime();
        new SdchouPushPermisionDialog(activityDelegate).show();
    }

    /**
     * 推送点击事件
     */
    public static class PushMessageClickReciver extends BroadcastReceiver {
        Gson gson = new Gson();

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null when the intent carries no "data" extra; the splash branch passes null on in
            // that case.
            final ActionItemInfo actionItemInfo = intent.getParcelableExtra("data");
            Logger.debug(PushHelper.class.getSimpleName(), "PushMessageClickReciver = " + actionItemInfo);
            if (MainActivity.isActive) {
                // A value of "1" sends the item, serialised to JSON by Gson under
                // "messagePushData", to the Flutter message notice page; any other value hands it
                // to ActionDispatcher.
                if (MainActivity.flutterSwitch.equals("1")) {// 开关打开
                    String content = gson.toJson(actionItemInfo);
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put("messagePushData", content);
                    RouteManager.getInstance().openPathWithParams("/message/messageNotice", map);
                } else {// 开关关闭
                    ActionDispatcher.getInstance().dispatch(actionItemInfo);
                }
            } else {// 面板未启动
                // When MainActivity is not active, the app is entered through the splash route,
                // carrying the converted push data under "push_data", or null.
                Router.getInstance().buildPostcard("/main/splash").withParcelable("push_data", actionItemInfo == null ? null : ActionDispatcher.toPushData(actionItemInfo)).navigation();
            }
        }
    }
}
