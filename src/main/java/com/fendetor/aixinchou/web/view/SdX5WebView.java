/*
 * Counterpart of SdWebView built on the com.tencent.smtt.sdk WebView. It has the same JavaScript,
 * DOM storage, database and no-cache settings, plus an application cache directory. Its
 * BRIDGE_NAME is the name SdWebViewActivity removes when it destroys its WebView.
 */
package com.fendetor.aixinchou.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class SdX5WebView extends WebView {

    public static final String BRIDGE_NAME = "JSBridge";
    public static final String WEBVIEW_CACHE_DIR = "/webviewCache";
    public static final String APP_CACAHE_DIR = "/webcache";

    public SdX5WebView(Context context) {
        super(context);
        initSettings(context);
    }

    public SdX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    public SdX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings(context);
    }

    @SuppressLint("WrongConstant")
    private void initSettings(Context context) {
        WebSettings webSetting = getSettings();

        //开启 database storage API 功能
        webSetting.setDatabasePath(context.getFilesDir().getAbsolutePath() + WEBVIEW_CACHE_DIR);
        // The database path above and the app cache path below both sit under the app's files
        // directory, so they are private to the app and are removed when it is uninstalled.
        webSetting.setDatabaseEnabled(true);

        //开启 Application Caches 功能
        webSetting.setAppCachePath(context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIR);
        //加强对应用缓存的配置
        webSetting.setAppCacheEnabled(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //不使用缓存，从网络加载内容
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // As with the platform class, this static call affects every X5 WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);

        webSetting.setJavaScriptEnabled(true);

        webSetting.setDomStorageEnabled(true);
    }
}
