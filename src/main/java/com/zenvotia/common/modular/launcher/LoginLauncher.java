/*
 * Opens the login screen through SdRouter, expecting a result under request code 1. Both entry
 * points return silently unless the login module is registered and an activity is given. The
 * bridge variant also puts an isBridge value of true into the bundle.
 */
package com.zenvotia.common.modular.launcher;

import android.app.Activity;

import com.zenvotia.common.modular.LauncherPaths;
import com.zenvotia.common.modular.ModuleManager;
import com.zenvotia.common.modular.SdBundle;
import com.zenvotia.common.modular.SdRouter;

public class LoginLauncher implements LauncherPaths {

    public static final int LOGIN_REQUEST_CODE = 1;

    /**
     * Matches ModuleManager.LoginModule, so the module's registration must use that exact name.
     */
    private static boolean hasLoginModule() {
        return ModuleManager.getInstance().hasModule(ModuleManager.LoginModule);
    }


    public static void launcherLogin(Activity activity, int flag) {
        if (!hasLoginModule()) {
            return;
        }
        if (activity == null) {
            return;
        }
        SdRouter instance = SdRouter.newInstance(LOGIN_ACT);
        // A flag of 0 means no flag is added; any other value goes to the router unchanged.
        if (flag != 0) {
            instance = instance.addFlag(flag);
        }
        instance.navigation(activity, LOGIN_REQUEST_CODE);
    }

    public static void launcherLoginByBridge(Activity activity, int flag) {
        if (!hasLoginModule()) {
            return;
        }
        if (activity == null) {
            return;
        }
        SdRouter instance = SdRouter.newInstance(LOGIN_ACT);
        if (flag != 0) {
            instance = instance.addFlag(flag);
        }
        // Bridge传值
        instance.withBundle(new SdBundle().put("isBridge",true));
        instance.navigation(activity, LOGIN_REQUEST_CODE);
    }
}
