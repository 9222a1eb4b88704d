// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// an engine: its messenger, its lifecycle channel and the plugins attached to it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel(dartExecutor);

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(context.getApplicationContext(), this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }
}
