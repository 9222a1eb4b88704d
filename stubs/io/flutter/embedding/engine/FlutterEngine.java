// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// an engine: its messenger, its system channels (lifecycle, and the app's copies of the keyboard
// and deferred-component channels) and the plugins attached to it, which, as in the real engine,
// the generated registrant adds when the engine is made.
package io.flutter.embedding.engine;

import android.content.Context;

import app.flutter.channel.DeferredComponentChannel;
import app.flutter.channel.KeyboardChannel;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * Only lifecycle, messenger and plugins can be reached, since the keyboard and deferred-component
 * channels have no getters; the real engine also runs Dart and exposes many more channels.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel(dartExecutor);
    private final KeyboardChannel keyboardChannel = new KeyboardChannel(dartExecutor);
    private final DeferredComponentChannel deferredComponentChannel = new DeferredComponentChannel(dartExecutor);

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(context.getApplicationContext(), this);
        GeneratedPluginRegistrant.registerWith(this);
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
