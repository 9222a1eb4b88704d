/*
 * Each report goes out twice: at once to the LanvoTixReporter, and, only after init, through the
 * ReportManager chain on a private single thread. init stores appKey and biz as public statics and
 * registers one BusinessReporter. sReporter also serves as the init flag that isInit reads.
 * Reports made before init reach only the first sink.
 */
package com.zenvotia.report;

import app.lanvotix.LanvoTixReporter;
import app.report3.BusinessReporter;
import app.report4.ReportManager;

import com.zenvotia.lanvotix.bean.LanvoTixBIZ;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Entry of the business reports. A report goes to the buried-point SDK (app LanvoTixReporter) and,
 * once init has run, along the report chain (ReportManager) to the BusinessReporter that init
 * registers there, which stores it in the database and uploads the stored rows to the log server.
 * businessReport uploads in batches; businessReportImmediately uploads at once.
 */
public class ReportUtils {

    /**
     * Public statics written once by init and null until then.
     */
    public static String appKey;
    public static LanvoTixBIZ biz;

    /**
     * Volatile so that isInit, which reads it without the lock, sees the reporter set inside the
     * synchronized init.
     */
    private static volatile BusinessReporter sReporter;
    /** One thread, so the reporter's database work and uploads never overlap. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "business-report");
            // A daemon thread, so the queued reports never keep the JVM alive on their own.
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
        // The check runs under the class lock, so two racing calls still register only one
        // handler.
        if (sReporter != null) {
            return;
        }
        ReportUtils.appKey = appKey;
        ReportUtils.biz = biz;
        sReporter = new BusinessReporter();
        ReportManager.getInstance().addHandler(sReporter);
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

    private static void report(final BusinessNo.BusinessEventType type, String elementCode, CustomParams params, boolean immediately) {
        // A null type is dropped before either sink sees it.
        if (type == null) {
            return;
        }
        LanvoTixReporter.getInstance().report(type, elementCode, params, immediately);

        // Before init, only the buried-point SDK gets the report.
        if (!isInit()) {
            return;
        }
        // The chain's params: a copy of the caller's, with the elementCode and the flag that the
        // BusinessReporter takes out again.
        final CustomParams chainParams = new CustomParams();
        if (params != null) {
            chainParams.putAll(params);
        }
        // These are added after putAll, so they replace any caller entries under the same keys;
        // the flag becomes the string "true" or "false".
        chainParams.addParam(BusinessReporter.KEY_ELEMENT_CODE, elementCode)
                .addParam(BusinessReporter.KEY_IMMEDIATELY, String.valueOf(immediately));
        // The database and the upload run off the caller's thread, one report at a time.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The tasks run on the business-report thread one by one, in the order they were
                // submitted.
                ReportManager.getInstance().report(type, chainParams);
            }
        });
    }
}
