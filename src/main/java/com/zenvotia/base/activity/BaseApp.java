/*
 * Prepares process-wide services when the application starts. Dex installation runs in
 * attachBaseContext, before onCreate. onCreate then initialises AppContext, turns on router
 * debugging only when GlobalFlag.enabled, sets up toasts and hands the router the application
 * context.
 */
package com.zenvotia.base.activity;

import android.app.Application;
import android.content.Context;

import app.dex.DexInstaller;
import app.flag.GlobalFlag;
import app.router2.Router;
import app.toast.ToastCompat;
import app.util3.AppContext;

/**
 * app 基类
 */
public class BaseApp extends Application {

    private String TAG = getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        if (GlobalFlag.enabled) {
            Router.openDebug();
        }
        ToastCompat.init(this);

        Router.setAppContext(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so DexInstaller finishes before any code that
        // onCreate calls.
        super.attachBaseContext(base);
        DexInstaller.install(base);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
