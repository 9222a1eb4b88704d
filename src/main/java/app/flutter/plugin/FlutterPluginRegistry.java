/*
 * Fans Activity lifecycle and result callbacks out to lists of plugin listeners, and ties one
 * PlatformViewsController to whichever view and activity are currently attached. Activity results,
 * new intents and permission results stop at the first listener that returns true. View
 * destruction is offered to every listener and reports whether any handled it. Leave-hint and
 * focus changes reach every listener with no result. attach needs a non-null FlutterView; detach
 * tears the controller down and drops the view and activity references.
 */
package app.flutter.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.view.FlutterView;
import io.flutter.view.FlutterNativeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.PluginRegistry;

@Deprecated
public class FlutterPluginRegistry implements
        PluginRegistry,
        PluginRegistry.RequestPermissionsResultListener,
        PluginRegistry.ActivityResultListener,
        PluginRegistry.NewIntentListener,
        PluginRegistry.WindowFocusChangedListener,
        PluginRegistry.UserLeaveHintListener,
        PluginRegistry.ViewDestroyListener {

    /**
     * Created once in the constructor and reused across every attach/detach cycle, so
     * getPlatformViewsController never returns null.
     */
    private final PlatformViewsController platformViewsController;
    private FlutterNativeView pluginRegistry;

    private Context context;
    private final Map<String, Object> pluginValues = new LinkedHashMap<String, Object>(0);

    /**
     * ArrayList keeps insertion order, which decides which listener gets the first chance to
     * consume a result in the short-circuit dispatch methods.
     */
    private final List<PluginRegistry.RequestPermissionsResultListener> requestPermissionsListeners =
            new ArrayList<PluginRegistry.RequestPermissionsResultListener>(0);

    private final List<PluginRegistry.ActivityResultListener> activityResultListeners =
            new ArrayList<PluginRegistry.ActivityResultListener>(0);

    private final List<PluginRegistry.NewIntentListener> newIntentListeners =
            new ArrayList<PluginRegistry.NewIntentListener>(0);

    private final List<PluginRegistry.UserLeaveHintListener> userLeaveHintListeners =
            new ArrayList<PluginRegistry.UserLeaveHintListener>(0);

    private final List<PluginRegistry.WindowFocusChangedListener> windowFocusListeners =
            new ArrayList<PluginRegistry.WindowFocusChangedListener>(0);

    private final List<PluginRegistry.ViewDestroyListener> dispatchListeners = new ArrayList<>(0);

    private FlutterView flutterView;
    private Activity activity;

    public FlutterPluginRegistry(FlutterNativeView pluginRegistry, Context context) {
        this.pluginRegistry = pluginRegistry;
        this.context = context;
        platformViewsController = new PlatformViewsController();
    }

    // 通知所有监听器，只要有一个处理即返回true
    @Override
    public boolean onViewDestroy(FlutterNativeView event) {
        boolean handled = false;
        // There is no early exit, unlike onActivityResult, so a listener after one that returned
        // true is still called.
        for (PluginRegistry.ViewDestroyListener listener : dispatchListeners) {
            if (listener.onViewDestroy(event)) {
                handled = true;
            }
        }
        return handled;
    }

    /**
     * flutterView must be non-null because its DartExecutor is passed to the controller together
     * with the activity and view.
     */
    public void attach(FlutterView flutterView, Activity activity) {
        this.flutterView = flutterView;
        this.activity = activity;
        platformViewsController.attach(activity, flutterView, flutterView.getDartExecutor());
    }

    public void pause() {
        // Only signals the controller that JNI is detached; the view and activity references stay
        // set, unlike detach.
        platformViewsController.onDetachedFromJNI();
    }

    public void detach() {
        // The controller is detached before the JNI-detach signal; the view and activity are
        // cleared afterwards so this registry stops holding them.
        platformViewsController.detach();
        platformViewsController.onDetachedFromJNI();
        flutterView = null;
        activity = null;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public void onStart() {
        // Delegates straight to the controller's pre-restart hook.
        platformViewsController.onPreEngineRestart();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first listener returning true consumes the result and later ones are never called;
        // an empty list yields false.
        for (PluginRegistry.ActivityResultListener listener : activityResultListeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        // Same short-circuit rule as onActivityResult: first true wins, otherwise false.
        for (PluginRegistry.NewIntentListener listener : newIntentListeners) {
            if (listener.onNewIntent(intent)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Same short-circuit rule: the first listener that returns true stops the loop.
        for (PluginRegistry.RequestPermissionsResultListener listener : requestPermissionsListeners) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUserLeaveHint() {
        // Void callback, so nothing can be consumed and every registered listener is called in
        // order.
        for (PluginRegistry.UserLeaveHintListener listener : userLeaveHintListeners) {
            listener.onUserLeaveHint();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        for (PluginRegistry.WindowFocusChangedListener listener : windowFocusListeners) {
            listener.onWindowFocusChanged(hasFocus);
        }
    }

}
