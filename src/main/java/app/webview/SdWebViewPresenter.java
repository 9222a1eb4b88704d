/*
 * Presenter for a WebView screen that acts on commands sent from the page, which are held in
 * mutual. dispatchMethod hops to the UI thread and routes by method name. A successful login sets
 * token cookies on the preload domains, loads any URL carried in the command's custom data, and
 * reports the action code back to the page through the view. Share commands copy fields into
 * shareConfig. Helpers build the token headers, match hosts against preload domains, drop common
 * parameters the URL already has, and fade the progress bar out. mutual, shareConfig and
 * currentUrl are shared between calls.
 */
package app.webview;

import app.util.EmptyUtils;
import app.util.StringUtils;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.zenvotia.common.modular.provider.ProviderManager;
import com.zenvotia.common.modular.provider.iprovider.ITokenProvider;
import com.fendetor.aixinchou.web.model.CbFunc;
import com.fendetor.aixinchou.web.model.CbFunc.Common.ActionType;
import com.fendetor.aixinchou.web.model.Mutual;
import com.fendetor.aixinchou.web.model.ShareConfig;
import com.fendetor.aixinchou.web.view.SdWebViewActivity;

import app.util3.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvotia.login.utils.SDLoginUserManager;
import app.account.UserCache;
import app.web.CookieUtils;
import mvp.PresenterBase;

public class SdWebViewPresenter<P extends SdWebViewActivity> extends PresenterBase<P> {
    public List<String> pendingKeys = new ArrayList<>();
    /**
     * 当前loading的页面
     */
    public String currentUrl;
    public Mutual mutual;// 这里有可能为null
    public ShareConfig shareConfig = new ShareConfig();

