/*
 * Hosts a web page in an activity with its own title bar, a JS bridge, login handling and
 * file-chooser results, on top of SdWebViewActivity and SdWebViewPresenter. Callers launch it
 * through the static start helpers, which store the URL, title and channel as intent extras.
 * handleIntent reads the share and from-out flags, initData builds the title bar, and onCreate
 * registers the bridge and the EventBus subscription. Back presses and lifecycle steps go to the
 * bridge first when one exists. A login result sets cookies for the listed domains, reloads the
 * page or opens the share link, and calls a page callback named by the presenter's mutual data.
 */
package com.fendetor.aixinchou.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;

import app.router2.Router;
import com.zenvotia.base.activity.SplashGate;
import com.zenvotia.common.modular.launcher.LoginLauncher;
import com.zenvotia.jsbirdge.sdk.page.ISdTitlebar;
import com.zenvotia.titlebar.SdTitlebar;
import com.fendetor.aixinchou.share.ShareBottomDialog;
import com.fendetor.aixinchou.web.model.CbFunc;
import com.fendetor.aixinchou.web.model.Mutual;
import com.fendetor.aixinchou.web.view.SdWebChromeClient;
import com.fendetor.aixinchou.web.view.SdWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.activity.ActivityRegistry;
import app.jsbridge.callback.WebBridgeCallback;
import app.event.StringEvent;
import app.event.TextEvent;
import com.zenvotia.login.utils.SDLoginUserManager;
import app.share.ShareContent;
import utils.StatusBarHelper;
import app.account.UserCache;
import app.web.CookieUtils;
import app.web.NativeWebViewClient;
import app.web.Navigator;
import app.webview.SdWebViewPresenter;

/**
 * 画面：网页
 */
public class SdChouWebActivity extends SdWebViewActivity implements ISdTitlebar {
    /**
     * Set from the "isShare" extra in handleIntent; it defaults to true.
     */
    boolean shareEnabled = true;
    /**
     * When true, leaving the page with no web history left also routes to "/main/container". Set
     * from the "isFromOut" extra, default false.
     */
    public boolean fromOut = false;
    /**
     * Created in initTitlebar and handed to the bridge callback in onCreate; the title, share and
     * listener code all go through this one instance.
     */
    SdTitlebar titlebar;
    /**
     * Kept in a field so handleFileChooserResult can hand picked URIs back to the same chrome
     * client the web view uses.
     */
    private SdWebChromeClient fileChooserClient;
    /**
     * Created in onCreate. Every lifecycle hook checks both it and its bridge for null before
     * forwarding, so a missing bridge is simply skipped.
     */
    private WebBridgeCallback bridgeCallback;
    @Override
    public Map<String, String> getExtraHeaders() {
        return Navigator.getHeaders();
    }


