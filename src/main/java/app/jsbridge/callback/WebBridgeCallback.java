package app.jsbridge.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fendetor.aixinchou.share.ShareBottomDialog;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.common.modular.launcher.LoginLauncher;
import com.zenvotia.jsbirdge.JsBridgeHelper;
import com.zenvotia.jsbirdge.sdk.SimpleJsBridge;
import com.zenvotia.jsbirdge.sdk.auth.UserInfoHandle;
import com.zenvotia.jsbirdge.sdk.auth.UserLoginHandle;
import com.zenvotia.jsbirdge.sdk.interfaces.SdBridgeCallback;
import com.zenvotia.jsbirdge.sdk.router.sdrouter.SdRouter;
import com.zenvotia.jsbirdge.sdk.share.bean.ShareInfo;
import com.zenvotia.jsbirdge.sdk.share.bean.ShareMenuInfo;
import com.zenvotia.jsbirdge.sdk.share.bean.Web;
import com.zenvotia.login.api.SDLoginRefreshTokenCallback;
import com.zenvotia.login.entity.SDLoginUserInfo;
import com.zenvotia.login.utils.SDLoginRefreshTokenUtils;
import com.zenvotia.login.utils.SDLoginUserManager;
import com.zenvotia.module.core.facade.Postcard;
import com.zenvotia.module.core.facade.callback.NavigationCallback;
import com.zenvotia.titlebar.SdTitlebar;

import java.util.HashMap;
import java.util.Map;

import app.account.UserCache;
import app.activity.ActivityRegistry;
import app.helper.RouterHelper;
import app.lifecycle.ActivityCallbacksAdapter;
import app.router2.Router;
import app.session.LoginHelper;
import app.share.ShareContent;
import init.LogoutHandler;

/**
 * What the app answers to the H5 bridge (window.SDNativeBridge) of its web screens: login state
 * and user info, login/logout, the title bar and its share icon, sharing, and opening pages. It
 * also registers the bridge on the screen's WebView (system or X5) and removes it again.
 */
public class WebBridgeCallback extends SdBridgeCallback {

    private SimpleJsBridge bridge;

    private SdTitlebar titlebar;

    public void setTitlebar(SdTitlebar titlebar) {
        this.titlebar = titlebar;
    }

    public void registerBridge(WebView webView, com.tencent.smtt.sdk.WebView x5WebView) {
        bridge = JsBridgeHelper.registSdBridge(webView, x5WebView, this);
    }

    public void unregisterBridge(WebView webView, com.tencent.smtt.sdk.WebView x5WebView) {
        JsBridgeHelper.unregistSdBridge(webView, x5WebView);
        bridge = null;
    }

    public SimpleJsBridge getBridge() {
        return bridge;
    }

    /**
     * The screen overrides this to go back.
     */
    @Override
    public void doBackPress() {
    }

    @Override
    public SdTitlebar getTitlebar() {
        return titlebar;
    }

    @Override
    public boolean onIsLogin() {
        return SDLoginUserManager.getInstance().isLogin();
    }