    /**
     * Does nothing when no command has been received. Whatever the method, onBeforeLoad runs before
     * the branch on the UI thread.
     */
    public final void dispatchMethod(final ActionType actionType) {
        if (mutual == null) {
            return;
        }
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getView().onBeforeLoad();
                // A null method becomes "", so it falls to default, which ends the loading state;
                // "login", "refreshToken" and "setShareConfig" do not call onAfterLoad here.
                switch (mutual.method == null ? "" : mutual.method) {
                    case "login":
                        handleLogin(actionType);
                        break;
                    case "refreshToken":
                        refreshToken();
                        break;
                    case "setShareConfig":
                        fillShareConfig();
                        break;
                    case "transmit":
                        fillShareConfig();
                        getView().onAfterLoad();
                        break;
                    default:
                        getView().onAfterLoad();
                        break;
                }
            }
        });
    }

    /**
     * Cookies and the custom page load happen only on SUCCEED. The callback to the page is sent
     * for every action type, after any load has been started.
     */
    public void handleLogin(final ActionType actionType) {
        if (actionType == ActionType.SUCCEED) {// 登录成功
            // 设置cookie
            Map<String, Map<String, String>> domainHeaders = buildTokenHeaders();
            CookieUtils.setCookiesForDomains(domainHeaders);
            // 这里已经定下本次加载url
            String url = getCustomUrl();
            if (!TextUtils.isEmpty(url)) {
                if (isPreloadHost(url, getView().getPreloadUrls())) {
                    url = stripCommonParams(url, getView().getExtraHeaders());
                }
                loadPage(url);
                // custom is non-null here, since getCustomUrl returns a non-empty url only when
                // custom exists. Removing "url" keeps a later login success from loading the same
                // page again.
                if (mutual != null) {
                    // 加载完移除
                    mutual.custom.remove("url");
                }
            }
        }
        sendCallback(actionType);
    }

    /**
     * Returns "" when there is no command or no custom data; optString also yields "" for a
     * missing key.
     */
    public String getCustomUrl() {
        if (mutual == null || mutual.custom == null) {
            return "";
        }
        return mutual.custom.optString("url");
    }

    public static boolean isPreloadHost(String url, String[] preloadUrls) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host) || preloadUrls == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String preloadUrl : preloadUrls) {
            if (TextUtils.isEmpty(preloadUrl)) {
                continue;
            }
            String domain = Uri.parse(preloadUrl).getHost();
            if (TextUtils.isEmpty(domain)) {
                domain = preloadUrl;
            }
            domain = domain.toLowerCase(Locale.ROOT);
            if (domain.startsWith(".")) {
                domain = domain.substring(1);
            }
            // The dot in front of domain keeps "badexample.com" from matching "example.com". An
            // entry that is only "." ends up empty and is skipped.
            if (!domain.isEmpty() && (host.equals(domain) || host.endsWith("." + domain))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only invokes the provider's expiry check. When no provider is registered, nothing happens.
     */
    public void refreshToken() {
        ITokenProvider tokenProvider = ProviderManager.getInstance().getTokenProvider();
        if (tokenProvider != null) {
            tokenProvider.isTokenExpired();
        }
    }

    /**
     * Missing keys become "" through optString. shareConfig.custom is replaced rather than merged,
     * and holds only infoNum. On failure, fields already copied stay set.
     */
    protected void fillShareConfig() {
        if (mutual == null || mutual.custom == null) {
            return;
        }

        try {
            shareConfig.title = mutual.custom.optString("title");
            shareConfig.link = mutual.custom.optString("link");
            shareConfig.desc = mutual.custom.optString("desc");
            shareConfig.imgUrl = mutual.custom.optString("imgUrl");
            shareConfig.custom = new JSONObject();
            shareConfig.custom.put("infoNum", mutual.custom.optString("infoNum"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing unless the command named a callback function; the callback carries only the
     * action code.
     */
    public void sendCallback(ActionType actionType) {
        if (mutual == null || mutual.common == null) {
            return;
        }
        if (TextUtils.isEmpty(mutual.common.cbFuncName)) {
            return;
        }

        CbFunc cbFunc = new CbFunc();
        cbFunc.common = new CbFunc.Common();
        cbFunc.common.actionType = actionType.code;
        getView().evaluateCallback(cbFunc);
    }

    /**
     * An empty url reloads the current page. currentUrl is read back from the WebView rather than
     * copied from the argument.
     */
    public void loadPage(String url) {
        if (TextUtils.isEmpty(url)) {
            getView().webView.reload();
        } else {
            getView().webView.loadUrl(url);
        }
        this.currentUrl = getView().webView.getUrl();
    }

    /**
     * Malformed JSON leaves custom unchanged. Valid JSON without a "custom" object sets it to
     * null, which getCustomUrl and fillShareConfig then treat as no data.
     */
    public void setCustomJson(String customJson) {
        if (TextUtils.isEmpty(customJson) || mutual == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(customJson);
            this.mutual.custom = jsonObject.optJSONObject("custom");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 为每个注入地址构建相同的登录参数，没有地址时返回null
     */
    public Map<String, Map<String, String>> buildTokenHeaders() {
        String[] preloadUrls = getView().getPreloadUrls();
        if (preloadUrls == null || preloadUrls.length <= 0) {
            return null;
        }
        // One map instance backs every domain entry and is also handed to the view through
        // onExtraHeadersReady, so a change made through any of them shows in all.
        Map<String, String> map = new HashMap<>();
        map.put("token", SDLoginUserManager.getInstance().getToken());
        map.put("refreshToken", SDLoginUserManager.getInstance().getRefreshToken());
        map.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        map.put("cryptoUserId", UserCache.getUserInfo().getCryptoUserId());
        getView().onExtraHeadersReady(map);

        Map<String, Map<String, String>> result = new HashMap<>();
        for (String url : preloadUrls) {
            result.put(url, map);
        }
        return result;
    }

    private AnimationSet createFadeAnimation() {
        AnimationSet animationSet = new AnimationSet(getView(), null);
        Animation fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setDuration(1000L);
        animationSet.addAnimation(fadeAnimation);
        return animationSet;
    }

    /**
     * The bar becomes INVISIBLE only when the one-second fade ends, so it keeps its layout space.
     */
    private void hideProgressAfterFade() {
        AnimationSet animationSet = createFadeAnimation();
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getView().progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getView().progressBar.startAnimation(animationSet);
    }

    /**
     * 移除url中已包含的公共参数，再把其余参数拼接到url
     */
    public String stripCommonParams(String url, Map<String, String> extraHeaders) {
        // Checks are plain substring tests on the whole URL. For example, "...?subchannel=2" also
        // contains "channel", so both keys are dropped. Removals act on the map passed in, not on
        // a copy.
        if (EmptyUtils.isMapEmpty(extraHeaders)) {
            return url;
        }
        if (url.contains("channel")) {
            extraHeaders.remove("channel");
        }
        if (url.contains("subchannel")) {
            extraHeaders.remove("subchannel");
        }
        if (url.contains("appChannel")) {
            extraHeaders.remove("appChannel");
        }
        if (url.contains("platform")) {
            extraHeaders.remove("platform");
        }
        if (url.contains("deviceId")) {
            extraHeaders.remove("deviceId");
        }
        if (url.contains("appKey")) {
            extraHeaders.remove("appKey");
        }
        if (url.contains("appVersion")) {
            extraHeaders.remove("appVersion");
        }
        return StringUtils.appendParams(url, extraHeaders);
    }

    /**
     * Does nothing without a progress bar; otherwise it shows the bar full before fading it out.
     */
    public void finishLoading() {
        if (getView().progressBar == null) {
            return;
        }
        getView().progressBar.setNormalProgress(100);
        hideProgressAfterFade();
    }
}
