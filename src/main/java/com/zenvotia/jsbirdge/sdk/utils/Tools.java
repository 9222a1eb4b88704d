/*
 * Tracks the app's activities and its foreground state through one static callback registered on
 * the Application. Each created activity is pushed onto a shared stack and removed on destruction,
 * so currentActivity returns the latest created one still alive. A counter of started activities
 * drives notices to weakly held front and background listeners. registLifecycleListener must run
 * before getScreenWH and before the stack or counter can change, since it sets sApplication and
 * installs the callback.
 */
package com.zenvotia.jsbirdge.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.zenvotia.jsbirdge.sdk.interfaces.IAppBackgroundInter;
import com.zenvotia.jsbirdge.sdk.interfaces.IAppFrontInter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 存放的是工具，以及 APP前后台切换监听
 */

public class Tools {

    public static Application sApplication;
    private static Stack<Activity> sActivityStack = new Stack<>();
    @SuppressLint("StaticFieldLeak")
    private static SimpleActivityLifecycleCallback sSimpleActivityLifecycleCallback;
    /**
     * Listeners are held by WeakReference so registering does not keep them alive. Entries whose
     * referent was collected are skipped when notifying but stay in the list until cleared.
     */
    private static List<WeakReference<IAppBackgroundInter>> sAppBackgroundImps;
    private static List<WeakReference<IAppFrontInter>> sAppFrontImps;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; it is zero only when
     * none is started.
     */
    private static int appCount = 0;

    static {
        sAppBackgroundImps = new ArrayList<>();
        sAppFrontImps = new ArrayList<>();
    }

    private static void notifyAppBackground(int startApp) {
        for (WeakReference<IAppBackgroundInter> weakReference : sAppBackgroundImps) {
            if (weakReference.get() != null) {
                // The flag is true only when the count just dropped to zero. Example: with
                // activity A then B shown, stopping A gives 1, so false; stopping B gives 0, so
                // true.
                weakReference.get().appIsBackGround(startApp == 0);
            }
        }
    }

    private static void notifyAppFront(int startApp) {
        for (WeakReference<IAppFrontInter> weakReference : sAppFrontImps) {
            if (weakReference.get() != null) {
                // True only on the start that raised the count from 0 to 1, when the app comes to
                // the front; starting a second activity gives 2, so false.
                weakReference.get().appIsFront(startApp == 1);
            }
        }
    }

    public static void clearAppFrontAndBackListener() {//清除所有的引用
        sAppBackgroundImps.clear();
        sAppFrontImps.clear();
    }

    public static Activity currentActivity() {
        if (sActivityStack.isEmpty()) {
            return null;
        } else {
            // The top is the most recently created activity not yet destroyed, which need not be
            // the resumed one.
            return sActivityStack.lastElement();
        }
    }

    public static Stack<Activity> getAllActivity() {
        return sActivityStack;
    }

    /**
     * 获取App版本号
     * @return versionName--版本号
     */
    public static String getAppVersion() {
        // Stays empty when the package lookup throws NameNotFoundException.
        String versionName = "";
        try {
            Context context = currentActivity();
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int[] getScreenWH() {
        DisplayMetrics dm = sApplication.getResources().getDisplayMetrics();
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;
        // Width and height in pixels, in that order.
        return new int[]{screenW, screenH};
    }

    public static void registLifecycleListener(Application app) {
        Tools.sApplication = app;
        sSimpleActivityLifecycleCallback = new SimpleActivityLifecycleCallback();
        // 注册监听每个activity的生命周期,便于堆栈式管理
        app.registerActivityLifecycleCallbacks(sSimpleActivityLifecycleCallback);
    }

    public static void release() {
        sActivityStack.clear();
    }

    public static void releaseActivity(Activity activity) {
        Iterator<Activity> iterator = sActivityStack.iterator();
        while (iterator.hasNext()) {
            // Compares by identity and keeps scanning, so every occurrence of the same instance is
            // removed.
            if (iterator.next() == activity) {
                iterator.remove();
            }
        }
    }

    public static void removeAppBackgroundListener(IAppBackgroundInter appBackgroundImp) {
        for (WeakReference<IAppBackgroundInter> weakReference : sAppBackgroundImps) {
            if (weakReference.get() != null && weakReference.get().equals(appBackgroundImp)) {
                // Breaking right after the remove ends the for-each before its iterator is used
                // again on the modified list.
                sAppBackgroundImps.remove(weakReference);
                break;
            }
        }
    }

    public static void removeAppFrontListener(IAppFrontInter appFrontImp) {
        for (WeakReference<IAppFrontInter> weakReference : sAppFrontImps) {
            if (weakReference.get() != null && weakReference.get().equals(appFrontImp)) {
                sAppFrontImps.remove(weakReference);
                break;
            }
        }
    }


    public static void setAppBackgroundListener(IAppBackgroundInter appBackgroundImp) {
        sAppBackgroundImps.add(new WeakReference<>(appBackgroundImp));
    }

    public static void setAppFrontListener(IAppFrontInter appFrontImp) {
        sAppFrontImps.add(new WeakReference<>(appFrontImp));
    }

    private static class SimpleActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        /**
         * Holds the resumed activity, set in onActivityResumed and reset to null in
         * onActivityPaused.
         */
        public Activity current;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Each creation pushes, so the stack order follows creation order.
            sActivityStack.push(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Iterator<Activity> iterator = sActivityStack.iterator();
            synchronized (this) {
                while (iterator.hasNext()) {
                    Activity next = iterator.next();
                    if (next == activity) {
                        iterator.remove();
                    }
                }
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {
            this.current = null;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            this.current = activity;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            appCount++;
            notifyAppFront(appCount);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            appCount--;
            notifyAppBackground(appCount);
        }

    }


}
