// Stand-in for FlutterBoost 3 (com.idlefish.flutterboost), which is not served here (the Flutter
// engine is a host; there is no Dart side):
// the flutter_boost plugin. It holds the app's delegate and the app's foreground state, and answers
// the Dart side's route requests (the NativeRouterApi messages pushNativeRoute, pushFlutterRoute,
// popRoute, each a map with pageName, uniqueId, arguments, opaque) by handing them to the delegate.
package com.idlefish.flutterboost;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

public class FlutterBoostPlugin implements FlutterPlugin {
    private FlutterBoostDelegate delegate;
    private boolean appForeground = true;
    private int requestCode = 1000;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        for (final String api : new String[]{"pushNativeRoute", "pushFlutterRoute", "popRoute"}) {
            new BasicMessageChannel<>(binding.getBinaryMessenger(), "dev.flutter.pigeon.NativeRouterApi." + api,
                    StandardMessageCodec.INSTANCE).setMessageHandler(new BasicMessageChannel.MessageHandler<Object>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
                    Map<String, Object> params = (Map<String, Object>) message;
                    FlutterBoostRouteOptions.Builder options = new FlutterBoostRouteOptions.Builder()
                            .pageName((String) params.get("pageName"))
                            .uniqueId((String) params.get("uniqueId"))
                            .arguments((Map<String, Object>) params.get("arguments"));
                    if ("pushNativeRoute".equals(api)) {
                        delegate.pushNativeRoute(options.requestCode(++requestCode).build());
                    } else if ("pushFlutterRoute".equals(api)) {
                        delegate.pushFlutterRoute(options.opaque(!Boolean.FALSE.equals(params.get("opaque"))).build());
                    } else {
                        delegate.popRoute(options.build());
                    }
                    Map<String, Object> wrapped = new HashMap<>();
                    wrapped.put("result", null);
                    reply.reply(wrapped);
                }
            });
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    public void setDelegate(FlutterBoostDelegate delegate) {
        this.delegate = delegate;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    public void onForeground() {
        appForeground = true;
    }

    public void onBackground() {
        appForeground = false;
    }
}
