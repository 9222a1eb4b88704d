package app.storage;

import android.os.Build;

import app.bridge2.HybridChannel;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

public class FlutterStoragePlugin implements FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private MethodChannel methodChannel;

  @Override
  public void onMethodCall(MethodCall call, Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + android.os.Build.VERSION.RELEASE);
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    // The channel name must match the one used on the Dart side.
    methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "sd_flutter_storage");
    methodChannel.setMethodCallHandler(this);
    //初始化渠道机制
    HybridChannel.getInstance().attach(flutterPluginBinding);
    // Stores are created before the handlers that use them are registered, after HybridChannel is
    // attached.
    StorageManager.getInstance().init(flutterPluginBinding.getApplicationContext());
    StorageManager.getInstance().registerChannels();
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // Clears the handler so calls after detach are not routed here.
    methodChannel.setMethodCallHandler(null);
    //销毁渠道机制
    HybridChannel.getInstance().detach();
    //注销渠道处理器
    StorageManager.getInstance().unregisterChannels();
  }
}
