// Stand-in for the registrant the Flutter tool generates from the Flutter module's plugins, which
// is not served (there is no Flutter module build here): it adds the app's Flutter plugins to an
// engine, as the real one does for each plugin the module uses.
package io.flutter.plugins;

import com.idlefish.flutterboost.FlutterBoostPlugin;

import app.bridge2.FlutterChannelPlugin;
import app.storage.FlutterStoragePlugin;
import flutter.hybrid.HybridPlugin;
import flutter.net.FlutterNetPlugin;
import io.flutter.embedding.engine.FlutterEngine;
import plugin.share.SharePlugin;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        // Each add is unguarded, so a plugin that throws skips the rest, whereas the generated
        // registrant catches and logs each failure.
        flutterEngine.getPlugins().add(new FlutterBoostPlugin());
        flutterEngine.getPlugins().add(new HybridPlugin());
        flutterEngine.getPlugins().add(new FlutterChannelPlugin());
        flutterEngine.getPlugins().add(new FlutterStoragePlugin());
        flutterEngine.getPlugins().add(new FlutterNetPlugin());
        flutterEngine.getPlugins().add(new SharePlugin());
    }
}
