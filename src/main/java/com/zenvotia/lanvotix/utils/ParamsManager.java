/*
 * Singleton holding SDK settings: the time of the last report in a private SharedPreferences file,
 * and the report config, which starts as a default ReportConfigeInfo and is replaced when
 * requestLastReportConfigeInfo gets a reply. BuriedPointer.sApplication must be set before the
 * first getInstance, since the constructor opens the preferences from it.
 */
package com.zenvotia.lanvotix.utils;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;
import com.zenvotia.lanvotix.BuriedPointer;
import com.zenvotia.lanvotix.report.api.Api;
import com.zenvotia.lanvotix.report.confige.ReportConfigeInfo;

import java.util.HashMap;

import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;

public class ParamsManager {

    private static ParamsManager sCheckParamsHelper;
    private static String        NAME             = "BuriedPointer";
    private static String        KEY_LAST_REPORT_TIME = "last_report_time";


    private SharedPreferences sp;

    private ReportConfigeInfo mReportConfigeInfo;

    private ParamsManager() {
        sp = BuriedPointer.sApplication.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private Gson mGson = new Gson();

    public static ParamsManager getInstance() {
        if (sCheckParamsHelper == null) {
            synchronized (ParamsManager.class) {
                if (sCheckParamsHelper == null)
                    sCheckParamsHelper = new ParamsManager();
            }
        }
        return sCheckParamsHelper;
    }

    private boolean isMainThread() {
        // A thread without a Looper gets null here, so it counts as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public synchronized int getLastReportTimeInterval() {
        long lastTime = sp.getLong(KEY_LAST_REPORT_TIME, 0);
        // With no stored time, now is stored so the next call measures from it, but the value
        // returned on this call is still computed from 0.
        if (lastTime == 0) resetLastReportTime();
        return (int) ((System.currentTimeMillis() - lastTime) / 1000);
    }

    public synchronized ReportConfigeInfo getReportConfigeInfo() {
        // Until a remote config arrives, callers get a default instance, the same object on every
        // call.
        if (null == mReportConfigeInfo) {
            mReportConfigeInfo = new ReportConfigeInfo();
        }
        return mReportConfigeInfo;
    }

    public void requestLastReportConfigeInfo() {

        // subscribe off the main thread when called from it
        (isMainThread()
                ? Api.getInstance().getApolloByKye("sdbao.app.sddata.sdk.config").subscribeOn(Schedulers.io())
                : Api.getInstance().getApolloByKye("sdbao.app.sddata.sdk.config"))
                .subscribe(new Consumer<Response<HashMap>>() {
            @Override
            public void accept(Response<HashMap> response) throws Exception {
                // The string form of the "data" entry is parsed into a fresh ReportConfigeInfo
                // that replaces the current one; readers such as the report loop pick it up on
                // their next call.
                mReportConfigeInfo = mGson.fromJson(response.body().get("data").toString(), ReportConfigeInfo.class);
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure only the stack trace is printed, and the current config stays.
                new Exception(throwable).printStackTrace();
            }
        });

    }

    public synchronized void resetLastReportTime() {
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(KEY_LAST_REPORT_TIME, System.currentTimeMillis());
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // following getLong already sees it.
        edit.apply();
    }

}
