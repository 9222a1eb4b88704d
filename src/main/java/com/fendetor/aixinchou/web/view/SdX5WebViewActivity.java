/*
 * Hosts a web page inside an abstract activity and connects it to native login and token handling.
 * The steps run in order: initData binds the WebView and progress bar and attaches the clients,
 * then loadData builds the user agent, lets Navigator take over the URL or loads it through the
 * presenter after setting token cookies. Messages from the page arrive as JSON through
 * MutualJsBridge, are stored in presenter.mutual and reported, then lead either to a login or
 * token refresh or to a direct dispatch. Token results come back through the TokenContract.View
 * callbacks into presenter.handleLogin, and callJsCallback returns results to the page by the
 * callback name from the last message.
 */
package com.fendetor.aixinchou.web.view;

import com.zenvotia.login.utils.SDLoginUserManager;
import app.util3.AppContext;
import app.web.Navigator;
import app.web.X5CookieUtils;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.EmptyUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.StringUtils;
import app.util.VersionUtils;
import app.webview.SdX5WebViewPresenter;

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
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView wrapper
 * 一个WebView容器，在根据需求扩展
 */
public abstract class SdX5WebViewActivity extends SdcBaseTakePhotoActivity<SdX5WebViewPresenter> implements TokenContract.View {

    /**
     * Bound in initData and null before it runs.
     */
    public SdX5WebView webView;
    public HProgressBarLoading progressBar;


    public abstract String[] getAllowedHosts();

    protected void onTitleReceived(String title) {
    }


    /**
     * In this class getExtraHeaders returns null unless a subclass overrides it; the URL returned
     * by stripCommonParams is loaded through the presenter's loadPage.
     */
    private void loadUrlWithHeaders(String url) {
        Map<String, String> headers = getExtraHeaders();
        url = presenter.stripCommonParams(url, headers);
        loadUrl(url);
    }

