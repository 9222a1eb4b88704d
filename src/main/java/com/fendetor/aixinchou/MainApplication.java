package com.fendetor.aixinchou;

import android.app.Application;
import android.content.Context;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.lanvotix.bean.LanvoTixBIZ;
import com.zenvotia.report.ReportUtils;

import app.dex.DexInstaller;
import app.flag.GlobalFlag;
import app.lanvotix.LanvoTixReporter;
import app.onelogin.OneLoginManager;
import app.product.ProductType;
import app.report5.AppLifecycleCallbacks;
import app.resources.SdkManager;
import app.storage.StorageManager;
import app.toast.ToastCompat;
import app.util.AppUtils;
import app.util.SpUtils;
import app.util3.AppContext;
import app.router2.Router;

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

    private static MainApplication instance2;

    private boolean sdksStarted;

    public static MainApplication getInstance2() {
        return instance2;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        DexInstaller.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        AppContext.init(this);
        if (GlobalFlag.enabled) {
            Router.openDebug();
        }
        ToastCompat.init(this);
        // The splash kills the process when the agreement is stored but the router is not ready,
        // so the router must be initialised here, before any activity starts.
        Router.setAppContext(this);
        for (String module : MODULES) {
            Router.getInstance().loadModule(module);
        }
        Router.getInstance().initAllModules();
        StorageManager.getInstance().init(this);
        // Reports the return to the foreground (101774).
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());

        sAgreedPrivacy = SpUtils.getInstance().setSpName("cache").getBoolean("agree", false);
        if (sAgreedPrivacy) {
            initSdks(this);
        }
    }

    /**
     * Starts the SDKs that may run only after the privacy agreement; a second call does nothing.
     * Push (JPush) starts with the main screen and the device id (OAID) with the splash.
     */
    public void initSdks(Application application) {
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        ReportUtils.init(AppUtils.getAppKey(), LanvoTixBIZ.BIZ_CF);
        // Buried points and the remote experiments (Hawkeye) start here; environment 0 is production.
        LanvoTixReporter.getInstance().init(AppUtils.getAppKey(), 0, GlobalFlag.enabled);
        OneLoginManager.init(application);
        // The personal-data client (device info sent after login, the collected-data list) reads
        // the product line from here.
        SdkManager.getInstance().init(application, ProductType.TYPE_SD_RAISE);
    }
}
