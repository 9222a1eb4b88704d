// Stand-in for the Flutter engine's Android embedding (io.flutter), which is not served here (the
// engine is a host; there is no Dart VM):
// the plugins attached to an engine; adding one attaches it.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

public class PluginRegistry {
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;

    public PluginRegistry(Context appContext, FlutterEngine engine) {
        this.binding = new FlutterPlugin.FlutterPluginBinding(appContext, engine.getDartExecutor());
    }

    /**
     * There is no remove here, so onDetachedFromEngine is never called.
     */
    public void add(FlutterPlugin plugin) {
        if (!plugins.containsKey(plugin.getClass())) {
            plugins.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(binding);
        }
    }

    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.get(pluginClass);
    }
}
