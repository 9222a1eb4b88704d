// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// the v1 view that shows a Flutter UI (it draws nothing here) and gives its native view's messenger.
package io.flutter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * A plain View rather than a SurfaceView, unlike the embedding's, and it is not a BinaryMessenger.
 */
public class FlutterView extends View implements TextureRegistry {
    private final FlutterNativeView nativeView;

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
        this.nativeView = nativeView == null ? new FlutterNativeView() : nativeView;
    }

    public DartExecutor getDartExecutor() {
        return nativeView.getDartExecutor();
    }
}
