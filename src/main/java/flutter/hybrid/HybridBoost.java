/*
 * Connects FlutterBoost navigation to the host app through the HybridDelegate given to init. A
 * request to open a Flutter page starts the delegate's FlutterBoostActivity subclass on
 * FlutterBoost's cached engine. A request for a native page is parsed into a RouteInfo and handed
 * to delegate.pushRoute. Closing a page finishes the top activity and passes its uniqueId and
 * arguments to RouteManager.dispatchResult, which fires the callback registered when that page was
 * opened. The class is a lazily created singleton and holds no other state.
 */
package flutter.hybrid;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.FlutterBoostSetupOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.Map;


public class HybridBoost {

    private static HybridBoost instance;

    private HybridBoost() {

    }

    public static HybridBoost getInstance() {
        if (instance == null) {
            synchronized (HybridBoost.class) {
                if (instance == null) {
                    instance = new HybridBoost();
                }
            }
        }
        return instance;
    }

    /**
     * Throws IllegalArgumentException for a null delegate before FlutterBoost is touched.
     * isSharedEngine is passed as shouldOverrideBackForegroundEvent, and onEngineCreated receives
     * the engine from FlutterBoost's start callback.
     */
    public void init(Application application, final HybridDelegate hybirdDelegate) {
        if (hybirdDelegate == null) {
            throw new IllegalArgumentException("hybirdDelegate is null");
        }
        FlutterBoost.instance().setup(application, new FlutterBoostDelegate() {
            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions boostRequest) {
                try {
                    // Prefers the current top activity from FlutterBoost and falls back to the delegate's
                    // activity; with neither, the request is silently dropped.
                    Activity activity = FlutterBoost.instance().currentActivity();
                    if (activity == null) {
                        activity = hybirdDelegate.getActivity();
                    }
                    if (activity != null) {

                        final Map<String, Object> params = boostRequest.arguments();

                        //标识，是否需要将此界面之前的所有界面清除
                        boolean clearTask = false;

                        // RouteManager.openInternal stores this flag as a Boolean. If the
                        // arguments or the value are null, or the value is not a Boolean, the
                        // check throws. The catch below swallows the exception and no page opens.
                        if (params.containsKey("flutter_clearTask")
                                && (Boolean) params.get("flutter_clearTask")) {
                            clearTask = true;
                        }

                        // The intent targets the delegate's activity class.
                        // destroyEngineWithActivity(false) keeps the cached engine running after
                        // each page's activity is destroyed.
                        FlutterBoostActivity.CachedEngineIntentBuilder builder = new FlutterBoostActivity.CachedEngineIntentBuilder(hybirdDelegate.getActivityClass());
                        // The second backgroundMode() call overrides the first, so the background mode ends up
                        // opaque only when boostRequest.opaque() is true.
                        Intent newIntent = builder.backgroundMode(io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                                .destroyEngineWithActivity(false)
                                .backgroundMode(boostRequest.opaque()
                                        ? io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode.opaque
                                        : io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                                .uniqueId(boostRequest.uniqueId())
                                .url(boostRequest.pageName())
                                .urlParams(params)
                                .build(activity);
                        // NEW_TASK combined with CLEAR_TASK removes every activity in the task
                        // before the new page starts, so pressing back cannot return to earlier
                        // screens.
                        if (clearTask) {
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        // The requestCode from the Dart side is passed on, so the page's result
                        // comes back to the launching activity's onActivityResult.
                        activity.startActivityForResult(newIntent, boostRequest.requestCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions boostRequest) {
                try {
                    String url = boostRequest.pageName();
                    String uuid = boostRequest.uniqueId();
                    int requestCode = boostRequest.requestCode();
                    Map<String, Object> params = boostRequest.arguments();
                    // RouteInfo merges the URL's query parameters with the request arguments
                    // before the delegate opens the native page.
                    RouteInfo parseInfo = new RouteInfo(url, requestCode, uuid, params);
                    hybirdDelegate.pushRoute(parseInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean popRoute(FlutterBoostRouteOptions boostRequest) {
                try {
                    if (FlutterBoost.instance().currentActivity() != null) {
                        FlutterBoost.instance().currentActivity().finish();
                        boostRequest.requestCode();
                        String uuid = boostRequest.uniqueId();
                        final Map<String, Object> params = boostRequest.arguments();

                        // The callback is looked up and removed by uniqueId, so a registered
                        // callback fires at most once, and ids without a callback are ignored.
                        RouteManager.getInstance().dispatchResult(uuid, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, new FlutterBoost.Callback() {
            @Override
            public void onStart(io.flutter.embedding.engine.FlutterEngine engine) {
                hybirdDelegate.onEngineCreated(engine);
            }
        }, new FlutterBoostSetupOptions.Builder().shouldOverrideBackForegroundEvent(hybirdDelegate.isSharedEngine()).build());
    }

}
