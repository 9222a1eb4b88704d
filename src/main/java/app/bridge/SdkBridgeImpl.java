/*
 * A process-wide singleton. init stores the context and settings in the static fields of
 * ShareState and registers the primary app with WeChatHelper. dispatch later runs a ShareAction
 * and fills in the context if init has not run yet. The two ConcurrentHashMaps are keyed by share
 * id and are emptied entry by entry through removeService and removeHandler.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.share4.ShareCallback;
import app.util3.AppContext;
import app.wechat.WeChatHelper;
import share.ShareAction;
import share.ShareState;

/**
 * Entry of the share SDK: keeps the application context and settings, registers the WeChat app,
 * runs share actions on the main thread, and holds the per-share listeners (by share id) that the
 * share dialog takes out when it closes.
 */
public class SdkBridgeImpl {

    private static volatile SdkBridgeImpl instance;

    /**
     * Share id to the callback that is told which channel the share went to. removeService takes
     * the entry out, so each callback is handed out at most once.
     */
    private final Map<String, ShareCallback> services = new ConcurrentHashMap<>();

    private final Map<String, Object> handlers = new ConcurrentHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SdkBridgeImpl getInstance() {
        if (instance == null) {
            synchronized (SdkBridgeImpl.class) {
                if (instance == null) {
                    instance = new SdkBridgeImpl();
                }
            }
        }
        return instance;
    }

    public void init(Context context, InitConfig config) {
        // Prefers the application context, so an activity passed in is never held in the static
        // ShareState.
        ShareState.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null config is stored as it is, and the registration below is then skipped.
        ShareState.sharer = config;
        if (config != null && config.getPrimary() != null) {
            WeChatHelper.register(ShareState.context, config.getPrimary());
        }
    }

    /**
     * Runs the action's share, on the main thread (the platform SDKs show UI).
     */
    public void dispatch(final ShareAction action) {
        if (action == null) {
            return;
        }
        if (ShareState.context == null) {
            // Not started with settings yet: the platform checks and toasts use the application.
            ShareState.context = AppContext.getContext();
        }
        // On the main thread the share runs inline, before dispatch returns. From any other thread
        // it is posted and runs later on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.share();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    action.share();
                }
            });
        }
    }

    /**
     * Takes out the listener told which channel a share went to; null when none was kept.
     */
    public ShareCallback removeService(String shareId) {
        // The null guard is needed because ConcurrentHashMap throws NullPointerException on a null
        // key.
        return shareId == null ? null : services.remove(shareId);
    }

    public void removeHandler(String shareId) {
        // Same null guard as removeService.
        if (shareId != null) {
            handlers.remove(shareId);
        }
    }
}
