/*
 * Flutter plugin entry point that opens the "sd_flutter_net" method channel and answers only
 * getPlatformVersion on it directly. On engine attach it binds the shared HybridChannel to the
 * plugin binding, then registers the NetBridge network handlers on that channel. Detach runs the
 * same steps in reverse order: the handlers are removed before the bridge channel is detached.
 */
package flutter.net;

import android.os.Build;

import app.bridge2.HybridChannel;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

public class FlutterNetPlugin implements FlutterPlugin, MethodCallHandler {
    private MethodChannel channel;

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        // Any other method name gets notImplemented, so the Dart call still completes.
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "sd_flutter_net");
        channel.setMethodCallHandler(this);


        //业务模块相关的初始化
        HybridChannel.getInstance().attach(flutterPluginBinding);

        //注册网络请求方法
        NetBridge.getInstance().registerHandlers();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);

        NetBridge.getInstance().unregisterHandlers();
        //业务模块相关的反初始化
        HybridChannel.getInstance().detach();
    }
}
