package com.zenvotia.report;

import app.lanvotix.LanvoTixReporter;
import app.report3.BusinessReporter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvotia.lanvotix.bean.LanvoTixBIZ;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Entry of the business reports. A report goes to the buried-point SDK (app LanvoTixReporter) and,
 * once init has run, to the BusinessReporter, which stores it in the database and uploads the
 * stored rows to the log server. businessReport uploads in batches; businessReportImmediately
 * uploads at once.
 */
public class ReportUtils {

    public static String appKey;
    public static LanvoTixBIZ biz;

    private static volatile BusinessReporter sReporter;
    private static final Gson GSON = new Gson();
    /** One thread, so the reporter's database work and uploads never overlap. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "business-report");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ReportUtils() {
    }

    /**
     * A second call is ignored.
     */
    public static synchronized void init(String appKey, LanvoTixBIZ biz) {
        if (sReporter != null) {
            return;
        }
        ReportUtils.appKey = appKey;
        ReportUtils.biz = biz;
        sReporter = new BusinessReporter();
    }

    public static boolean isInit() {
        return sReporter != null;
    }

    public static void businessReport(BusinessNo.BusinessEventType type, String elementCode, CustomParams params) {
        report(type, elementCode, params, false);
    }

    public static void businessReportImmediately(BusinessNo.BusinessEventType type, String elementCode, CustomParams params) {
        report(type, elementCode, params, true);
    }

    private static void report(BusinessNo.BusinessEventType type, String elementCode, CustomParams params, final boolean immediately) {
        if (type == null) {
            return;
        }
        LanvoTixReporter.getInstance().report(type, elementCode, params, immediately);

        final BusinessReporter reporter = sReporter;
        if (reporter == null) {
            return;
        }
        final BusinessNo record = new BusinessNo();
        record.operation = type.getName();
        record.elementCode = elementCode;
        if (params != null && !params.isEmpty()) {
            JsonObject extInfo = GSON.toJsonTree(params).getAsJsonObject();
            record.extInfo = extInfo;
        }
        // The database and the upload run off the caller's thread, one report at a time.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                reporter.report2(record, immediately);
            }
        });
    }
}
