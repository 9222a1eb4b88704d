/*
 * Contract of the experiment store: a one-time `init`, a synchronous lookup by trigger key, and a
 * callback-based lookup.
 */
package com.zenvotia.sdhawkeye.internal;

import android.app.Application;

import com.zenvotia.sdhawkeye.callback.HawKeyeCallback;
import com.zenvotia.sdhawkeye.callback.HawkeyeDataCallback;

public interface IHawkeye {
    void init(Application app, int projectId, String deviceId, String biz, boolean isDebug, HawKeyeCallback callback);
    <T> T getData(final String triggerKey);
    <T> void getData(final String triggerKey, HawkeyeDataCallback<T> callback);
}
