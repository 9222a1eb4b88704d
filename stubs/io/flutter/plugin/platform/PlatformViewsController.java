// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// keeps the platform views' context while attached (no platform views are created here).
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.view.TextureRegistry;

public class PlatformViewsController {
    private Context context;
    private TextureRegistry textureRegistry;
    private DartExecutor dartExecutor;

    public void attach(Context context, TextureRegistry textureRegistry, DartExecutor dartExecutor) {
        if (this.context != null) {
            throw new AssertionError("A PlatformViewsController can only be attached to a single output target.");
        }
        this.context = context;
        this.textureRegistry = textureRegistry;
        this.dartExecutor = dartExecutor;
    }

    public void detach() {
        context = null;
        textureRegistry = null;
        dartExecutor = null;
    }

    /**
     * Both methods are empty here, while the embedding's controller disposes of its platform views
     * on these events.
     */
    public void onDetachedFromJNI() {
    }

    public void onPreEngineRestart() {
    }
}
