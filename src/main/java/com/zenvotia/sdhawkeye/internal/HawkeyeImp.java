/*
 * Holds the experiment list fetched from the server and answers lookups by trigger key. `init`
 * stores the settings once and starts a request; on a valid response the result is kept in memory,
 * written to a private file, and re-delivered to registered callbacks on the main thread.
 * Synchronous lookups read memory first, falling back to the file. Each key's first match records
 * its experiment and reports every recorded experiment through `BuriedPointer`.
 */
package com.zenvotia.sdhawkeye.internal;

import io.reactivex.functions.Consumer;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvotia.lanvotix.BuriedPointer;
import com.zenvotia.lanvotix.bean.LanvoTixABTest;
import com.zenvotia.lanvotix.bean.LanvoTixCustomParmas;
import com.zenvotia.lanvotix.bean.LanvoTixEvent;
import com.zenvotia.sdhawkeye.api.HawkeyeApiImp;
import com.zenvotia.sdhawkeye.callback.HawKeyeCallback;
import com.zenvotia.sdhawkeye.callback.HawkeyeDataCallback;
import com.zenvotia.sdhawkeye.internal.bean.HawkeyeParams;
import com.zenvotia.sdhawkeye.internal.bean.HawkeyeResult;
import com.zenvotia.sdhawkeye.internal.bean.Result;
import com.zenvotia.sdhawkeye.internal.utils.NetworkInfoUtils;
import com.zenvotia.sdhawkeye.internal.utils.Tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

import scheduler.IoScheduler;

import mainthread.MainScheduler;

public class HawkeyeImp implements IHawkeye {
    private static final String TAG = "HawkeyeImp";
    private static final String FILE_NAME = "hawkeye_config";

    private static HawkeyeImp sHawkeyeImp;
    /**
     * Makes `init` run once; later calls are ignored even with different arguments.
     */
    private boolean sIsInit = false;
    private Application mApplication;
    private int mProjectId;
    private String mBiz;
    private String mDeviceId;
    private boolean mIsDebug;
    private HawKeyeCallback mHawKeyeCallback;
    private Gson mGson = new Gson();

    /**
     * Result list from the latest successful response or from the disk file; null or empty counts
     * as no memory cache.
     */
    private List<HawkeyeResult.ResultBean> mHawkeyResultList;
    /**
     * Insertion-ordered, one entry per key matched at least once; its full contents are sent on
     * each new report.
     */
    private LinkedHashMap<String, HawkeyeResult.ResultBean> mTriggeredMap = new LinkedHashMap<>();
    /**
     * Weak references leave callbacks owned by the caller; one callback per key, a later
     * registration replacing the earlier.
     */
    private ArrayMap<String, WeakReference<HawkeyeDataCallback>> mKey2CallbackMap = new ArrayMap<>();

    private HawkeyeImp() {
    }

    private void cacheDisk(HawkeyeResult data) {
        String result = mGson.toJson(data);
        saveTextToFile(result);
    }

    /**
     * Replaces the list reference; the triggered map is not cleared.
     */
    private void cacheMomery(List<HawkeyeResult.ResultBean> data) {
        mHawkeyResultList = data;
    }

    private File getHawkeyeDataFile() {
        return new File(mApplication.getFilesDir(), FILE_NAME);
    }

    /**
     * Same instance as `getInstance`, typed as the concrete class so callers can reach `isDebug`.
     */
    public static HawkeyeImp getHawkeyeImpInstance() {
        if (sHawkeyeImp == null) {
            synchronized (HawkeyeImp.class) {
                if (sHawkeyeImp == null) {
                    sHawkeyeImp = new HawkeyeImp();
                }
            }
        }
        return sHawkeyeImp;
    }

    public static IHawkeye getInstance() {
        if (sHawkeyeImp == null) {
            synchronized (HawkeyeImp.class) {
                if (sHawkeyeImp == null) {
                    sHawkeyeImp = new HawkeyeImp();
                }
            }
        }
        return sHawkeyeImp;
    }

