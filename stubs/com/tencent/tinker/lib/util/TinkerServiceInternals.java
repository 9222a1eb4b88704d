// Stand-in for Tinker (com.tencent.tinker), which is not served here: kills the ":patch" process.
package com.tencent.tinker.lib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class TinkerServiceInternals {
    public static void killTinkerPatchServiceProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        String patchProcess = context.getPackageName() + ":patch";
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (patchProcess.equals(info.processName) && info.pid != Process.myPid()) {
                Process.killProcess(info.pid);
            }
        }
    }
}
