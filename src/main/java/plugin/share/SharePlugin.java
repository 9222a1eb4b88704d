package plugin.share;

import android.os.Build;

import app.bridge2.HybridChannel;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** SharePlugin */
public class SharePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  /** The MethodChannel that will the communication between Flutter and native Android
   *
   * This local reference serves to register the plugin with the Flutter Engine and unregister it
   * when the Flutter Engine is detached from the Activity
   */
  private MethodChannel channel;

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    // The channel name must match the one the Dart side uses.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "sd_flutter_share");
    channel.setMethodCallHandler(this);

    // HybridChannel is attached before ShareManager registers its handlers.
    HybridChannel.getInstance().attach(flutterPluginBinding);
    ShareManager.getInstance().init(flutterPluginBinding.getApplicationContext());
    ShareManager.getInstance().share();
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else {
      result.notImplemented();
    }
  }

  /**
   * Clears this channel's handler, then removes both share handlers before detaching the manager,
   * in reverse of the attach order.
   */
  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
    ShareManager.getInstance().unregisterInit();
    ShareManager.getInstance().unregisterShare();

    HybridChannel.getInstance().detach();
  }
}
