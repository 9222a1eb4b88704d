/*
 * Base screen that hosts an SdWebView and lets its page call into the app. loadData sets the user
 * agent, then either routes the start URL elsewhere or holds it until the user logs in; otherwise
 * it sets token cookies and hands the URL to the presenter. The page sends JSON requests through
 * MutualJsBridge. Each one is stored as presenter.mutual and either runs at once or waits for a
 * token refresh, whose outcome arrives at isTokenExpired, refreshSucceed or refreshFailed.
 * evaluateCallback sends results back to the page using the latest request's callback name.
 * goBackOrExit walks back through the history, skips entries marked for replacement, and finishes
 * the screen when none remain.
 */
package com.fendetor.aixinchou.web.view;

import app.util3.AppContext;
import com.zenvotia.login.utils.SDLoginUserManager;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.EmptyUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.StringUtils;
import app.util.VersionUtils;
import app.web.CookieUtils;
import app.web.Navigator;
import app.webview.SdWebViewPresenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.FrameLayout;

import com.zenvotia.common.modular.business.TokenContract;
import com.zenvotia.common.modular.launcher.LoginLauncher;
import com.zenvotia.common.modular.provider.ProviderManager;
import com.zenvotia.common.modular.provider.iprovider.ITokenProvider;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.SdcBaseTakePhotoActivity;
import com.fendetor.aixinchou.web.model.CbFunc;
import com.fendetor.aixinchou.web.model.Mutual;
import com.fendetor.aixinchou.web.model.UserAgentAll;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdWebViewActivity extends SdcBaseTakePhotoActivity<SdWebViewPresenter> implements TokenContract.View {

    public SdWebView webView;
    public HProgressBarLoading progressBar;

    /**
     * The class is static and holds only a weak reference, so the object the WebView keeps for
     * JavaScript does not keep a destroyed activity reachable.
     */
    public static class MutualJsBridge {

        protected WeakReference<SdWebViewActivity> activityRef;

        public MutualJsBridge(SdWebViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * @param jsonStr json 格式的数据
         */
        @JavascriptInterface
        public final void mutualMethod(String jsonStr) {
            // The page's call runs this on a WebView background thread, not the UI thread, and the
            // raw JSON is logged first.
            Logger.info("web123","交互数据"+jsonStr);
            if (activityRef != null) {
                SdWebViewActivity activity = activityRef.get();
                // Calls that arrive after the activity has been collected are dropped without a
                // reply.
                if (activity == null) {
                    return;
                }
                // Each call replaces the previous request, so evaluateCallback later answers
                // whichever request came last.
                activity.presenter.mutual = JsonUtils.fromJson(jsonStr, Mutual.class);

                // The event is reported before the null check, with an empty method when parsing
                // produced no request.
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "114495", new CustomParams().addParam("method", activity.presenter.mutual != null ? activity.presenter.mutual.method : "").addParam("url",activity.presenter.currentUrl));
                if (activity.presenter.mutual != null) {
                    activity.presenter.setCustomJson(jsonStr);
                    // If needLogin is set and the user is signed in, the token is refreshed; a
                    // signed-out user goes to login in a cleared task. Without needLogin the
                    // method is dispatched right away as SUCCEED.
                    if (activity.presenter.mutual.common != null && activity.presenter.mutual.common.needLogin) {
                        if (SDLoginUserManager.getInstance().isLoggedIn()) {
                            activity.presenter.refreshToken();
                        } else {
                            LoginLauncher.launcherLogin(activity, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    } else {
                        activity.presenter.dispatchMethod(CbFunc.Common.ActionType.SUCCEED);
                    }
                }
            }
        }
    }

    protected void goBackOrExit() {
        if (webView.canGoBack()) {
            // One pending key is dropped for each back step, which keeps the list in step with the
            // history depth.
            if (!EmptyUtils.isCollectionEmpty(presenter.pendingKeys)) {
                presenter.pendingKeys.remove(presenter.pendingKeys.size() - 1);
            }
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            int size = 0;
            String url = null;
            if (backForwardList != null) {
                size = backForwardList.getSize();
            }
            // Example: with history [A, B?appReplace=replace, C] and C current, the entry at
            // size-2 is B, so the view jumps two steps back to A instead of showing B again. If
            // going back two steps is not possible, the screen finishes with RESULT_OK.
            if (size >= 2) {
                WebHistoryItem backItem = backForwardList.getItemAtIndex(size - 2);
                url = backItem.getOriginalUrl();
                if (!TextUtils.isEmpty(url) && url.contains("appReplace=replace")) {
                    if (webView.canGoBackOrForward(-2)) {
                        webView.goBackOrForward(-2);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    webView.goBack();
                }
            } else {
                // A history list that is missing or has one entry falls back to an ordinary
                // goBack.
                webView.goBack();
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Both clients share progressBar, so this must run after initData has looked it up.
     */
    protected void setWebClients() {

        webView.setWebChromeClient(new SdWebChromeClient(progressBar));
        webView.setWebViewClient(new BaseWebViewClient(progressBar));


    }

    /**
     * getExtraHeaders returns null unless a subclass overrides it.
     */
    private void loadUrl(String url) {
        dispatchToPresenter(presenter.stripCommonParams(url, getExtraHeaders()));
    }

    protected void addTitleBarView(View view) {
        FrameLayout titlebarContainer = findViewById(R.id.titlebar_container);
        titlebarContainer.addView(view);
    }

    /**
     * Subclasses can override this to intercept a URL before the presenter loads it.
     */
    protected void dispatchToPresenter(String url) {
        presenter.loadPage(url);
    }

    protected void onUrlChanged(String url) {

    }

    public void onBeforeLoad() {

    }

    public void onAfterLoad() {

    }

    /**
     * Example: if the platform user agent is "UA", the result is "UA", a space, a fixed marker,
     * the JSON of UserAgentAll such as {"type":"native","platform":"android",...}, and finally
     * "-#".
     */
    private void appendUserAgent(String channel) {

        String ua = "";
        // A blank platform user agent gives a string that starts with the marker.
        if (!StringUtils.isBlank(webView.getSettings().getUserAgentString())) {
            ua = webView.getSettings().getUserAgentString();
        }
        ua = new StringBuilder(ua).append(" zenvotia-").toString();

        UserAgentAll userAgentAll = new UserAgentAll();
        userAgentAll.type = "native";
        userAgentAll.platform = "android";
        userAgentAll.appName = "zenvotia-sdchou";
        userAgentAll.channel = channel;
        userAgentAll.deviceId = DeviceUtils.getAndroidId();
        userAgentAll.version = VersionUtils.getVersionName();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(userAgentAll));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ua = new StringBuilder(ua).append(jsonObject.toString()).
                append("-#").toString();
        webView.getSettings().setUserAgentString(ua);
    }


    public abstract String[] getPreloadUrls();

    public Map<String, String> getExtraHeaders() {
        return null;
    }

    public void onExtraHeadersReady(Map<String, String> initHeaders) {

    }

    public void evaluateCallback(CbFunc cbFunc) {
        // Uses the callback name from the most recent bridge request; without one, nothing is
        // sent.
        final String functionName = presenter.mutual != null && presenter.mutual.common != null ? presenter.mutual.common.cbFuncName : null;
        if (!TextUtils.isEmpty(functionName)) {
            final String json = JsonUtils.toJson(cbFunc);
            // Example: the name onShare gives "javascript: window.onShare &&
            // window.onShare({...})". The && guard skips the call when the page has not defined
            // the function.
            final String callback = "javascript: window." + functionName + " && window." + functionName + "(" + json + ")";

            webView.evaluateJavascript(callback, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The script's return value is only logged.
                    Logger.verbose(tag, "value: " + value);
                }
            });
        }
    }

    @Override
    public SdWebViewPresenter createPresenter() {
        return new SdWebViewPresenter<>();
    }

    /**
     * 加此方法可缓解app字体大小导致的web显示问题
     */
    @Override
    public Resources getResources() {
        // Forcing fontScale to 1 stops the system font size setting from enlarging web text. For
        // example, a fontScale of 1.3 becomes 1, and scaledDensity then equals density.
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            Context newContext = createConfigurationContext(configuration);
            res = newContext.getResources();
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        }
        return res;
    }

    @Override
    protected void init() {
        super.init();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Passes this activity to the token provider as its TokenContract view, when a provider is
        // registered.
        ITokenProvider providerInterface = ProviderManager.getInstance().getTokenProvider();
        if (providerInterface != null) {
            providerInterface.injectView(this);
        }
    }

    @Override
    public void isTokenExpired(boolean tokenExpired) {
        // An expired token is refreshed if the user is signed in; otherwise the user goes to login
        // in a cleared task. A valid token goes straight to refreshSucceed.
        if (tokenExpired) {
            if (SDLoginUserManager.getInstance().isLoggedIn()) {
                ITokenProvider tokenProvider = ProviderManager.getInstance().getTokenProvider();
                if (tokenProvider != null) {
                    tokenProvider.refreshToken();
                }
            } else {
                LoginLauncher.launcherLogin(this, Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } else {
            refreshSucceed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posting with zero delay runs the teardown on a later pass of the main loop, after
        // super.onDestroy has returned.
        AppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(webView != null) {
                    // The view is removed from its parent first, because WebView.destroy expects
                    // the view to be detached from the view hierarchy.
                    ViewParent parent = webView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(webView);
                    }
                }

                webView.stopLoading();
                // SdX5WebView.BRIDGE_NAME holds the same "JSBridge" name as SdWebView's constant.
                webView.removeJavascriptInterface(SdX5WebView.BRIDGE_NAME);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            }
        }, 0L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_activity_web_view;
    }

    @Override
    public void refreshFailed() {
        // A failed refresh always sends the user to login in a cleared task.
        LoginLauncher.launcherLogin(this, Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void refreshSucceed() {
        // Passes SUCCEED to presenter.handleLogin after a refresh succeeds or proves unneeded.
        presenter.handleLogin(CbFunc.Common.ActionType.SUCCEED);
    }

    @Override
    protected void initData() {
        super.initData();

        // The layout must provide an SdWebView with the id web_view, or this cast fails.
        webView = (SdWebView) findViewById(R.id.web_view);

        progressBar = (HProgressBarLoading) findViewById(R.id.schedule_progress);

        setWebClients();


        // With saving disabled, the view hierarchy neither stores nor restores the WebView's state
        // when the activity is recreated.
        webView.setSaveEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    }

    @Override
    protected void loadData() {
        super.loadData();

        String channel = getIntent().getStringExtra("key_web_view_channel");
        // The user agent is set before any load so that the first request carries it; a missing
        // channel falls back to AppUtils.getAppTag.
        appendUserAgent(TextUtils.isEmpty(channel) ? AppUtils.getAppTag() : channel);

        String url = getIntent().getStringExtra("key_web_view_url");
        // A URL that Navigator handles itself closes this screen without loading anything.
        if (Navigator.handleUrl(this, url)) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // If key_web_view_login is set and no user is signed in, the screen opens login
            // instead of loading the page.
            if (getIntent().getBooleanExtra("key_web_view_login", false) && !SDLoginUserManager.getInstance().isLoggedIn()) {
                LoginLauncher.launcherLogin(this, Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                // Cookies are set before the load, so the first request already carries the token
                // headers as cookies.
                setCookiesForUrls();
                loadUrl(url);
            }
        }
    }

    /**
     * Applies the presenter's token headers as cookies for their domains through CookieUtils.
     */
    private void setCookiesForUrls() {
        CookieUtils.setCookiesForDomains(presenter.buildTokenHeaders());
    }
}
