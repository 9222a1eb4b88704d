// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// the launch settings of a Flutter activity.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode {
        opaque, transparent
    }
}
