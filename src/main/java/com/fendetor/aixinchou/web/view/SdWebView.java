/*
 * Platform WebView set up for hybrid pages. The constructors that call initSettings turn on
 * JavaScript, DOM storage and a database stored under the app's files directory, and they make
 * every load come from the network. BRIDGE_NAME has the same value as SdX5WebView's, so either
 * constant can be used when removing the bridge.
 */
package com.fendetor.aixinchou.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class SdWebView extends WebView {

    public static final String BRIDGE_NAME = "JSBridge";
    public static final String WEBVIEW_CACHE_DIR = "/webviewCache";
    public static final String APP_CACAHE_DIR = "/webcache";

    public SdWebView(Context context) {
        super(context);
        initSettings(context);
    }

    public SdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    public SdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings(context);
    }

    public SdWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("WrongConstant")
    private void initSettings(Context context) {
        WebSettings webSetting = getSettings();

        //开启 database storage API 功能
        webSetting.setDatabasePath(context.getFilesDir().getAbsolutePath() + WEBVIEW_CACHE_DIR);
        // The database path is the app files directory followed by WEBVIEW_CACHE_DIR.
        webSetting.setDatabaseEnabled(true);

        // The LOAD_NO_CACHE call below replaces this LOAD_DEFAULT, so pages always come from the
        // network.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);


        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //不使用缓存，从网络加载内容
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // This switch is static, so it applies to every WebView in the process and not only to
        // this one.
        WebView.setWebContentsDebuggingEnabled(false);

        webSetting.setJavaScriptEnabled(true);

        webSetting.setDomStorageEnabled(true);
    }
}
