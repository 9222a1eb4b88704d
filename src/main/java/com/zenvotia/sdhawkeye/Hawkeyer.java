/*
 * Public entry point that sets up the event-reporting library and the experiment-config singleton,
 * then serves experiment values by trigger key. The public `init` overloads first initialise
 * `BuriedPointer`, then start `HawkeyeImp`, which at once sends a network request for experiment
 * data. Both `getData` forms delegate to that singleton, so `init` must run before them: the
 * synchronous lookup reads the app files directory from the stored `Application` when the memory
 * cache is empty.
 */
package com.zenvotia.sdhawkeye;

import android.app.Application;

import com.zenvotia.lanvotix.BuriedPointer;
import com.zenvotia.lanvotix.BuriedPointerCallback;
import com.zenvotia.lanvotix.bean.LanvoTixBIZ;
import com.zenvotia.sdhawkeye.callback.HawKeyeCallback;
import com.zenvotia.sdhawkeye.callback.HawkeyeDataCallback;
import com.zenvotia.sdhawkeye.internal.HawkeyeImp;

public class Hawkeyer {
    /**
     * Reached only through the public overloads, which build the token callback passed here.
     */
    private static void init(Application application,
                             int projectId,
                             String deviceId,
                             String biz,
                             boolean isDebug,
                             HawKeyeCallback hawKeyeCallback) {
        HawkeyeImp.getInstance().init(application, projectId, deviceId, biz, isDebug, hawKeyeCallback);
    }

    /**
     * 该API的线程安全由调用方保证
     *
     * @param triggerKey key
     * @param <T>        数据类型
     * @return 有值则返回，无值则 null
     */
    public static <T> T getData(final String triggerKey) {
        // Returns null when neither memory nor disk holds a result whose ext info contains the
        // key; the first successful match of a key also triggers an event report.
        return HawkeyeImp.getInstance().getData(triggerKey);
    }

    /**
     * 异步接口
     * 说明：注册 callback，若已有内存数据则立即通过 callback 返回
     * 初始化时发起的网络请求返回之后，获取到最新的数据，再通过 callback 发送给调用方
     *
     * @param triggerKey key
     * @param callback   最新数据
     */
    public static <T> void getData(final String triggerKey, final HawkeyeDataCallback<T> callback) {
        // The callback may fire twice: now if memory data exists, and again when the init request
        // succeeds.
        HawkeyeImp.getInstance().getData(triggerKey, callback);
    }

    public static void init(
            Application application,
            LanvoTixBIZ biz, String appKey, String appSecret, String deviceId,
            String accountId, int projectId, boolean isDebug,
            final BuriedPointerCallback buriedPointerCallback) {
        // Same as the full overload with the reporting library's debug flag off.
        init(application, biz, appKey, appSecret, deviceId, accountId, projectId, isDebug, false, buriedPointerCallback);
    }

    public static void init(
            Application application,
            LanvoTixBIZ biz, String appKey, String appSecret, String deviceId,
            String accountId, int projectId, boolean isDebug, boolean isLanvoTixDebug,
            final BuriedPointerCallback buriedPointerCallback) {
        // Runs before the Hawkeye init because that init immediately builds a request, and matched
        // experiments are later reported through `BuriedPointer`.
        BuriedPointer.init(application, biz, appKey, appSecret, deviceId, accountId, isLanvoTixDebug, buriedPointerCallback);
        // `biz` must be non-null here since its `getBiz()` string is passed on.
        init(application, projectId, deviceId, biz.getBiz(), isDebug, new HawKeyeCallback() {
            @Override
            public String getToken() {
                // With no callback the token is null, so the request's ext info ends up without an
                // authorization entry.
                if (buriedPointerCallback != null) {
                    return buriedPointerCallback.getAuthorization();
                }

                return null;
            }
        });
    }
}
