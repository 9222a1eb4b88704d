/*
 * Process entry point. attachBaseContext runs DexInstaller first. onCreate then stores the static
 * context, sets up toasts and the router, loads every module in MODULES before starting them all,
 * and prepares storage, the Flutter hybrid pages and the lifecycle callbacks. Last, it starts the
 * privacy-gated SDKs only when the stored agreement flag is true. The public static fields are
 * plain shared values with no synchronisation, kept until the process ends. initSdks is guarded by
 * an instance flag, so a later call after the user agrees starts each SDK once.
 */
package com.fendetor.aixinchou;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.fendetor.aixinchou.tinker.TinkerRestartHelper;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.lanvotix.bean.LanvoTixBIZ;
import com.zenvotia.report.ReportUtils;

import com.fendetor.aixinchou.main.FlutterMainActivity;

import app.config3.AppConfig;
import app.dex.DexInstaller;
import app.flag.GlobalFlag;
import app.lanvotix.LanvoTixReporter;
import app.model.CardInfo;
import app.onelogin.OneLoginManager;
import app.product.ProductType;
import app.report.CrashReporter;
import app.report5.AppLifecycleCallbacks;
import app.resources.SdkManager;
import app.storage.StorageManager;
import app.toast.ToastCompat;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.SpUtils;
import app.util3.AppContext;
import app.router2.Router;
import app.router.RouteDispatcher;
import flutter.hybrid.HybridBoost;
import flutter.hybrid.HybridDelegate;
import flutter.hybrid.RouteInfo;
import tracker.ActivityTracker;
import utils.BoostLifecycleCallbacks;

/**
 * The app's Application. At start it does what BaseApp does (context, toasts, router), loads the
 * route modules and runs their start-up, and starts the SDKs at once when the privacy agreement is
 * already stored; on a first run the splash starts them after the user agrees.
 */
public class MainApplication extends BaseApplication {

    /**
     * Modules whose route tables and providers are loaded at start: the app itself and the
     * in-house modules that ship a plugin.module.ModuleRouterProvider.
     */
    private static final String[] MODULES = {
            "com.fendetor.aixinchou",
            "com.zenvotia.module.account",
            "com.zenvotia.module.common",
            "com.zenvotia.module.gtpush",
            "com.zenvotia.module.mapapi",
            "com.zenvotia.module.qqapi",
            "com.zenvotia.module.udesk",
            "com.zenvotia.module.wxapi",
    };

    /**
     * True once the user has agreed to the privacy agreement: read from SP "cache"/"agree" at
     * start, set by the splash when the user agrees.
     */
    public static boolean sAgreedPrivacy;

    /** Text handed from the web pages to the raise form. */
    public static String sTextI;
    public static String sTextH;

    /** Channel of the home page's ip lookup, and the sub channel of the check page reports. */
    public static String sChannel;
    public static String subChannel;

    /** Where the current raise was started from (mine tab, raise list, ...). */
    public static String sRaiseSource;

    /** Last known position, sent with the material reports. */
    public static String sLatitude;
    public static String sLongitude;

    /**
     * Set near the start of onCreate, so getMainApplication returns null before then.
     */
    private static MainApplication mainApplication;

    /**
     * Guards initSdks so its SDK set-up runs at most once per process.
     */
    private boolean sdksStarted;

    public static MainApplication getMainApplication() {
        return mainApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, the earliest application callback, so it comes before
        // onCreate and before everything loaded there.
        DexInstaller.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainApplication = this;
        // Stored before the rest of onCreate, so every later step that reads AppContext finds the
        // application.
        AppContext.init(this);
        if (GlobalFlag.enabled) {
            // Switched on before any module loads, so the whole router start-up runs in debug
            // mode.
            Router.openDebug();
        }
        ToastCompat.init(this);
        // The splash kills the process when the agreement is stored but the router is not ready,
        // so the router must be initialised here, before any activity starts.
        Router.setAppContext(this);
        // Every module is loaded before initAllModules runs, so module start-up sees the full set
        // of loaded modules.
        for (String module : MODULES) {
            Router.getInstance().loadModule(module);
        }
        Router.getInstance().initAllModules();
        StorageManager.getInstance().init(this);
        initFlutter();
        // Reports the return to the foreground (101774).
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        // Restarts into a waiting Tinker patch when the screen goes off at the launch page.
        TinkerRestartHelper.registerRestartReceiver(this);

        // A missing key reads as false, so on a first run, or after the app data is cleared, no
        // SDK starts here.
        sAgreedPrivacy = SpUtils.getInstance().setSpName("cache").getBoolean("agree", false);
        if (sAgreedPrivacy) {
            initSdks(this);
        }
    }

    /**
     * Sets up the Flutter pages that RouteManager opens when MainActivity.flutterSwitch is "1": they
     * run in FlutterMainActivity, a native route asked for by a Flutter page goes to
     * RouteDispatcher, and the app reports foreground/background to FlutterBoost itself.
     */
    private void initFlutter() {
        HybridBoost.getInstance().init(this, new HybridDelegate<FlutterMainActivity>(FlutterMainActivity.class) {
            @Override
            public void pushRoute(RouteInfo routeInfo) {
                // Native routes requested by a Flutter page are forwarded unchanged to
                // RouteDispatcher.
                RouteDispatcher.dispatchRoute(routeInfo);
            }

            @Override
            public boolean isSharedEngine() {
                return true;
            }

            @Override
            public Activity getActivity() {
                return ActivityTracker.getCurrentActivity();
            }
        });
        registerActivityLifecycleCallbacks(new BoostLifecycleCallbacks());
    }

    /**
     * Starts the SDKs that may run only after the privacy agreement; a second call does nothing.
     * Push (JPush) starts with the main screen and the device id (OAID) with the splash.
     */
    public void initSdks(Application application) {
        // The flag is set before any SDK starts, so if one of them throws, later calls still
        // return here and nothing is retried.
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        // Crash reporting (Sentry, and Bugly only with an app id) is off while the settings are empty.
        CardInfo crashInfo = new CardInfo();
        // DeviceUtils.getAndroidId may persist the Android id into the "cache_data" preferences on
        // this read, and that read happens only after the user has agreed.
        crashInfo.setSubtitle(AppUtils.getAppTag());
        crashInfo.setTitle(DeviceUtils.getAndroidId());
        crashInfo.setEnabled(GlobalFlag.enabled);
        CrashReporter.init(application, AppConfig.crashDsn, AppConfig.buglyAppId, crashInfo);
        ReportUtils.init(AppUtils.getAppKey(), LanvoTixBIZ.BIZ_CF);
        // Buried points and the remote experiments (Hawkeye) start here; environment 0 is production.
        LanvoTixReporter.getInstance().init(AppUtils.getAppKey(), 0, GlobalFlag.enabled);
        OneLoginManager.init(application);
        // QQ share starts only with an app id.
        if (!TextUtils.isEmpty(AppConfig.qqAppId)) {
            // The QQ app id is passed as the "appId" extra of the share-init route.
            Router.getInstance().getRoute("qqapi/share_id_init").putString("appId", AppConfig.qqAppId).start();
        }
        // The personal-data client (device info sent after login, the collected-data list) reads
        // the product line from here.
        SdkManager.getInstance().init(application, ProductType.TYPE_SD_RAISE);
    }
}