    /**
     * Answers with the user when logged in; otherwise opens the login page and answers once it
     * ends: the user after a login, an error when it was left without one.
     */
    @Override
    public void onLogin(final UserInfoHandle userInfoHandle) {
        if (SDLoginUserManager.getInstance().isLogin()) {
            userInfoHandle.onUserInfo(currentUser());
            return;
        }
        ActivityDelegate delegate = ActivityRegistry.getInstance().getCurrentContext();
        if (delegate == null) {
            userInfoHandle.onUserInfo(null);
            return;
        }
        delegate.setCallback(new ActivityCallbacksAdapter() {
            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (requestCode != LoginLauncher.LOGIN_REQUEST_CODE) {
                    return false;
                }
                userInfoHandle.onUserInfo(SDLoginUserManager.getInstance().isLogin() ? currentUser() : null);
                return true;
            }
        });
        LoginLauncher.launcherLoginByBridge(delegate.getActivity(), 0);
    }

    @Override
    public void onLogout(UserLoginHandle userLoginHandle) {
        new LogoutHandler().create(null);
        userLoginHandle.onResult(true);
    }

    @Override
    public void onGetUserInfo(UserInfoHandle userInfoHandle) {
        userInfoHandle.onUserInfo(SDLoginUserManager.getInstance().isLogin() ? currentUser() : null);
    }

    /**
     * A user without a bound mobile is sent to bind one first.
     */
    @Override
    public void onBindMobile(UserInfoHandle userInfoHandle) {
        if (LoginHelper.checkLogin(true, "web_bridge")) {
            userInfoHandle.onUserInfo(currentUser());
        } else {
            userInfoHandle.onUserInfo(null);
        }
    }

    /**
     * Renews the token pair with the login SDK, which stores it, and answers with the new pair;
     * a refused renewal (or no login) answers an error.
     */
    @Override
    public void onRefreshToken(final UserInfoHandle userInfoHandle) {
        if (!SDLoginUserManager.getInstance().isLogin()) {
            userInfoHandle.onUserInfo(null);
            return;
        }
        SDLoginRefreshTokenUtils refreshUtils = new SDLoginRefreshTokenUtils();
        refreshUtils.setSDLoginRefreshTokenUtils(new SDLoginRefreshTokenCallback() {
            @Override
            public void refreshSuccess(SDLoginUserInfo loginUserInfo) {
                userInfoHandle.onUserInfo(currentUser());
            }

            @Override
            public void refreshFail(String errMsg) {
                userInfoHandle.onUserInfo(null);
            }
        });
        refreshUtils.refreshToken(SDLoginUserManager.getInstance().getToken(), SDLoginUserManager.getInstance().getRefreshToken());
    }

    /**
     * The page's share menu (share.shareMenu, or the title bar's share icon that
     * page.showPageShare shows, tapped): its first web share goes to the share sheet.
     */
    @Override
    public void onShareMenu(ShareMenuInfo shareMenuInfo) {
        if (shareMenuInfo == null || shareMenuInfo.getShareArray() == null) {
            return;
        }
        for (ShareInfo shareInfo : shareMenuInfo.getShareArray()) {
            if (shareInfo != null && shareInfo.getInfo() instanceof Web) {
                onDoShare(shareInfo);
                return;
            }
        }
    }

    /**
     * A web-page share opens the share sheet with the page's title, text, link and picture.
     */
    @Override
    public void onDoShare(ShareInfo shareInfo) {
        if (shareInfo == null || !(shareInfo.getInfo() instanceof Web)) {
            return;
        }
        ActivityDelegate delegate = ActivityRegistry.getInstance().getCurrentContext();
        if (delegate == null) {
            return;
        }
        Web web = (Web) shareInfo.getInfo();
        ShareBottomDialog.create(delegate, ShareContent.newBuilder()
                .setTitle(web.getTitle())
                .setDescription(web.getDesc())
                .setShareUrl(web.getUrl())
                .setImageUrl(web.getThumlogo())
                .build()).show();
    }

    /**
     * http(s) opens the web page; an app route (scheme://host/path?query) opens /host/path through
     * the app's router, its query parameters handed to the page. A route in no table opens
     * nothing and answers false.
     */
    @Override
    public boolean onOpenPage(SdRouter sdRouter) {
        if (sdRouter == null || TextUtils.isEmpty(sdRouter.getUri())) {
            return false;
        }
        if ("http".equals(sdRouter.getScheme()) || "https".equals(sdRouter.getScheme())) {
            RouterHelper.navigateByUrl(sdRouter.getUri());
            return true;
        }
        Postcard postcard = Router.getInstance().buildPostcard(sdRouter.getRouterPath());
        for (String name : Uri.parse(sdRouter.getUri()).getQueryParameterNames()) {
            postcard.withString(name, sdRouter.getParam(name, ""));
        }
        final boolean[] found = {true};
        Router.getInstance().navigateTo(ActivityRegistry.getInstance().getCurrentActivity(), postcard, -1,
                new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        found[0] = false;
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
        return found[0];
    }

    @Override
    public boolean onSwitchTab(String name) {
        return false;
    }

    private Map<String, Object> currentUser() {
        UserInfo user = UserCache.getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SDLoginUserManager.getInstance().getToken());
        map.put("refreshToken", SDLoginUserManager.getInstance().getRefreshToken());
        map.put("userId", user.getUserId());
        map.put("cryptoUserId", user.getCryptoUserId());
        map.put("mobile", user.getMobile());
        map.put("nickname", user.getNickname());
        map.put("headImgUrl", user.getHeadImgUrl());
        map.put("bindMobile", user.isBindMobile());
        return map;
    }
}
