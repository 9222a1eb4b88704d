/*
 * Restarts the app when a broadcast has the sdc_action_main_page_restart action or reports that
 * the screen went off. Any other action is only logged. The restart happens only when
 * TinkerRestartHelper.needRestart() is true and isOnLaunchPage() holds. It then schedules
 * SplashActivity half a second ahead and kills its own process.
 */
package com.fendetor.aixinchou.tinker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import tracker.ActivityTracker;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.splash.SplashActivity;

public class TinkerRestartAppBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("Tinker", action + " : " + ActivityTracker.getTopActivity());
        //屏幕熄灭重启
        if (TextUtils.equals("sdc_action_main_page_restart", action)
                || TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)) {
            if (TinkerRestartHelper.needRestart()) {
                if (isOnLaunchPage()) {
                    Log.i("Tinker", "restart");
                    // The receiver unregisters itself from the delivering context before the
                    // process is killed.
                    context.unregisterReceiver(this);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                            new Intent(context, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
    }

    private boolean isOnLaunchPage() {
        Activity topActivity = ActivityTracker.getTopActivity();
        // When no top activity is tracked, this counts as being on the launch page and the restart
        // goes ahead.
        if (topActivity == null) {
            return true;
        }

        // Otherwise the app must be in the background and its top activity must be the splash or
        // main screen.
        return TinkerRestartHelper.isAppBackground()
                && (topActivity instanceof SplashActivity
                || topActivity instanceof MainActivity);
    }
}
