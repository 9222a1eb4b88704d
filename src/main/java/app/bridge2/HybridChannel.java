/*
 * Routes Flutter method calls to Java handlers registered by module and method name, and sends
 * each handler's answer back. A process-wide singleton holds the channels. attach or initChannels
 * creates them, and the first registerHandler installs one dispatcher on the send channel. The
 * dispatcher looks up handlers in a two-level map and replies with the caller's own argument map
 * plus a result entry. detach drops the channels and the listening flag but keeps the handler map,
 * so after a new attach the dispatcher is installed again by the next registerHandler.
 */
package app.bridge2;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

public class HybridChannel {

    private static HybridChannel instance;

    private final String sendChannelName = "sd_hybrid_channel_send";
    private final String receiveChannelName = "sd_hybrid_channel_receive";
    private final String moduleKey = "module";
    private final String methodKey = "method";
    private final String paramsKey = "params";
    private final String resultKey = "result";

    private BinaryMessenger messenger;

    private BasicMessageChannel<Object> receiveChannel;

    private MethodChannel sendChannel;

    private FlutterPlugin.FlutterPluginBinding pluginBinding;

    /**
     * Maps module name to method name to handler; entries survive detach and are removed only by
     * removeHandler.
     */
    private Map<String, Map<String, BridgeHandler>> handlers = new HashMap<>();

    /**
     * True once the dispatcher is installed on the current sendChannel; detach resets it.
     */
    private boolean listening = false;

    private HybridChannel() {
    }

    /**
     * Double-checked lazy creation; every caller shares this one instance and its handler map.
     */
    public static HybridChannel getInstance() {

        if (instance == null) {
            synchronized (HybridChannel.class) {
                if (instance == null) {
                    instance = new HybridChannel();
                }
            }
        }

        return instance;
    }

    private void startListening() {
        // Only one call handler is installed per send channel. Later registrations only add to the map.
        // sendChannel must already exist, so attach or initChannels has to run before the first
        // registerHandler.
        if (listening) return;

        listening = true;

        sendChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, final MethodChannel.Result reply) {

                // The call arguments must be a map with module, method and params entries; params
                // may be any value the codec carries.
                final Map args = (Map) call.arguments;

                try {
                    String module = (String) args.get(moduleKey);
                    String method = (String) args.get(methodKey);

                    Object params = args.get(paramsKey);

                    // When the module or the method has no handler, nothing replies to the call.
                    if (handlers.containsKey(module)) {
                        Map<String, BridgeHandler> methodHandlers = handlers.get(module);

                        if (methodHandlers.containsKey(method)) {

                            BridgeHandler bridgeHandler = methodHandlers.get(method);

                            // The reply is sent only when the handler calls respond, which may
                            // happen synchronously or later.
                            bridgeHandler.handle(params, new BridgeResponder() {
                                @Override
                                public void respond(int errorCode, Object result) {
                                    // Example: respond(0, "ok") sends back the original map with
                                    // result set to {error: 0, data: "ok"}.
                                    Map dictionary = new HashMap();
                                    dictionary.put("error", errorCode);
                                    dictionary.put("data", result);
                                    args.put(resultKey, dictionary);
                                    reply.success(args);
                                }
                            });
                        }

                    }
                } catch (Exception exc) {
                    // A failed cast of module or method, or an exception thrown by the handler, is
                    // logged and the arguments go back unchanged as a success.
                    exc.printStackTrace();
                    reply.success(args);
                }
            }

        });
    }

    /**
     * Only the first binding since the last detach is stored and supplies the messenger; later
     * bindings are ignored until detach clears the field.
     */
    public void attach(FlutterPlugin.FlutterPluginBinding binding) {
        if (pluginBinding == null) {
            this.pluginBinding = binding;
            messenger = pluginBinding.getBinaryMessenger();
        }

        initChannels(messenger);
    }

    /**
     * Each value is used only when its field is still empty, so repeated calls keep the existing
     * messenger and channels.
     */
    public void initChannels(BinaryMessenger messenger) {

        if (this.messenger == null) {
            this.messenger = messenger;
        }

        if (receiveChannel == null) {
            receiveChannel = new BasicMessageChannel<>(this.messenger, receiveChannelName, StandardMessageCodec.INSTANCE);
        }

        if (sendChannel == null) {
            sendChannel = new MethodChannel(this.messenger, sendChannelName);
        }

    }

    /**
     * Registering the same module and method again replaces the earlier handler.
     */
    public void registerHandler(String module, String method, BridgeHandler handler) {

        Map<String, BridgeHandler> methodHandlers = handlers.get(module);

        if (methodHandlers == null) {
            methodHandlers = new HashMap<>();
            handlers.put(module, methodHandlers);
        }

        methodHandlers.put(method, handler);

        startListening();
    }

    @Deprecated
    public void registerHandlerDeprecated(String module, String method, BridgeHandler handler) {
        registerHandler(module, method, handler);
    }

    @Deprecated
    public void removeHandlerDeprecated(String module, String method) {
        removeHandler(module, method);
    }

    /**
     * Both channels are dereferenced here, so attach or initChannels must have run first.
     */
    public void detach() {
        pluginBinding = null;

        messenger = null;

        receiveChannel.setMessageHandler(null);
        receiveChannel = null;

        sendChannel.setMethodCallHandler(null);
        sendChannel = null;

        listening = false;
    }

    /**
     * A module map left empty by this removal stays in handlers.
     */
    public void removeHandler(String module, String method) {
        if (handlers.containsKey(module) && handlers.get(module).containsKey(method)) {
            handlers.get(module).remove(method);
        }
    }


}
