// Stand-in for FlutterBoost 3 (com.idlefish.flutterboost), which is not served here (the Flutter
// engine is a host; there is no Dart side):
// the app's part of routing: open a native page, open a Flutter page, close a page.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);

    boolean popRoute(FlutterBoostRouteOptions options);
}
