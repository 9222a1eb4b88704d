package startup;

import android.app.Application;

import app.context.AppContextHolder;
import app.log.LogInitializer;

import com.zenvotia.jsbirdge.JsBridgeHelper;

/**
 * Starts the base SDKs as soon as the Application has its base context: the context holder the
 * device and permission helpers read, the debug flag, and the JS bridge's page tracking.
 */
public class AppInitializer {

    private static boolean sInit;

    private AppInitializer() {
    }

    public static synchronized void init(Application application) {
        if (sInit || application == null) {
            return;
        }
        sInit = true;
        AppContextHolder.getInstance().init(application);
        LogInitializer.init(application);
        JsBridgeHelper.init(application);
    }
}
