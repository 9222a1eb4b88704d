// Stand-in for FlutterBoost 3 (com.idlefish.flutterboost), which is not served here (the Flutter
// engine is a host; there is no Dart side):
// holds the delegate and the app's foreground state.
package com.idlefish.flutterboost;

public class FlutterBoostPlugin {
    private final FlutterBoostDelegate delegate;
    private final FlutterBoostSetupOptions options;
    private boolean appForeground = true;

    FlutterBoostPlugin(FlutterBoostDelegate delegate, FlutterBoostSetupOptions options) {
        this.delegate = delegate;
        this.options = options;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    public void onForeground() {
        appForeground = true;
    }

    public void onBackground() {
        appForeground = false;
    }
}
