/*
 * Keeps one shared WeChat IWXAPI, which register creates and registers with the app ID. The status
 * checks consult it and return false until it exists.
 */
package app.wechat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatHelper {
    private static IWXAPI api;
    public static IWXAPI getApi() {
        return api;
    }

    @SuppressLint({"WrongConstant", "UnspecifiedRegisterReceiverFlag"})
    public static void register(Context context,WeChatConfig config) {
        // A null config or empty app ID leaves api unset, so both checks below keep returning
        // false.
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            Log.e("WxHelper","微信初始化失败，请设检车初始化参数是否正确");
            return;
        }
        api = WXAPIFactory.createWXAPI(context, config.getAppId(), true);
        api.registerApp(config.getAppId());
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Re-registers the app ID whenever the refresh broadcast arrives; each call to register
        // adds another receiver.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(config.getAppId());
            }
        };
        // From Android 13 onward the export flag is passed explicitly, so broadcasts from the
        // WeChat app can reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver,filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver,filter);
        }
    }

    public static  boolean isWxInstalled() {
        return api == null ? false : api.isWXAppInstalled();
    }
    public static  boolean isWxApiSupported() {
        return api == null ? false : api.getWXAppSupportAPI() >= 0x21020001;
    }

}