    /**
     * Shared by all start helpers. A non-Activity context, such as the application context, has no
     * task to join, so FLAG_ACTIVITY_NEW_TASK is added, as the platform requires when starting an
     * activity from outside one.
     */
    private static Intent createIntent(Context context){
        Intent intent = new Intent(context,SdChouWebActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Launches with only a URL, so the title bar stays empty until onUrlChanged gives it text.
     */
    public static void start(Context context, String url) {
        Intent intent = createIntent(context);
        intent.putExtra("key_web_view_url", url);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = createIntent(context);
        intent.putExtra("key_web_view_url", url);
        intent.putExtra("key_web_view_title", title);
        context.startActivity(intent);
    }

    /**
     * Same as startWithTitle, plus a "key_web_view_channel" extra.
     */
    public static void startWithChannel(Context context, String url, String title, String channel) {
        Intent intent = createIntent(context);
        intent.putExtra("key_web_view_url", url);
        intent.putExtra("key_web_view_title", title);
        intent.putExtra("key_web_view_channel", channel);
        context.startActivity(intent);
    }

    @Override
    public SdWebViewPresenter createPresenter() {
        return new SdWebViewPresenter<>();
    }

    @Override
    public void onBackPressed() {
        goBackOrExit();
    }

    /**
     * The bridge gets the first chance: if page script consumes the back press, nothing else
     * happens. Otherwise, when the web view has no history left, a from-out launch first routes to
     * the main container, and then the base class goes back or exits. Example: fromOut true and
     * canGoBack false opens "/main/container" before super runs.
     */
    @Override
    protected void goBackOrExit() {

        boolean consumed = false;
        if(bridgeCallback != null && bridgeCallback.getBridge() != null) {
            consumed = bridgeCallback.getBridge().onBackPressedByAct();
        }

        if(consumed) {
            return;
        }

        if (!webView.canGoBack()) {
            navigateToMainIfFromOut();
        }
        super.goBackOrExit();
    }

    private void navigateToMainIfFromOut() {
        if (fromOut) {
            Router.getInstance().buildPostcard("/main/container").navigation();
        }
    }

    @Override
    protected void setWebClients() {
        // Progress bar is shared by the chrome client and the web view client.
        fileChooserClient = new SdWebChromeClient(progressBar);
        webView.setWebChromeClient(fileChooserClient);
        webView.setWebViewClient(new NativeWebViewClient(progressBar, this));
    }


    /**
     * Applies the presenter's mutual data to the title bar through Navigator once the page has
     * loaded. Any exception while applying it is printed and swallowed, so the page stays open.
     */
    @Override
    public void onAfterLoad() {
        super.onAfterLoad();
        final Mutual mutual = presenter.mutual;
        Log.e("web123","web传递数据"+mutual.toString());
        try {
            Navigator.applyMutual(mutual,titlebar,this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The changed URL itself is shown as the title text; an empty URL leaves the current title as
     * it is.
     */
    @Override
    public void onUrlChanged(String url) {

        setTitleText(url);
    }

    /**
     * Back goes through goBackOrExit, the same path as the hardware key, while close finishes
     * directly and skips the bridge and the history.
     */
    protected void initTitlebar() {
        titlebar = new SdTitlebar(this);
        addTitleBarView(titlebar);
        StatusBarHelper.setStatusBarPlaceholderHeight(titlebar.getStatusBar());


        titlebar.setBackIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrExit();
            }
        });
        titlebar.setCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebar.setShareIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareConfig is read at click time, so the dialog shows whatever link,
                // description, title and image the page last set.
                ShareBottomDialog.create(ActivityRegistry.getInstance().getCurrentContext(), ShareContent.newBuilder()
                        .setShareUrl(presenter.shareConfig.link).setDescription(presenter.shareConfig.desc)
                        .setTitle(presenter.shareConfig.title)
                        .setImageUrl(presenter.shareConfig.imgUrl)
                        .build()).show();
            }
        });

