/*
 * Sends event reports through RequestExecutor, with one deferred path. reportEventAsync builds a
 * report on the thread pool but only stores its body in the static cachedData. clearCachedData
 * later sends that stored body and clears it once the request completes. reportEvent and
 * reportEventWithData send at once, as a token record and as an event report.
 */
package com.geetest.onelogin;

import org.json.JSONObject;

public class ResultCacheCleaner {
    /**
     * Holds at most one pending body, and each async report overwrites the previous one.
     */
    private static JSONObject cachedData;
    public static void reportEventAsync(final SessionData data,
                                        final String event,
                                        final JSONObject result) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ReportRequest reportRequest = ReportRequest.create(AppContextUtils.getAppContext(), data, null, event, result);
                try {
                    // The body is kept, not sent. If getRequestBody throws, the earlier cached
                    // value stays.
                    cachedData = reportRequest.getRequestBody();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void reportEvent(SessionData data) {
        TokenRecordRequest request = TokenRecordRequest.create(AppContextUtils.getAppContext(), data);
        RequestExecutor.getInstance().execute(request, null);
    }

    public static void clearCachedData() {
        // With nothing cached, no request is made.
        if (cachedData == null) {
            return;
        }
        ReportRequest reportRequest = ReportRequest.create(AppContextUtils.getAppContext(), null, cachedData,null, null);
        RequestExecutor.getInstance().execute(reportRequest, new ResponseCallback<Void>() {
            @Override
            public void onComplete(int code, String msg, Void data) {
                // Cleared on any completion code, so a failed send is not retried from here.
                cachedData = null;
            }
        });
    }

    public static void reportEventWithData(SessionData data,
                                           String event,
                                           JSONObject result) {
        // Null session data drops the event, while reportEventAsync accepts it.
        if (data == null) {
            return;
        }
        ReportRequest reportRequest = ReportRequest.create(AppContextUtils.getAppContext(), data, null, event, result);
        RequestExecutor.getInstance().execute(reportRequest, null);
    }
}
