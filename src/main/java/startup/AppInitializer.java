/*
 * Runs the one-time start-up chain of the process. A synchronized static flag turns every later or
 * concurrent call into a no-op. The first call starts the context holder, logging, the JS bridge
 * and the router, in that order.
 */
package startup;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotia.common.modular.ModuleManager;

import java.lang.reflect.Method;

import app.context.AppContextHolder;
import app.log.LogInitializer;

import com.zenvotia.jsbirdge.JsBridgeHelper;

/**
 * Starts the base SDKs as soon as the Application has its base context: the context holder the
 * device and permission helpers read, the debug flag, the JS bridge's page tracking and ARouter.
 */
public class AppInitializer {

    /**
     * Set before any step runs, so a step that throws is not retried by a later call.
     */
    private static boolean sInit;

    private AppInitializer() {
    }

    public static synchronized void init(Application application) {
        // A null application returns without setting the flag, so a later call with a real one
        // still initialises.
        if (sInit || application == null) {
            return;
        }
        sInit = true;
        AppContextHolder.getInstance().init(application);
        LogInitializer.init(application);
        JsBridgeHelper.init(application);
        initARouter(application);
    }

    /**
     * ARouter (the in-house modular SDK's router: the login launcher, ProviderManager's providers)
     * finds its generated route index by scanning the APK's dex files, or through the
     * arouter-register Gradle plugin, which writes register(className) calls into
     * LogisticsCenter.loadRouterMap at build time. Neither exists here, so the index classes are
     * registered the way the plugin's code does, before init. The login module ships with the app.
     */
    private static void initARouter(Application application) {
        String[] index = {
                "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
        };
        try {
            // register is reached by reflection with access checks turned off. Any failure here is
            // only printed.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : index) {
                register.invoke(null, className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when registration failed, so the router still starts with whatever index
        // classes were registered.
        ARouter.init(application);
        ModuleManager.getInstance().addModule(ModuleManager.LoginModule);
    }
}
