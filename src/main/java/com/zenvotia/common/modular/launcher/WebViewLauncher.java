/*
 * Opens the web view screen through SdRouter, passing the URL, title, login and share options in a
 * bundle. Nothing happens unless the web module is registered. From an Activity it launches for a
 * result with request code 2. From any other context, or a null one, it adds
 * FLAG_ACTIVITY_NEW_TASK and falls back to the application context.
 */
package com.zenvotia.common.modular.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.modular.LauncherPaths;
import com.zenvotia.common.modular.ModuleManager;
import com.zenvotia.common.modular.SdBundle;
import com.zenvotia.common.modular.SdRouter;

public class WebViewLauncher implements LauncherPaths {

    /**
     * Keys for the bundle given to the web screen; SdBundle leaves out an empty URL or title.
     */
    public static final String KEY_LOGIN = "key_web_view_login";
    public static final String KEY_SHARE = "key_web_view_isShare";
    public static final String KEY_URL = "key_web_view_url";
    public static final String KEY_TITLE = "key_web_view_title";
    public static final String KEY_CHANNEL = "key_web_view_channel";

    public static final int WEBVIEW_REQUEST_CODE = 2;

    private static boolean hasWebModule() {
        return ModuleManager.getInstance().hasModule(ModuleManager.WebModule);
    }

    public static void launcherWebView(Context context, int flags, boolean needLogin, String url, String title, boolean isShare) {
        if (!hasWebModule()) {
            return;
        }

        SdRouter instance = SdRouter.newInstance(WEB_ACT);
        // A null context fails this instanceof test and takes the else branch.
        if (context instanceof Activity) {
            if (flags != 0) {
                instance = instance.addFlag(flags);
            }
            // needLogin and isShare are boxed to Boolean and stored through SdBundle's
            // Serializable put.
            instance.withBundle(new SdBundle().put(KEY_LOGIN, needLogin)
                    .put(KEY_URL, url)
                    .put(KEY_TITLE, title)
                    .put(KEY_SHARE, isShare))
                    .navigation((Activity) context, WEBVIEW_REQUEST_CODE);
        } else {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context, e.g. flags 0 becomes NEW_TASK, and FLAG_ACTIVITY_CLEAR_TOP becomes NEW_TASK
            // | CLEAR_TOP.
            if (flags != 0) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK | flags;
            } else {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            }

            instance.addFlag(flags).withBundle(new SdBundle().put(KEY_LOGIN, needLogin)
                    .put(KEY_URL, url)
                    .put(KEY_TITLE, title)
                    .put(KEY_SHARE, isShare))
                    .navigation(context == null ? BaseApplication.getInstance().getApplicationContext() : context);
        }
    }
}
