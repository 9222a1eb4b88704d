/*
 * Wraps the BuriedPointer analytics SDK in one shared instance. report maps an app business event
 * type to a LanvoTixEvent, converts CustomParams into the SDK's custom and business parameter
 * objects, and hands them to BuriedPointer.report; reportAd passes ad events straight through.
 * init sets up Hawkeyer with device and login details, which it also supplies through a callback
 * the SDK can query later. The reporter keeps one Gson and reuses it to parse the A/B test code.
 */
package app.lanvotix;

import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.SpUtils;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.zenvotia.lanvotix.BuriedPointer;
import com.zenvotia.lanvotix.BuriedPointerSimpleCallback;
import com.zenvotia.lanvotix.ad.bean.LanvoTixADActionType;
import com.zenvotia.lanvotix.ad.bean.LanvoTixADEventType;
import com.zenvotia.lanvotix.bean.LanvoTixABTest;
import com.zenvotia.lanvotix.bean.LanvoTixBIZ;
import com.zenvotia.lanvotix.bean.LanvoTixBusssinesParams;
import com.zenvotia.lanvotix.bean.LanvoTixCustomParmas;
import com.zenvotia.lanvotix.bean.LanvoTixEvent;
import com.zenvotia.lanvotix.listener.LanvoTixCookieValueChangeListener;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.zenvotia.sdhawkeye.Hawkeyer;

import java.util.ArrayList;
import java.util.List;

import com.zenvotia.login.utils.SDLoginUserManager;

/**
 * 记录埋点
 */
public class LanvoTixReporter {
    private Gson gson;
    private static LanvoTixReporter instance = null;
    private int initCount = 0;
    private ArrayMap<Object, LanvoTixCookieValueChangeListener> cookieListeners;

