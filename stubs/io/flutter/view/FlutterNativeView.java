// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// the v1 native view, holding its messenger.
package io.flutter.view;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterNativeView {
    /**
     * Built without a Context or a native engine, unlike the embedding's FlutterNativeView.
     */
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
