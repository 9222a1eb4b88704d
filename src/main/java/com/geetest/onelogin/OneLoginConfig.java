/*
 * Holds the login settings shared through one lazily created instance: server address, app id,
 * timeouts, debug and enable flags, theme, WebView client, host Activity, encryption choice and
 * named custom views. Callers fetch it with getInstance and set values. Later readers see the same
 * object until reset drops it, after which the next getInstance builds one with defaults.
 */
package com.geetest.onelogin;

import android.app.Activity;
import android.webkit.WebViewClient;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OLAlgorithmOption;
import com.geetest.onelogin.config.OneLoginThemeConfig;

import java.util.HashMap;

public class OneLoginConfig {
    private Activity activity;

    private String baseUrl = "https://onepass.example";

    private String appId;

    /**
     * Starts as an empty map in the constructor and becomes null after clearCustomViews.
     * addCustomView recreates it when next needed.
     */
    private HashMap<String, AuthRegisterViewConfig> customViews;

    private OneLoginThemeConfig themeConfig;

    /**
     * Both timeouts default to 8000 and are stored unchecked, so zero or negative values are kept
     * as given.
     */
    private int connectTimeout = 8000;

    private int readTimeout = 8000;

    private boolean enabled = true;

    private boolean debug = false;

    private WebViewClient webViewClient = null;

    /**
     * Tracks whether addCustomView ran since the last clear. isNoCustomView reads this flag, not
     * the map, so a fresh instance with an empty map still reports no custom view.
     */
    private boolean customViewAdded = false;

    private final OneLoginTexts tracker = new OneLoginTexts();

    private OLAlgorithmOption algorithmOption = OLAlgorithmOption.AES2RSA;

    public void setBaseUrl(String value) {
        this.baseUrl = value;
    }

    public void setAppId(String value) {
        this.appId = value;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getAppId() {
        return this.appId;
    }


    /**
     * Can return null after clearCustomViews, so callers must check before iterating.
     */
    public HashMap<String, AuthRegisterViewConfig> getCustomViews() {
        return this.customViews;
    }

    public OneLoginThemeConfig getThemeConfig() {
        return this.themeConfig;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public OneLoginTexts getTracker() {
        return this.tracker;
    }

    public WebViewClient getWebViewClient() {
        return this.webViewClient;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean hasNoThemeConfig() {
        return this.themeConfig == null;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isNoCustomView() {
        return !this.customViewAdded;
    }

    /**
     * Empties the map before dropping it, so a caller still holding the returned reference sees it
     * empty too.
     */
    public void clearCustomViews() {
        Logger.debug("remove custom view");
        if (this.customViews != null) {
            this.customViews.clear();
        }
        this.customViewAdded = false;
        this.customViews = null;
    }

    public void setConnectTimeout(int value) {
        this.connectTimeout = value;
    }

    public void setReadTimeout(int value) {
        this.readTimeout = value;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setDebug(boolean value) {
        this.debug = value;
    }

    public void setWebViewClient(WebViewClient value) {
        this.webViewClient = value;
    }

    public OLAlgorithmOption getAlgorithmOption() {
        return algorithmOption;
    }

    public void setThemeConfig(OneLoginThemeConfig themeConfig) {
        this.themeConfig = themeConfig;
    }


    public void addCustomView(String name, AuthRegisterViewConfig viewConfig) {
        if (customViews == null) {
            customViews = new HashMap<>();
        }
        customViewAdded = true;
        // A repeated name replaces the earlier config for that name.
        customViews.put(name, viewConfig);
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile OneLoginConfig instance;

    private OneLoginConfig() {
        this.algorithmOption = OLAlgorithmOption.AES2RSA;
        this.customViews = new HashMap<>();
    }

    public static OneLoginConfig getInstance() {
        if (instance == null) {
            synchronized (OneLoginConfig.class) {
                if (instance == null) {
                    instance = new OneLoginConfig();
                }
            }
        }
        return instance;
    }

    public static void reset() {
        // Objects already holding the old instance keep it; only later getInstance calls get a new
        // one with default values.
        instance = null;
    }

    public void setAlgorithmOption(OLAlgorithmOption algorithmOption) {
        this.algorithmOption = algorithmOption;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