    /**
     * Appends a fixed marker, the JSON of the app details and "-#" to the existing agent. For
     * example, "Mozilla/5.0 …" becomes "Mozilla/5.0 …
     * <marker>{"type":"native","platform":"android",…}-#". A blank original agent makes the result
     * start with the marker. If the JSON cannot be built, the method returns and the agent is left
     * unchanged.
     */
    private void setUserAgent(String channel) {

        String oUserAgent = !StringUtils.isBlank(webView.getSettings().getUserAgentString())?
                webView.getSettings().getUserAgentString() : "";
        StringBuilder userAgent = new StringBuilder(oUserAgent);
        userAgent.append(" zenvotia-");
        UserAgentAll userAgentAll = new UserAgentAll();
        userAgentAll.type = "native";
        userAgentAll.platform = "android";
        userAgentAll.appName = "zenvotia-sdchou";
        userAgentAll.channel = channel;
        userAgentAll.deviceId = DeviceUtils.getAndroidId();
        userAgentAll.version = VersionUtils.getVersionName();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.toJson(userAgentAll));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        userAgent.append(jsonObject.toString()).append("-#");
        webView.getSettings().setUserAgentString(userAgent.toString());
    }

    /**
     * add title bar view
     * 添加标题栏，如果需要显示标题栏，重写此方法
     * Override this to add title bar
     */
    protected void addTitleBarView(View titleBarView) {

        FrameLayout titlebarContainer = findViewById(R.id.titlebar_container);
        titlebarContainer.addView(titleBarView);
    }

    /**
     * Handle custom back
     * 控制返回逻辑
     * Override this to handle back logic
     */
    protected void handleBack() {

        if (webView.canGoBack()) {

            // Each back step inside the page history drops the last pending key, so the key list
            // keeps pace with the history.
            if (!EmptyUtils.isCollectionEmpty(presenter.pendingKeys)) {
                presenter.pendingKeys.remove(presenter.pendingKeys.size() - 1);
            }

            // 上一页带appReplace=replace时，跳过该页再返回一级
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            int itemCount = webBackForwardList != null ? webBackForwardList.getSize() : 0;
            // Assumes the current page is the last entry. With the history [A,
            // B?appReplace=replace, C], index 1 is B, which carries the marker, so the view jumps
            // back two steps to A. If that jump is not possible, the activity closes with
            // RESULT_OK.
            if (itemCount >= 2) {
                String backUrl = webBackForwardList.getItemAtIndex(itemCount - 2).getOriginalUrl();
                if (!TextUtils.isEmpty(backUrl) && backUrl.contains("appReplace=replace")) {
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
                webView.goBack();
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    protected void initWebViewClients() {

        // Both clients share the one progress bar, so this must run after progressBar has been
        // bound.
        webView.setWebChromeClient(new X5WebChromeClient(progressBar));
        webView.setWebViewClient(new BaseX5WebViewClient(progressBar));
    }

    public void onLoadStart() {

    }

    public void onLoadFinished() {

    }

    public void loadUrl(String url) {
        presenter.loadPage(url);
    }

    public Map<String, String> getExtraHeaders() {

        return null;
    }

    public void setExtraHeaders(Map<String, String> headers) {

    }

    /**
     * Holds the font scale at 1 so the system font-size setting cannot change the layout. It also
     * changes the configuration and scaledDensity objects that come from the base resources, and
     * sets scaledDensity to density × 1.
     */
    @Override
    public Resources getResources() {

        Resources resources = super.getResources();    //获取资源对象
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1.0f;
            Context context = createConfigurationContext(configuration);
            resources = context.getResources();
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        }
        return resources;
    }

    /**
     * Uses cbFuncName from the last message the bridge parsed. The script "window.f &&
     * window.f(json)" does nothing when the page has no such function. With no name stored,
     * nothing is sent, and the value returned is only logged.
     */
    public void callJsCallback(final CbFunc cbFunc) {
        String cbFuncName = null;
        if (presenter.mutual != null && presenter.mutual.common != null) {
            cbFuncName = presenter.mutual.common.cbFuncName;
        }
        if (!TextUtils.isEmpty(cbFuncName)) {
            webView.evaluateJavascript("javascript: window." + cbFuncName + " && window." + cbFuncName
                    + "(" + JsonUtils.toJson(cbFunc) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Logger.verbose(tag, "value: " + value);
                }
            });
        }
    }

    @Override
    public SdX5WebViewPresenter createPresenter() {
        return new SdX5WebViewPresenter();
    }

    /**
     * Registers this activity with the token provider, if there is one, so that the expiry and
     * refresh callbacks below are sent here.
     */
    @Override
    protected void init() {
        super.init();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ITokenProvider tokenProvider = ProviderManager.getInstance().getTokenProvider();
        if (tokenProvider != null) {
            tokenProvider.injectView(this);
        }
    }

    /**
     * If the token has expired and the user is logged in, a refresh is requested. If it has
     * expired and the user is not logged in, the login screen opens and clears the task. If it is
     * still valid, the code goes straight to refreshSucceed, which reports SUCCEED to the
     * presenter.
     */
    @Override
    public void isTokenExpired(boolean isTokenExpired) {
        if (isTokenExpired) {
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
    public void refreshFailed() {
        // refresh failed, launcherLogin
        LoginLauncher.launcherLogin(this, Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void refreshSucceed() {
        presenter.handleLogin(CbFunc.Common.ActionType.SUCCEED);
    }

    /**
     * Holds the activity only weakly, so the page's bridge object does not keep a finished
     * activity in memory.
     */
    public static class MutualJsBridge {

        protected WeakReference<SdX5WebViewActivity> activityRef;

        public MutualJsBridge(SdX5WebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public final void mutualMethod(String json) {
            Logger.info("web123", "x5交互数据" + json);

            if (activityRef == null) return;
            final SdX5WebViewActivity activity = activityRef.get();
            if (activity == null) return;

            // Replaces the previous message, so a later callJsCallback uses this message's
            // callback name.
            activity.presenter.mutual = JsonUtils.fromJson(json, Mutual.class);

            // The report is sent before the null check, so even a message that could not be parsed
            // is reported, with an empty method.
            ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                    "114495",
                    new CustomParams()
                            .addParam("method",
                                    activity.presenter.mutual != null ? activity.presenter.mutual.method : "")
                            .addParam("url", activity.presenter.currentUrl));


            if (activity.presenter.mutual != null) {
                activity.presenter.setCustomJson(json);
                // A message that needs login first ensures a valid token, or sends the user to the
                // login screen; otherwise the method is dispatched at once with SUCCEED.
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

    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_activity_x5_web_view;
    }

    /**
     * The views must be bound before initWebViewClients, which passes progressBar to both clients.
     */
    @Override
    protected void initData() {
        super.initData();
        // binding views
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.schedule_progress);
        initWebViewClients();
        webView.setSaveEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    }

    /**
     * The channel falls back to the app tag when the intent has none. When Navigator handles the
     * URL, the activity closes without loading anything. A page that needs login, opened while
     * logged out, starts the login screen and loads nothing. In every other case the token cookies
     * are set before the load. An empty URL loads nothing, but the user agent is still set.
     */
    @Override
    protected void loadData() {
        super.loadData();
        String channel = getIntent().getStringExtra("key_web_view_channel");
        if(TextUtils.isEmpty(channel)) {
            channel = AppUtils.getAppTag();
        }
        setUserAgent(channel);
        String url = getIntent().getStringExtra("key_web_view_url");
        if (Navigator.handleUrl(this, url)) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            if (getIntent().getBooleanExtra("key_web_view_login", false)) {
                if (!SDLoginUserManager.getInstance().isLoggedIn()) {
                    LoginLauncher.launcherLogin(this, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    X5CookieUtils.setCookiesForDomains(presenter.buildTokenHeaders());
                    loadUrlWithHeaders(url);
                }
            } else {
                X5CookieUtils.setCookiesForDomains(presenter.buildTokenHeaders());
                loadUrlWithHeaders(url);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delay of 0 makes the teardown run after onDestroy returns. The view is taken out of
        // its parent before loading stops, the "JSBridge" interface is removed and JavaScript is
        // turned off, and only then is the view destroyed.
        AppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != webView) {
                    ViewParent viewParent = webView.getParent();
                    if (null != viewParent) {
                        ((ViewGroup) viewParent).removeView(webView);
                    }
                }
                webView.stopLoading();
                webView.removeJavascriptInterface("JSBridge");
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            }
        }, 0);
    }
}
