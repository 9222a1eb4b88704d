/*
 * Sets up the Android side of the "flutter/deferredcomponent" method channel. The constructor
 * binds the channel to the given messenger with the standard method codec and installs the
 * listener as its handler. It then initializes the shared DeferredComponentManager and creates an
 * empty map from strings to lists of method results.
 */
package app.flutter.channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.deferred.DeferredComponentManager;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

public class DeferredComponentChannel {
    final MethodChannel.MethodCallHandler listener =
            new MethodChannel.MethodCallHandler() {
                @Override
                public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                }

            };
    private final MethodChannel channel;
    private Map<String, List<MethodChannel.Result>> components;

    /**
     * Constructs a {@code DeferredComponentChannel} that connects Android to the DefferedComponent
     * channel.
     */
    public DeferredComponentChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/deferredcomponent",
                StandardMethodCodec.INSTANCE);
        channel.setMethodCallHandler(listener);
        DeferredComponentManager.getInstance().initialize();
        components = new HashMap<>();
    }
}