        // An empty or missing title extra leaves the title bar blank until the URL changes.
        String title = getIntent().getStringExtra("key_web_view_title");
        setTitleText(title);
    }

    @Override
    protected void preInit() {
        super.preInit();
        // When the splash gate asks for a redirect, this page closes at once.
        if (SplashGate.getInstance().redirectToSplash()) {
            finish();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Flags come from getIntent(), not from the intent argument.
        shareEnabled = getIntent().getBooleanExtra("isShare", true);
        fromOut = getIntent().getBooleanExtra("isFromOut", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onEvent only receives posts while this
        // activity exists.
        EventBus.getDefault().register(this);

        // A back press requested by the page runs through onBackPressed, so it follows the same
        // bridge, history and from-out rules as the hardware key.
        bridgeCallback = new WebBridgeCallback(){

            @Override
            public void doBackPress() {
                super.doBackPress();
                SdChouWebActivity.this.onBackPressed();
            }
        };

        bridgeCallback.setTitlebar(titlebar);
        // The platform web view goes in the first slot and null in the second; the X5 activity
        // uses the opposite order.
        bridgeCallback.registerBridge(webView, null);

        if(bridgeCallback != null && bridgeCallback.getBridge() != null) {
            bridgeCallback.getBridge().onCreateByAct();
        }
    }

    /**
     * Runs on the main thread because it touches the web view. Empty text reloads the current
     * page. Any other text is treated as a URL, passed through presenter.stripCommonParams with
     * the extra headers, then dispatched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextEvent event) {
        Log.e("web123","onEvent "+event.getText());
        String text = event.getText();
        if (TextUtils.isEmpty(text)) {
            webView.reload();
        } else {
            dispatchToPresenter(presenter.stripCommonParams(text, getExtraHeaders()));
        }

    }

    @Override
    protected void setupTouchListener() {
        super.setupTouchListener();
        // Page scripts reach JsBridgeInterface under the name "JSBridge".
        webView.addJavascriptInterface(new JsBridgeInterface(this), "JSBridge");
    }

    /**
     * Path for a new launch reaching a running instance. An empty "key_web_view_url" reloads; any
     * other URL is stripped and dispatched, as in onEvent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra("key_web_view_url");
        if (TextUtils.isEmpty(url)) {
            webView.reload();
        } else {
            dispatchToPresenter(presenter.stripCommonParams(url, getExtraHeaders()));
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        if(bridgeCallback != null && bridgeCallback.getBridge() != null) {
            bridgeCallback.getBridge().onStartByAct();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(bridgeCallback != null && bridgeCallback.getBridge() != null) {
            bridgeCallback.getBridge().onResumeByAct();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(bridgeCallback != null && bridgeCallback.getBridge() != null) {
            bridgeCallback.getBridge().onPauseByAct();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(bridgeCallback != null && bridgeCallback.getBridge() != null) {
            bridgeCallback.getBridge().onStopByAct();
        }
    }

    @Override
    protected void onDestroy() {

        // The bridge is told about destruction and unregistered before super.onDestroy, while
        // webView is still held.
        if(bridgeCallback != null)  {

            if(bridgeCallback.getBridge() != null) {
                bridgeCallback.getBridge().onDestoryByAct();
            }
            bridgeCallback.unregisterBridge(webView, null);
        }

        super.onDestroy();
        // A StringEvent is posted after destruction, before the EventBus subscription is dropped.
        StringEvent.post();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login handling always runs first, whatever the request code.
        handleLoginResult(requestCode,resultCode);

        // An OK result for request code 2 routes to main when fromOut is set, then finishes and
        // skips activityHelper.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            navigateToMainIfFromOut();
            finish();
            return;
        }
        if (requestCode == 102 || requestCode == 101) {
            handleFileChooserResult(requestCode,resultCode,data);
        }

        // Every result that did not return early, file-chooser ones included, also reaches
        // activityHelper.
        activityHelper.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Acts only on the login request code. RESULT_OK or 101 sets cookies, reloads or opens the
     * share link, then reports SUCCEED. Cancel reports CANCEL and also closes the page when
     * "key_web_view_login" was true. Code 3 reports FAILED. Example: RESULT_OK with an empty
     * shareConfig.link sets cookies, reloads the page and calls the page callback with SUCCEED's
     * code.
     */
    private void handleLoginResult(int requestCode, int resultCode ) {

        if(requestCode == LoginLauncher.LOGIN_REQUEST_CODE){
            // 101 is the login page's own result for a login.
            if(resultCode == Activity.RESULT_OK || resultCode == 101){
                // Cookies are written before the reload so that the new request already carries
                // the fresh token.
                CookieUtils.setCookiesForDomains(buildCookieMap());

                if(TextUtils.isEmpty(presenter.shareConfig.link)) {
                    webView.reload();
                } else {
                    dispatchToPresenter(presenter.shareConfig.link);
                }

                evaluateCallback(CbFunc.Common.ActionType.SUCCEED);

            } else if(resultCode == Activity.RESULT_CANCELED){

                evaluateCallback(CbFunc.Common.ActionType.CANCEL);

                Intent intent = getIntent();
                boolean isLogin = intent.getBooleanExtra("key_web_view_login", false);
                if(isLogin){
                    finish();
                }

            } else if(resultCode == 3){//登录发生异常
                evaluateCallback(CbFunc.Common.ActionType.FAILED);
            }
        }
    }

    /**
     * Adds nothing to MutualJsBridge; it only binds the bridge to this activity type.
     */
    public static class JsBridgeInterface extends SdWebViewActivity.MutualJsBridge {


        public JsBridgeInterface(SdChouWebActivity activity) {
            super(activity);
        }


    }


    @Override
    protected void initData() {
        super.initData();

        initTitlebar();
    }

    /**
     * Domain suffixes that buildCookieMap writes the login cookies to.
     */
    @Override
    public String[] getPreloadUrls() {
        return new String[] {".shuidichou.com", ".shuidigongyi.com", ".sdbao.com", ".fendetor.com"};
    }

    @Override
    public void onExtraHeadersReady(Map<String, String> headers) {
        super.onExtraHeadersReady(headers);
        // Stores "true" or "false" for whether UserCache holds "user_bind_mobile". buildCookieMap
        // also passes its cookie map through this method, so the flag becomes a cookie as well.
        headers.put("isBindMobile", (UserCache.contains("user_bind_mobile")) + "");
    }

    /**
     * 获取分享控件。
     */
    public View getShareView() {
        return titlebar.getIvShare();
    }


    protected void evaluateCallback(CbFunc.Common.ActionType code) {

        // No call is made when presenter.mutual is null or its cbFuncName is empty.
        String cbFuncName = presenter.mutual == null ? null : presenter.mutual.common.cbFuncName;
        if(!TextUtils.isEmpty(cbFuncName)) {
            // The "&&" guard calls the function only if the page defined it. Example: name
            // "onLogin" and code c give "javascript: window.onLogin && window.onLogin(c)". The
            // returned value is ignored.
            webView.evaluateJavascript("javascript: window." + cbFuncName
                    + " && window." + cbFuncName + "(" + code.code + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    protected void setTitleText(String title) {
        // Null or empty titles are ignored, so the previous title stays.
        if (!TextUtils.isEmpty(title)) {
            titlebar.setTitle(title);
        }
    }


    /***
     * url添加Cookies
     */
    private final Map<String, Map<String, String>> buildCookieMap() {

        // Returns null when the domain list is null or empty.
        String[] urls = getPreloadUrls();
        if(urls == null || urls.length <= 0) {
            return null;
        }

        Map<String, Map<String, String>> cookieMap = null;
        // One cookie map holding the token, encrypted user id, refresh token, current time in
        // milliseconds and the extra header entries.
        Map<String, String> cookies = new HashMap<String, String>();
        cookies.put("token", SDLoginUserManager.getInstance().getToken());
        cookies.put("userSourceld", UserCache.getUserInfo().getCryptoUserId());
        cookies.put("refreshToken", SDLoginUserManager.getInstance().getRefreshToken());
        cookies.put("timeStamp", String.valueOf(System.currentTimeMillis()));

        onExtraHeadersReady(cookies);

        cookieMap = new HashMap<String, Map<String, String>>();
        for(String url: urls) {
            // Every domain key points to the same map object, so all domains get identical
            // cookies.
            cookieMap.put(url, cookies);
        }

        return cookieMap;
    }

    /**
     * For 101 on API 29 and later, the returned URI is delivered when its string is non-empty.
     * Below 29, it is delivered only if the media DATA column yields a path. For 102, the URI is
     * delivered only when the first row's DATA value is non-empty. A failed or cancelled result,
     * or an empty path, delivers null to the chrome client.
     */
    public void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri result = data.getData();
                    if (Build.VERSION.SDK_INT >= 29) {
                        Uri uri = data.getData();
                        if (!TextUtils.isEmpty(uri.toString())) {
                            fileChooserClient.onFileChosen(new Uri[]{uri});
                        } else {
                            fileChooserClient.onFileChosen(null);
                        }
                    } else {
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};

                        // Projects only the DATA column and reads the first row.
                        Cursor c = getContentResolver().query(result, filePathColumns, null, null, null);
                        String path = null;
                        if (c != null) {
                            if (c.moveToFirst()) {
                                int photoSelectColumnIndex = c.getColumnIndex(filePathColumns[0]);
                                path = c.getString(photoSelectColumnIndex);
                            }
                            c.close();
                        }

                        if (!TextUtils.isEmpty(path)) {
                            Log.e("web123", "选择视频路径:" + path);
                            fileChooserClient.onFileChosen(new Uri[]{result});
                        } else {
                            fileChooserClient.onFileChosen(null);
                        }
                    }
                } else {
                    fileChooserClient.onFileChosen(null);
                    Log.e("web123", "选择视频路径:null");
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri result = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};

                    // This query asks for all columns, then looks up DATA by name.
                    Cursor c = this.getContentResolver().query(result, null, null, null, null);
                    String path = "";

                    if (c != null) {
                        if (c.moveToNext()) {
                            int photoSelectColumnIndex = c.getColumnIndex(filePathColumns[0]);
                            path = c.getString(photoSelectColumnIndex);
                        }
                        c.close();
                    }
                    if (!TextUtils.isEmpty(path)) {
                        Log.e("web123", "拍视频路径:" + path);
                        fileChooserClient.onFileChosen(new Uri[]{data.getData()});

                    } else {
                        fileChooserClient.onFileChosen(null);
                    }
                } else {
                    Log.e("web123", "拍视频路径:null");
                    fileChooserClient.onFileChosen(null);
                }
                break;
        }

    }

    @Override
    public SdTitlebar getTitlebar() {
        return titlebar;
    }
}
