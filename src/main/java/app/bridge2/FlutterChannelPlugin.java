/*
 * Flutter plugin that answers getPlatformVersion on its own method channel and ties the shared
 * HybridChannel to the engine's lifetime. Attaching to the engine creates the channel and hands
 * the binding to HybridChannel. Detaching clears the call handler and tears HybridChannel down, so
 * bridge calls are served only while an engine is attached.
 */
package app.bridge2;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterChannelPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "sd_flutter_channel");
        channel.setMethodCallHandler(this);

        HybridChannel.getInstance().attach(flutterPluginBinding);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);

        HybridChannel.getInstance().detach();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            // The reply has the form "Android " followed by the release string of the device.
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else {
            result.notImplemented();
        }
    }


}
