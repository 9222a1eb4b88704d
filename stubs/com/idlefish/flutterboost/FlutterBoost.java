// Stand-in for FlutterBoost 3 (com.idlefish.flutterboost), which is not served here (the Flutter
// engine is a host; there is no Dart side):
// set up once from the Application with a delegate: it makes the one engine (whose plugins the
// registrant adds, FlutterBoostPlugin among them) and hands the delegate to that plugin; open()
// hands a page to the delegate's pushFlutterRoute, which starts the container. It keeps the top
// activity.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";

    private static FlutterBoost sInstance;

    private FlutterEngine engine;
    private Activity topActivity;

    public static FlutterBoost instance() {
        if (sInstance == null) {
            sInstance = new FlutterBoost();
        }
        return sInstance;
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback, FlutterBoostSetupOptions options) {
        if (engine == null) {
            engine = new FlutterEngine(application);
        }
        if (callback != null) {
            callback.onStart(engine);
        }
        getPlugin().setDelegate(delegate);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public FlutterBoostPlugin getPlugin() {
        return (FlutterBoostPlugin) engine.getPlugins().get(FlutterBoostPlugin.class);
    }

    public Activity currentActivity() {
        return topActivity;
    }

    public void open(FlutterBoostRouteOptions options) {
        getPlugin().getDelegate().pushFlutterRoute(options);
    }
}
