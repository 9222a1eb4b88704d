/*
 * Holds one process-wide application Context, found reflectively through the platform's current
 * activity thread when none was supplied. It also reports whether the code runs in the app's main
 * process or on the main thread. isMainProcess reads the stored context directly, so init or
 * getAppContext must have filled it first.
 */
package com.geetest.onelogin;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppContextUtils {

    private static Context appContext;

    /**
     * A null argument triggers the reflective lookup. Otherwise the application context is stored,
     * not the argument, so an Activity passed in is not kept alive.
     */
    public static void init(Context context) {
        if (context == null) {
            appContext = getAppContext();
        } else {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Lazily filled: once a context is cached, it is returned without reflection. Any failure is
     * printed and swallowed, and the result stays null.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Object am = activityThread.getDeclaredMethod("currentActivityThread").invoke(activityThread);
                if (am != null) {
                    Context application = (Context) am.getClass().getDeclaredMethod("getApplication").invoke(am);
                    if (application != null) {
                        appContext = application;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return appContext;
    }

    public static boolean isMainProcess() {
        String pkg = appContext.getPackageName();
        String name = readProcessName(android.os.Process.myPid());
        // An empty or unreadable process name counts as the main process. Otherwise the name must
        // equal the package name exactly, so a secondary process such as pkg:remote yields false.
        return TextUtils.isEmpty(name) || name.equals(pkg);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void reset() {
        appContext = null;
    }

    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim also strips trailing NUL characters from cmdline, because they sort below
                // the space character.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Reached only after an exception; isMainProcess then treats the process as the main one.
        return null;
    }
}
