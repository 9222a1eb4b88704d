/*
 * Serves keyboard state to Dart over the "flutter/keyboard" method channel. The constructor
 * registers messageHandler, which asks an optional KeyboardStateProvider for a map of longs to
 * longs and replies with it. The provider is read on each incoming call, so one set later through
 * setStateProvider takes effect on the next message.
 */
package app.flutter.channel;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

/**
 * Handles communication with the Dart flutter/keyboard channel from within Android.
 */
public class KeyboardChannel {

    public final MethodChannel channel;
    public final MethodChannel.MethodCallHandler messageHandler =
            new MethodChannel.MethodCallHandler() {
                // Holds the last map fetched from a provider. It starts empty, and it is what is
                // returned whenever no provider is set.
                Map<Long, Long> state = new HashMap<>();

                @Override
                public void onMethodCall(
                        MethodCall methodCall, MethodChannel.Result result) {
                    // Without a provider every call succeeds, whatever its method name, because
                    // this check comes before the switch.
                    if (stateProvider == null) {
                        result.success(state);
                        return;
                    }

                    switch (methodCall.method) {
                        case "getKeyboardState":
                            try {
                                state = stateProvider.getKeyboardState();
                            } catch (IllegalStateException e) {
                                // An IllegalStateException from the provider becomes an error
                                // reply with code "error" and the exception message, and state
                                // keeps its previous value.
                                result.error("error", e.getMessage(), null);
                                return;
                            }
                            result.success(state);
                            break;
                        default:
                            result.notImplemented();
                    }
                }
            };
    private KeyboardStateProvider stateProvider;

    /**
     * Constructs the {@code KeyboardChannel} that connects Android to the Dart code running in {@code
     * binaryMessenger}.
     */
    public KeyboardChannel(BinaryMessenger binaryMessenger) {
        channel = new MethodChannel(binaryMessenger, "flutter/keyboard", StandardMethodCodec.INSTANCE);
        channel.setMethodCallHandler(messageHandler);
    }

    public void setStateProvider(KeyboardStateProvider provider) {
        this.stateProvider = provider;
    }

    public interface KeyboardStateProvider {
        Map<Long, Long> getKeyboardState();
    }
}
