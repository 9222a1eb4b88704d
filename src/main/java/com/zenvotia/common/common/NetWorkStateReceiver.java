/*
 * A broadcast receiver that tracks the last known connectivity state. On each broadcast it queries
 * connectivity again and notifies every listener in the shared set, only when the state differs
 * from the stored one.
 */
package com.zenvotia.common.common;

import app.util.EmptyUtils;
import app.util.Logger;
import app.util.NetworkUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

/**
 * 网络状态广播
 *
 */

public class NetWorkStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetWorkStateReceiver";

    /**
     * The same set the manager owns, so listeners added after construction are still notified.
     */
    private Set<NetworkStateManager.NetworkStateListener> listeners;
    /**
     * Seeded at construction, so a first broadcast that matches the current state notifies no one.
     */
    private boolean isConnected = NetworkUtils.isNetworkAvailable();

    protected NetWorkStateReceiver(Set<NetworkStateManager.NetworkStateListener> listeners) {
        this.listeners = listeners;
    }

    private void notifyListeners(Context context, boolean isConnected) {
        if (!EmptyUtils.isCollectionEmpty(listeners)) {
            Logger.warn(TAG, "networkChange isConnected: " + isConnected + " " + "networkStateSetSize: " + listeners.size());

            for (NetworkStateManager.NetworkStateListener listener : listeners) {
                listener.onNetworkStateChanged(context, isConnected);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean isConnected = NetworkUtils.isNetworkAvailable();
        if (this.isConnected != isConnected) {//根据变化去修改
            this.notifyListeners(context, isConnected);
            // The stored value is updated after notifying, so it changes only on a real
            // transition.
            this.isConnected = isConnected;//修改存储的值IsConnected
        }
    }
}