    /**
     * Private so callers go through getInstance; builds the Gson that report reuses.
     */
    private LanvoTixReporter() {
        this.gson = new Gson();
        this.cookieListeners = new ArrayMap<>();
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two racing first
     * callers from each building one.
     */
    public static LanvoTixReporter getInstance() {
        if (instance == null) {
            synchronized(LanvoTixReporter.class) {
                if (instance == null) {
                    instance = new LanvoTixReporter();
                }
            }
        }

        return instance;
    }

    /**
     * Forwards every argument unchanged to BuriedPointer.adReport; unlike report, it does not
     * consult isEnabled.
     */
    public void reportAd(String adId, String adName, LanvoTixADEventType lanvoTixADEventType, LanvoTixADActionType lanvoTixADActionType, String pageName, String position, String targetUrl, String extra) {
        BuriedPointer.adReport(adId, adName, lanvoTixADEventType, lanvoTixADActionType, pageName, position, targetUrl, extra);
    }

    /**
     * Returns false only when isEnabled is false; otherwise returns true, even when the event is
     * filtered out below, so true does not mean anything was sent. flush is passed through to the
     * SDK.
     */
    public boolean report(BusinessNo.BusinessEventType businessEventType, String clickEventType, CustomParams customParams, boolean flush) {
        if(!isEnabled()) {
            return false;
        } else {
            LanvoTixEvent event;
            // Types without their own case fall to the default and are reported as EVENT_CLICK;
            // SCROLL, HAWKEVE_QUERY, CRASH and LOGIN get events built by name with createEvent.
            switch(businessEventType) {
                case API:
                    event = LanvoTixEvent.EVENT_API;
                    break;
                case PAGE_ENTER:
                    event = LanvoTixEvent.EVENT_PAGE_ENTER;
                    break;
                case PAGE_LEAVE:
                    event = LanvoTixEvent.EVENT_PAGE_LEAVE;
                    break;
                case CLICK:
                    event = LanvoTixEvent.EVENT_CLICK;
                    break;
                case SWIPE:
                    event = LanvoTixEvent.EVENT_SWIPE;
                    break;
                case SHARE:
                    event = LanvoTixEvent.EVENT_SHARE;
                    break;
                case DIALOG:
                    event = LanvoTixEvent.EVENT_DIALOG;
                    break;
                case SCROLL:
                    event = LanvoTixEvent.createEvent("scroll");
                    break;
                case HAWKEVE:
                    event = LanvoTixEvent.EVENT_HAWKEYE;
                    break;
                case HAWKEVE_QUERY:
                    event = LanvoTixEvent.createEvent("hawkeye_query");
                    break;
                case CRASH:
                    event = LanvoTixEvent.createEvent("crash");
                    break;
                case LOGIN:
                    event = LanvoTixEvent.createEvent("login");
                    break;
                default:
                    event = LanvoTixEvent.EVENT_CLICK;
                    break;
            }

            String eventType = event.getEvent();
            // Events whose name matches page enter, page leave or app start are not sent from
            // here. For example, a PAGE_ENTER call maps to EVENT_PAGE_ENTER, skips this block and
            // still returns true.
            if (!LanvoTixEvent.EVENT_PAGE_ENTER.getEvent().equals(eventType) && !LanvoTixEvent.EVENT_PAGE_LEAVE.getEvent().equals(eventType) && !LanvoTixEvent.EVENT_APP_START.getEvent().equals(eventType)) {
                // Both parameter objects are always created, so a null customParams still reports
                // the event, with empty parameters.
                LanvoTixCustomParmas lanvoTixCustomParmas = new LanvoTixCustomParmas();
                LanvoTixBusssinesParams lanvoTixBusssinesParams = new LanvoTixBusssinesParams();
                if (customParams != null) {
                    // "testCode" must be JSON for a single LanvoTixABTest; it is sent as a list
                    // of one. The key is also copied with the other business params.
                    if (customParams.containsKey("testCode")) {
                        String testCode = customParams.get("testCode");
                        List<LanvoTixABTest> lanvoTixABTests = new ArrayList<>();
                        LanvoTixABTest lanvoTixABTest = this.gson.fromJson(testCode, LanvoTixABTest.class);
                        lanvoTixABTests.add(lanvoTixABTest);
                        lanvoTixCustomParmas.setTestCode(lanvoTixABTests);
                    }

                    lanvoTixBusssinesParams.putAll(customParams);
                }

                BuriedPointer.report(event, clickEventType, lanvoTixCustomParmas, lanvoTixBusssinesParams, flush);
            }

            return true;
        }
    }

    /**
     * Calls Hawkeyer.init with the Application, the BIZ_CF business id, the product id, the app
     * tag and the Android id cached under user_android_id in the cache_data store (empty string
     * when absent); the callback below lets the SDK fetch device and auth values on demand.
     */
    public void init(String productId, int environmentType, boolean isDebug) {
        Hawkeyer.init(BaseApplication.getInstance(), LanvoTixBIZ.BIZ_CF, productId, AppUtils.getAppTag(), SpUtils.getInstance().setSpName("cache_data").getString("user_android_id", ""), "https://api.service.example", environmentType, isDebug, false, new BuriedPointerSimpleCallback() {
            @Override
            public String getAndroidId() {
                // Reads the cached id again on each call instead of reusing the value passed to
                // init, so a later write to the store is picked up.
                return SpUtils.getInstance().setSpName("cache_data").getString("user_android_id", "");
            }

            @Override
            public String getAuthorization() {
                // Authorization is taken from the current login state at call time.
                return SDLoginUserManager.getInstance().getAuthorization();
            }

            @Override
            public String getBrand() {
                return DeviceUtils.getBrand();
            }

            @Override
            public String getIMEI() {
                // No IMEI is supplied; the SDK receives null.
                return null;
            }

            @Override
            public String getMac() {
                return DeviceUtils.getDeviceId();
            }

            @Override
            public String getModel() {
                return DeviceUtils.getModel();
            }

            @Override
            public String getOSVersion() {
                // The OS version is the SDK level converted to text.
                return String.valueOf(DeviceUtils.getSdkInt());
            }

            @Override
            public String getOaId() {
                // OAID is always sent as an empty string.
                return "";
            }
        });
    }

    /**
     * Hard-wired to true, so the check at the top of report never rejects an event.
     */
    public boolean isEnabled() {
        return true;
    }
}
