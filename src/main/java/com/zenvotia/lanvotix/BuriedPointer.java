/*
 * Holds the SDK's process-wide settings in static fields and fronts the two reporting paths. init
 * stores the host's values once, switches logging by isDebug, registers the lifecycle helper on
 * the Application, then marks the SDK ready and starts the reporter's upload loop. The getters
 * hand these values to the rest of the SDK. report forwards regular points to LanvoTixCollecter,
 * and adReport forwards ad points to LanvoTixAdCollecter, but only after init. Because every
 * setting is static, one configuration serves the whole process.
 */
package com.zenvotia.lanvotix;

import android.app.Application;

import com.zenvotia.lanvotix.ad.LanvoTixAdCollecter;
import com.zenvotia.lanvotix.ad.bean.LanvoTixADActionType;
import com.zenvotia.lanvotix.ad.bean.LanvoTixADEventType;
import com.zenvotia.lanvotix.bean.LanvoTixBIZ;
import com.zenvotia.lanvotix.bean.LanvoTixBusssinesParams;
import com.zenvotia.lanvotix.bean.LanvoTixCustomParmas;
import com.zenvotia.lanvotix.bean.LanvoTixEvent;
import com.zenvotia.lanvotix.collect.LanvoTixCollecter;
import com.zenvotia.lanvotix.listener.LanvoTixReportListener;
import com.zenvotia.lanvotix.report.LanvoTixReporter;
import com.zenvotia.lanvotix.utils.Tools;
import com.zenvotia.lanvotix.utils.applifecycler.AppLifeCycleHelper;

/**
 * Entry of the buried-point SDK: init holds the host's settings, starts the page tracking and the
 * upload loop; report and adReport queue records. Nothing is recorded before init.
 */
public class BuriedPointer {

    private static final String TAG = "BuriedPointer";

    /**
     * Public and read directly elsewhere, for example by ScreenUtils; it stays null until init, so
     * such readers need init to have run first.
     */
    public static Application sApplication;

    /**
     * Volatile because isInit reads it without the class lock; init writes it after the other
     * settings, so a thread that sees true also sees those values.
     */
    private static volatile boolean sIsInit;
    private static boolean sIsEnable = true;
    private static LanvoTixBIZ sBiz;
    private static String sAppKey;
    private static String sChannel;
    private static String sDeviceId;
    private static String sApolloUrl;
    private static BuriedPointerCallback sBuriedPointerCallback;
    private static LanvoTixReportListener sLanvoTixReportResultListener;

    private BuriedPointer() {
    }

    /**
     * A second call is ignored, so the first caller's settings stay in force.
     *
     * @param channel   the app's channel tag
     * @param apolloUrl host of the report-config service; empty keeps the SDK's own
     */
    public static synchronized void init(Application application, LanvoTixBIZ biz, String appKey, String channel,
                                         String deviceId, String apolloUrl, boolean isDebug,
                                         BuriedPointerCallback buriedPointerCallback) {
        // The class lock means two racing calls cannot both pass this check; the later one returns
        // with its arguments dropped.
        if (sIsInit) {
            return;
        }
        sApplication = application;
        sBiz = biz;
        sAppKey = appKey;
        sChannel = channel;
        sDeviceId = deviceId;
        sApolloUrl = apolloUrl;
        sBuriedPointerCallback = buriedPointerCallback;
        Tools.setIsOpenLog(isDebug);
        // Registered before sIsInit turns true and before the upload loop starts.
        AppLifeCycleHelper.init(application);
        sIsInit = true;
        Tools.log(TAG, "init biz = " + (biz == null ? null : biz.getBiz()) + ", appKey = " + appKey);
        // Started last, once every setting and the flag are stored, so the loop can rely on the
        // getters from its first run.
        LanvoTixReporter.getInstance().startLoopReport();
    }

    /**
     * Hands the point straight to the collector; unlike adReport, this method makes no init or
     * enable check.
     */
    public static void report(LanvoTixEvent lanvoTixEvent, String elementId, LanvoTixBusssinesParams lanvoTixBusssinesParams) {
        LanvoTixCollecter.getInstance().report(lanvoTixEvent, elementId, lanvoTixBusssinesParams);
    }

    /**
     * Same path with custom parameters; immediately is passed to the collector unchanged.
     */
    public static void report(LanvoTixEvent lanvoTixEvent, String elementId, LanvoTixCustomParmas lanvoTixCustomParmas,
                              LanvoTixBusssinesParams lanvoTixBusssinesParams, boolean immediately) {
        LanvoTixCollecter.getInstance().report(lanvoTixEvent, elementId, lanvoTixCustomParmas, lanvoTixBusssinesParams, immediately);
    }

    public static void adReport(String adPositionId, String currentUrl, LanvoTixADEventType eventType,
                                LanvoTixADActionType actionType, String creativeBiz, String positionBiz,
                                String adCreativeId, String skuid) {
        // Before init, or when disabled, the point is dropped silently; nothing is queued and no
        // error is raised.
        if (!isInit() || !isEnable()) {
            return;
        }
        LanvoTixAdCollecter.getInstance().adReport(adPositionId, currentUrl, eventType, actionType, creativeBiz,
                positionBiz, adCreativeId, skuid);
    }

    public static boolean isInit() {
        return sIsInit;
    }

    public static boolean isEnable() {
        return sIsEnable;
    }

    public static LanvoTixBIZ getBiz() {
        return sBiz;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static String getChannel() {
        return sChannel;
    }

    public static String getDeviceId() {
        return sDeviceId;
    }

    public static String getApolloUrl() {
        return sApolloUrl;
    }

    public static BuriedPointerCallback getBuriedPointerCallback() {
        return sBuriedPointerCallback;
    }

    public static LanvoTixReportListener getLanvoTixReportResultListener() {
        return sLanvoTixReportResultListener;
    }
}
