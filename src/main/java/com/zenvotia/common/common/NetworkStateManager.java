/*
 * A lazily created singleton that registers one connectivity receiver on the application context
 * and shares its listener set with that receiver. addListener adds to the set, and the receiver
 * calls every listener when connectivity changes. The receiver is unregistered in finalize.
 */
package com.zenvotia.common.common;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.zenvotia.common.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 网络状态管理类
 *
 */

public class NetworkStateManager {
    /**
     * Dereferences BaseApplication.getInstance(), so getInstance must not be called before
     * BaseApplication.onCreate has run.
     */
    private Context appContext = BaseApplication.getInstance().getApplicationContext();
    /**
     * A HashSet, so adding an equal listener twice has no effect.
     */
    private Set<NetworkStateListener> listeners = new HashSet<>();
    /**
     * 防止重复监听
     */
    private NetWorkStateReceiver receiver;

    private NetworkStateManager() {
        if (receiver == null) {
            receiver = new NetWorkStateReceiver(listeners);
            this.registerReceiver();
        }
    }


    /**
     * Double-checked locking on a volatile field, so only one instance is built even with
     * concurrent first calls.
     */
    public static NetworkStateManager getInstance() {
        if (instance == null) {
            synchronized (NetworkStateManager.class) {
                if (instance == null) {
                    instance = new NetworkStateManager();
                }
            }
        }
        return instance;
    }

    private static volatile NetworkStateManager instance;


    /**
     * 注册网络监听事件
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // On API 33 and later the overload taking an export flag is used; earlier releases lack
        // it.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }


    /**
     * 注销网络监听事件
     */
    private void unregisterReceiver() {
        appContext.unregisterReceiver(receiver);
        receiver = null;
    }


    /**
     * 添加一个监听器
     */
    public void addListener(NetworkStateListener listener) {
        // A null listener is ignored.
        if (listeners != null && listener != null) {
            this.listeners.add(listener);
        }
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.unregisterReceiver();
    }


    /**
     * 网络状态监听接口
     */
    public static interface NetworkStateListener {
        /**
         * isConnected 即是否连接了网络
         */
        public void onNetworkStateChanged(Context context, boolean isConnected);
    }

}
