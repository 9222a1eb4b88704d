/*
 * Static entry point that attaches JsBridge objects to stock Android or Tencent X5 WebViews under
 * a JavaScript name and detaches them again. Each attach calls addJavascriptInterface and also
 * records the bridge in a map keyed by view, then by name. A later detach can then remove the
 * interface, call release on that same bridge and drop empty entries. registSdBridge and
 * unregistSdBridge wrap this for one fixed name. The class also keeps process-wide error-reporting
 * settings that JsBridge reads, and forwards lifecycle setup and release to Tools.
 */
package com.zenvotia.jsbirdge;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zenvotia.jsbirdge.channel.JsBridge;
import com.zenvotia.jsbirdge.error.ReportError;
import com.zenvotia.jsbirdge.sdk.SimpleJsBridge;
import com.zenvotia.jsbirdge.sdk.interfaces.SdBridgeCallback;
import com.zenvotia.jsbirdge.sdk.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class JsBridgeHelper {
    /** 桥名称 */
    private static final String SD_BRIDGE_NAME = "SDNativeBridge";
    /** 为 true 时，bridge 解绑 webview 后不再上报错误 */
    private static boolean sIsModuleMatchErrorFixed = true;
    /**
     * Null until setReportError stores one; this class only stores and returns it and never calls
     * it.
     */
    private static ReportError sReportError;
    /**
     * Keyed by Object so stock and X5 views share one map; each view stays referenced here until
     * unregist removes its last name.
     */
    private static Map<Object, Map<String, JsBridge>> sWebView2BridgeMap = new HashMap<>();

    public static ReportError getReportError() {
        return sReportError;
    }

    public static void init(Application application) {
        Tools.registLifecycleListener(application);
    }

    public static boolean isIsModuleMatchErrorFixed() {
        return sIsModuleMatchErrorFixed;
    }

    /**
     * A second registration of the same name on the same view replaces the entry without calling
     * release on the previous bridge.
     */
    private static void regist(String bridgeName, JsBridge bridge, Object webView) {
        Map<String, JsBridge> bridgeNameMap = sWebView2BridgeMap.get(webView);
        if (bridgeNameMap == null) {
            bridgeNameMap = new HashMap<>();
            bridgeNameMap.put(bridgeName, bridge);
            sWebView2BridgeMap.put(webView, bridgeNameMap);
        } else {
            bridgeNameMap.put(bridgeName, bridge);
        }
    }

    /**
     * 简单开启对 webView 的能力 映射
     *
     * @param webView          被拦截的 webView 对象
     * @param x5WebView        被拦截的 x5 webView 对象
     * @param sdBridgeCallback 回调
     */
    public static SimpleJsBridge registSdBridge(
            WebView webView,
            com.tencent.smtt.sdk.WebView x5WebView,
            SdBridgeCallback sdBridgeCallback) {
        // Returns null only when both views are null. Otherwise one SimpleJsBridge is attached to
        // every non-null view, so with two views both share it, and unregistering either view
        // releases that shared bridge.
        if (webView != null || x5WebView != null) {
            SimpleJsBridge simpleJsBridge = new SimpleJsBridge(webView, x5WebView);
            simpleJsBridge.setSdBridgeCallback(sdBridgeCallback);

            if (webView != null) {
                registeBridge(SD_BRIDGE_NAME, simpleJsBridge, webView);
            }
            if (x5WebView != null) {
                registeBridgeX5(SD_BRIDGE_NAME, simpleJsBridge, x5WebView);
            }

            return simpleJsBridge;
        }

        return null;
    }

    /**
     * 往 webView 注册一个 bridge
     *
     * @param bridgeName 被拦截的 对象的名称， 在 H5 就是 window.xxx, xxx 就是 bridgeName
     * @param bridge     这个 bridge 对象
     * @param webView    被拦截的 webView 对象
     */
    public static void registeBridge(String bridgeName,
                                     JsBridge bridge,
                                     WebView webView) {
        // An empty name, null bridge or null view is ignored silently, so nothing is recorded and
        // a later unregister has nothing to release.
        if (!TextUtils.isEmpty(bridgeName) && bridge != null && webView != null) {
            webView.addJavascriptInterface(bridge, bridgeName);
            regist(bridgeName, bridge, webView);
        }
    }

    /**
     * 往 x5 webView 注册一个 bridge
     *
     * @param bridgeName 被拦截的 对象的名称， 在 H5 就是 window.xxx, xxx 就是 bridgeName
     * @param bridge     这个 bridge 对象
     * @param webView    被拦截的 webView 对象
     */
    public static void registeBridgeX5(String bridgeName,
                                       JsBridge bridge,
                                       com.tencent.smtt.sdk.WebView webView) {
        // Same steps as registeBridge, for the X5 view type with its own addJavascriptInterface;
        // both record into the same map.
        if (!TextUtils.isEmpty(bridgeName) && bridge != null && webView != null) {
            webView.addJavascriptInterface(bridge, bridgeName);
            regist(bridgeName, bridge, webView);
        }
    }

    /**
     * Like init and releaseActivity, this only delegates to Tools and does not touch the bridge
     * map.
     */
    public static void release() {
        Tools.release();
    }

    /**
     * 释放 Activity
     *
     * @param activity 需要释放的 Activity
     */
    public static void releaseActivity(Activity activity) {
        Tools.releaseActivity(activity);
    }

    /**
     * 设置 bridge 解绑 webview 后是否停止上报错误
     *
     * @param isFixed true 时解绑后不再上报错误
     */
    public static void setIsModuleMatchErrorFixed(boolean isFixed) {
        // Read by JsBridge.canReport on every error: with true a released bridge stops reporting,
        // with false it reports whether released or not.
        sIsModuleMatchErrorFixed = isFixed;
    }

    public static void setReportError(ReportError reportError) {
        sReportError = reportError;
    }

    /**
     * 解除绑定 webView
     *
     * @param webView  需要解绑定的 webView 对象，之前 通过  registeBridge 注册进来的
     * @param bridgeName bridge 名
     */
    public static void unRegisteBridge(WebView webView, String bridgeName) {
        // The interface is removed first, then the recorded bridge is released and forgotten; a
        // name never registered still reaches removeJavascriptInterface, and unregist then finds
        // nothing.
        if (webView != null && !TextUtils.isEmpty(bridgeName)) {
            webView.removeJavascriptInterface(bridgeName);
            unregist(webView, bridgeName);
        }
    }

    /**
     * 解除绑定 x5 版本的 webView
     *
     * @param x5webView  需要解绑定的 webView 对象，之前 通过  registeBridgeX5 注册进来的
     * @param bridgeName bridge 名
     */
    public static void unRegisteBridgeX5(com.tencent.smtt.sdk.WebView x5webView, String bridgeName) {
        if (x5webView != null && !TextUtils.isEmpty(bridgeName)) {
            x5webView.removeJavascriptInterface(bridgeName);
            unregist(x5webView, bridgeName);
        }
    }

    /**
     * Looks up by the same view object used in regist; once the name is removed, an empty inner
     * map is dropped so the view is no longer held.
     */
    private static void unregist(Object webView, String bridgeName) {
        Map<String, JsBridge> bridgeNameMap = sWebView2BridgeMap.get(webView);
        if (bridgeNameMap != null) {
            JsBridge bridge = bridgeNameMap.get(bridgeName);
            if (bridge != null) {
                bridge.release();
            }
            bridgeNameMap.remove(bridgeName);
            if (bridgeNameMap.size() <= 0) {
                sWebView2BridgeMap.remove(webView);
            }
        }
    }

    /**
     * 简单对 webView 反拦截的能力
     *
     * @param webView   取消被拦截的 webView 对象
     * @param x5WebView 取消被拦截的 x5 webView 对象
     */
    public static void unregistSdBridge(WebView webView, com.tencent.smtt.sdk.WebView x5WebView) {
        // Both calls accept a null view, so either argument may be null. When one bridge is
        // shared, the first call releases it and the second calls release again on the same
        // object.
        unRegisteBridge(webView, SD_BRIDGE_NAME);
        unRegisteBridgeX5(x5WebView, SD_BRIDGE_NAME);
    }
}
