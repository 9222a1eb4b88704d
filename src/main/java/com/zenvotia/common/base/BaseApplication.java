/*
 * An abstract application base that runs AppInitializer from attachBaseContext, before any other
 * component starts. onCreate then sets up the process-wide state once: the static instance,
 * AppMonitor, activity lifecycle tracking, a global RxJava error handler and the logger adapter. A
 * static flag makes later onCreate calls return early. The memory and termination callbacks only
 * log this object and the process id.
 */
package com.zenvotia.common.base;

import app.util.Logger;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import app.logger.PrinterAdapter;
import app.logger.PrettyLogger;

import app.lifecycle3.ActivityTrackingCallbacks;

import io.reactivex.functions.Consumer;
import monitor.AppMonitor;
import io.reactivex.plugins.RxJavaPlugins;
import startup.AppInitializer;

public abstract class BaseApplication extends Application {
    private final String tag = BaseApplication.class.getSimpleName();

    /**
     * Static so the guard holds for the whole process. It is set before any other setup in
     * onCreate.
     */
    private static boolean initialized;//避免重复初始化

    private static BaseApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }


    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private void initLogger() {
        PrettyLogger prettyLogger = PrettyLogger
                .newBuilder()
                .setShowThreadInfo(false)  // 显示线程信息
                .setMethodOffset(0)        // 调整偏移，显示到方法调用的地方
                .setMethodCount(7)         // 日志中的方法数量
                .setTag("")              // 全局日志标记
                .build();
        // 添加日志打印适配器
        app.logger.Logger.addAdapter(new PrinterAdapter(prettyLogger) {
        });
    }

    private void initRxErrorHandler() {
        // Installs a process-wide handler for errors RxJava cannot deliver to a subscriber. The
        // stack trace is logged at both info and wtf level.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.info(null, "" + android.util.Log.getStackTraceString(throwable));
                Logger.wtf(null, "" + android.util.Log.getStackTraceString(throwable));
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so AppInitializer cannot rely on getInstance, which is still null.
        initBaseSdk();
    }


    /**
     * 注册activity生命周期回调
     */
    public void registerLifecycleCallbacks() {
        // A second call returns here, so the callbacks are registered at most once.
        if (lifecycleCallbacks != null) {
            return;
        }
        lifecycleCallbacks = new ActivityTrackingCallbacks();

        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    protected void initBaseSdk() {
        AppInitializer.init(this);
    }

    /**
     * Application创建时触发
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // A repeated call returns here and leaves the instance unchanged.
        if (initialized) return;
        initialized = true;
        instance = this;
        Logger.warn(tag, "onCreate() " + this.toString() + "pid:" + Process.myPid());

        Logger.verbose(tag, "isAppMainProcess");

        // Runs before the lifecycle callbacks and the Rx handler are installed.
        AppMonitor.init(this);

        registerLifecycleCallbacks();

        initRxErrorHandler();

        //========== 日志配置  ==========
        initLogger();
    }

    //手机内存资源不足时
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.warn(tag, this.toString() + "pid:" + Process.myPid());
    }


    //终止进程时
    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.warn(tag, "onTerminate()" + this.toString() + "pid:" + Process.myPid());
    }

    // 系统要求释放内存时调用
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.warn(tag, "onTrimMemory()" + this.toString() + "pid:" + Process.myPid());
    }

}