    /**
     * An empty file counts as no cache.
     */
    private boolean hasDiskCache() {
        File hawkeyeFile = getHawkeyeDataFile();
        return hawkeyeFile.exists() && hawkeyeFile.length() > 0;
    }

    private boolean hasMemoryCache() {
        return mHawkeyResultList != null && mHawkeyResultList.size() > 0;
    }

    /**
     * Scans results in order and returns the first value whose ext-info key equals the trigger
     * key, cast unchecked to the caller's type. A miss returns null and records nothing. Example:
     * matching keys a then b sends two reports, the first with a's experiment, the second with a's
     * and b's.
     */
    private <T> T matchData(final String triggerKey) {
        if (mHawkeyResultList != null) {
            for (HawkeyeResult.ResultBean resultBean : mHawkeyResultList) {
                Map<String, Object> field = resultBean.getExtInfo();

                if (field != null) {
                    for (Map.Entry<String, Object> entry : field.entrySet()) {
                        if (entry.getKey().equals(triggerKey)) {
                            if (!mTriggeredMap.containsKey(triggerKey)) {
                                mTriggeredMap.put(triggerKey, resultBean);
                                // 上报埋点
                                reportHawkeyeLanvoTix();
                            }
                            return (T) entry.getValue();
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Re-matches every registered key against the fresh list; entries whose callback was collected
     * are skipped but stay in the map.
     */
    private void notifyAsyncData() {
        for (Map.Entry<String, WeakReference<HawkeyeDataCallback>> entry : mKey2CallbackMap.entrySet()) {
            final String triggerKey = entry.getKey();
            WeakReference<HawkeyeDataCallback> callbackWeakReference = entry.getValue();
            if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                notifyData(triggerKey, callbackWeakReference.get());
            }
        }
    }

    /**
     * The callback is invoked even when the value is null, so a key absent from the new data is
     * still reported back.
     */
    private <T> void notifyData(final String triggerKey, final HawkeyeDataCallback<T> callback) {
        final T value = matchData(triggerKey);
        if (callback != null) {
            callback.hawkeyeDataCallback(value);
        }
    }

    /**
     * Any failure, including unparsable content, yields null, which `getData` treats as no data.
     */
    private HawkeyeResult readDiskCache() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            File fileData = getHawkeyeDataFile();

            FileInputStream in = new FileInputStream(fileData);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                // Bytes are collected whole and decoded once, so multi-byte characters stay
                // intact across chunk boundaries.
                bytes.write(buffer, 0, length);
                buffer = new byte[1024];
            }
            in.close();
            return mGson.fromJson(bytes.toString(), HawkeyeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds one experiment id/version pair per triggered key, in trigger order.
     */
    private void reportHawkeyeLanvoTix() {
        List<LanvoTixABTest> testCodes = new ArrayList<>();
        for (Map.Entry<String, HawkeyeResult.ResultBean> entry : mTriggeredMap.entrySet()) {
            HawkeyeResult.ResultBean resultBean = entry.getValue();
            testCodes.add(new LanvoTixABTest(resultBean.getExperimentId().intValue(), resultBean.getVersion()));
        }

        LanvoTixCustomParmas lanvoTixCustomParmas = new LanvoTixCustomParmas().setTestCode(testCodes);
        Log.e(TAG, "开始上报鹰眼埋点");
        BuriedPointer.report(LanvoTixEvent.EVENT_HAWKEYE, "", lanvoTixCustomParmas, null, true);
    }

    private void saveTextToFile(String data) {
        FileOutputStream fileOutputStream = null;
        File fileData = getHawkeyeDataFile();

        try {
            fileOutputStream = new FileOutputStream(fileData);
            fileOutputStream.write(data.getBytes());
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Memory is updated before the file write, so lookups see new data even if the write fails.
     */
    public void cacheData(HawkeyeResult data) {
        if (data != null && data.getResult() != null) {
            cacheMomery(data.getResult());
            cacheDisk(data);
        }
    }

    @Override
    public <T> T getData(String triggerKey) {
        // The file is read only when memory is empty; a non-empty disk result is then promoted to
        // memory.
        if (hasMemoryCache()) {
            return matchData(triggerKey);
        } else if (hasDiskCache()) {
            HawkeyeResult result = readDiskCache();
            if (!hasMemoryCache()) {
                // An empty or unreadable disk result leaves memory unset, so each later lookup
                // reads the file again.
                if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                    cacheMomery(result.getResult());
                    return matchData(triggerKey);
                }
            }
        }

        return null;
    }

    @Override
    public void init(Application app, int projectId, String deviceId, String biz, boolean isDebug, HawKeyeCallback callback) {
        if (sIsInit) {
            return;
        }

        sIsInit = true;
        mApplication = app;
        mProjectId = projectId;
        mBiz = biz;
        mIsDebug = isDebug;
        mHawKeyeCallback = callback;
        mDeviceId = deviceId;
        // The request starts at once; until it succeeds, lookups depend on the disk file.
        requestData();
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    public void requestData() {
        HawkeyeParams params = new HawkeyeParams();
        // Project id is sent as a string, e.g. 7 becomes "7".
        params.projectId = "" + mProjectId;
        params.biz = mBiz;
        params.selfTag = mDeviceId;
        params.platform = "app";
        params.sdkVersion = "2.2.4";

        JSONObject systemInfo = new JSONObject();
        JSONObject extInfo = new JSONObject();
        try {
            DisplayMetrics dm = mApplication.getResources().getDisplayMetrics();
            systemInfo.put("app_v", Tools.getAppVersion(mApplication));
            systemInfo.put("os", "Android");
            systemInfo.put("os_v", Build.VERSION.SDK_INT);
            systemInfo.put("d_i", Build.BRAND);
            systemInfo.put("d_m", Build.MODEL);
            systemInfo.put("d_t", NetworkInfoUtils.getAPNType(mApplication).getName());
            systemInfo.put("s_w", dm.widthPixels);
            systemInfo.put("s_h", dm.heightPixels);

            // A null token removes the key from the JSON object, so the ext info becomes `{}`.
            extInfo.put("authorizationV2", mHawKeyeCallback.getToken());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        params.systemInfo = systemInfo.toString();
        params.extInfo = extInfo.toString();

        // Network work runs on the IO scheduler; caching, the file write and callbacks run on the
        // main scheduler.
        HawkeyeApiImp.getInstance()
                .requestHawkeye(params)
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(new Consumer<Response<Result<HawkeyeResult>>>() {
                    @Override
                    public void accept(Response<Result<HawkeyeResult>> result) throws Exception {
                        // All checks must pass, including an exact 200 and a zero body code;
                        // otherwise the response is dropped silently and no callback fires.
                        if (result.isSuccessful()
                                && result.code() == 200
                                && result.body() != null
                                && result.body().getCode() == 0
                                && result.body().getData() != null
                                && result.body().getData().getResult() != null) {
                            cacheData(result.body().getData());
                            Log.e(TAG, "异步获取鹰眼  网络数据");
                            notifyAsyncData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Log.e(TAG, "数据请求失败 = " + throwable.getMessage());
                    }
                });
    }

    @Override
    public <T> void getData(String triggerKey, HawkeyeDataCallback<T> callback) {
        // An empty key or null callback is not registered, though a memory-cache lookup below
        // still runs.
        if (!TextUtils.isEmpty(triggerKey) && callback != null) {
            mKey2CallbackMap.put(triggerKey, new WeakReference(callback));
        }

        // Only memory is checked here, so disk-cached data is not delivered until the network
        // result arrives.
        if (hasMemoryCache()) {
            Log.e(TAG, "异步获取鹰眼  有内存数据");
            notifyData(triggerKey, callback);
        }
    }
}
