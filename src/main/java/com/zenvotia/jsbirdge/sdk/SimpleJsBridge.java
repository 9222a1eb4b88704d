/*
 * Ties the bridge to a plain Android WebView, an X5 WebView or both, and forwards requests from
 * the built-in modules to one SdBridgeCallback. The constructor installs a WebViewImpl over the
 * views and then creates seven modules. Their overrides read mSdBridgeCallback at call time, so
 * the callback can be set after construction and detached by release. With no callback, those
 * overrides do nothing or answer false or null. Activity and fragment lifecycle hooks drive
 * PageLifeCycle show and hide events and back presses, and registPlugin binds extra handlers by
 * module and method name.
 */
package com.zenvotia.jsbirdge.sdk;

import android.webkit.WebView;

import com.zenvotia.jsbirdge.channel.JsBridge;
import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;
import com.zenvotia.jsbirdge.channel.interfaces.ExcutorCallback;
import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;
import com.zenvotia.jsbirdge.channel.interfaces.WebViewImpl;
import com.zenvotia.jsbirdge.sdk.auth.AuthModule;
import com.zenvotia.jsbirdge.sdk.auth.UserInfoHandle;
import com.zenvotia.jsbirdge.sdk.auth.UserLoginHandle;
import com.zenvotia.jsbirdge.sdk.base.BaseModule;
import com.zenvotia.jsbirdge.sdk.base.BaseModuleCallback;
import com.zenvotia.jsbirdge.sdk.cookie.CookieModule;
import com.zenvotia.jsbirdge.sdk.interfaces.IPageLifeCycle;
import com.zenvotia.jsbirdge.sdk.interfaces.IPlugin;
import com.zenvotia.jsbirdge.sdk.interfaces.IRegistPlugin;
import com.zenvotia.jsbirdge.sdk.interfaces.SdBridgeCallback;
import com.zenvotia.jsbirdge.sdk.page.PageModule;
import com.zenvotia.jsbirdge.sdk.router.RouterInterceptor;
import com.zenvotia.jsbirdge.sdk.router.RouterModule;
import com.zenvotia.jsbirdge.sdk.router.sdrouter.SdRouter;
import com.zenvotia.jsbirdge.sdk.share.ShareModule;
import com.zenvotia.jsbirdge.sdk.share.bean.ShareInfo;
import com.zenvotia.jsbirdge.sdk.share.bean.ShareMenuInfo;
import com.zenvotia.jsbirdge.sdk.system.SystemModule;
import com.zenvotia.jsbirdge.sdk.utils.PageLifeCycle;
import com.zenvotia.titlebar.SdTitlebar;

import java.util.Map;

public class SimpleJsBridge extends JsBridge implements IPageLifeCycle.IActivityLifeCycle, IPageLifeCycle.IFragmentLifeCycle, IRegistPlugin {

    private WebView mWebView;
    private com.tencent.smtt.sdk.WebView mX5WebView;
    private PageLifeCycle mPageLifeCycle;
    private SdBridgeCallback mSdBridgeCallback;
    private RouterModule mRouterModule;
    private PageModule mPageModule;

    /**
     * Either view may be null. Both are kept so that script reaches whichever view is present.
     */
    public SimpleJsBridge(WebView webView, com.tencent.smtt.sdk.WebView x5WebView) {
        mWebView = webView;
        mX5WebView = x5WebView;
        setWebView(new WebViewImpl() {
            @Override
            public void evaluateJavascript(String js) {
                // When both views exist, the script runs in both. A null result callback is
                // passed, so any value the script returns is discarded.
                if (mWebView != null) {
                    mWebView.evaluateJavascript(js, null);
                }
                if (mX5WebView != null) {
                    mX5WebView.evaluateJavascript(js, null);
                }
            }

            @Override
            public String getUrl() {
                // When both views exist, the plain WebView's URL is returned. The result is null
                // when neither view is set or after release.
                if (mWebView != null) {
                    return mWebView.getUrl();
                }
                if (mX5WebView != null) {
                    return mX5WebView.getUrl();
                }

                return null;
            }
        });
        mPageLifeCycle = new PageLifeCycle();

        // Not assigned to a field, unlike mPageModule and mRouterModule, which later methods need
        // to reach.
        new BaseModule(this) {
            @Override
            public boolean checkPermissionEnable(String type) throws MethodNotImplementationException {
                // The base check runs first. The callback is asked only when the base check
                // refuses, and a missing callback counts as a refusal.
                if (super.checkPermissionEnable(type)) {
                    return true;
                }
                return mSdBridgeCallback != null && mSdBridgeCallback.checkPermissionEnable(type);
            }

            @Override
            public boolean onInteceptCheckAndUpdateApp() throws MethodNotImplementationException {
                return mSdBridgeCallback != null && mSdBridgeCallback.onInteceptCheckAndUpdateApp();
            }

            @Override
            public Map<String, Object> onSystemInfo() throws MethodNotImplementationException {
                return mSdBridgeCallback != null ? mSdBridgeCallback.onSystemInfo() : null;
            }

            @Override
            public void requestPermission(String type, BaseModuleCallback.RequestPermissionResultHandle requestPermissionResultHandle) throws MethodNotImplementationException {
                // The base implementation runs before the callback, and both receive the same
                // result handle.
                super.requestPermission(type, requestPermissionResultHandle);
                if (mSdBridgeCallback != null) {
                    mSdBridgeCallback.requestPermission(type, requestPermissionResultHandle);
                }
            }
        };


        new AuthModule(this) {
            @Override
            public void onBindMobile(UserInfoHandle userInfoHandle) throws MethodNotImplementationException {
                if (mSdBridgeCallback != null) {
                    mSdBridgeCallback.onBindMobile(userInfoHandle);
                }
            }

            @Override
            public void onGetUserInfo(UserInfoHandle userInfoHandle) throws MethodNotImplementationException {
                if (mSdBridgeCallback != null) {
                    mSdBridgeCallback.onGetUserInfo(userInfoHandle);
                }
            }

            @Override
            public boolean onIsLogin() throws MethodNotImplementationException {
                // With no callback, the page is told that the user is not logged in.
                if (mSdBridgeCallback != null) {
                    return mSdBridgeCallback.onIsLogin();
                }
                return false;
            }

            @Override
            public void onLogin(UserInfoHandle userHandle) throws MethodNotImplementationException {
                if (mSdBridgeCallback != null) {
                    mSdBridgeCallback.onLogin(userHandle);
                }
            }

            @Override
            public void onLogout(UserLoginHandle userHandle) throws MethodNotImplementationException {
                if (mSdBridgeCallback != null) {
                    mSdBridgeCallback.onLogout(userHandle);
                }
            }

            @Override
            public void onRefreshToken(UserInfoHandle userInfoHandle) throws MethodNotImplementationException {
                if (mSdBridgeCallback != null) {
                    mSdBridgeCallback.onRefreshToken(userInfoHandle);
                }
            }
        };

        // Kept in a field because onBackPressedByAct and onBackPressedByFra delegate to it.
        mPageModule = new PageModule(this) {
            @Override
            public void doBackPress() {
                if (mSdBridgeCallback != null) {
                    mSdBridgeCallback.doBackPress();
                }
            }

            @Override
            public SdTitlebar getTitlebar() throws MethodNotImplementationException {
                if (mSdBridgeCallback != null) {
                    return mSdBridgeCallback.getTitlebar();
                }
                return null;
            }

            // Both PageModule and ShareModule forward onShareMenu to the same callback method, so
            // the host has one entry point for either source.
            @Override
            public void onShareMenu(ShareMenuInfo shareMenuInfo) throws MethodNotImplementationException {
                if (mSdBridgeCallback != null) {
                    mSdBridgeCallback.onShareMenu(shareMenuInfo);
                }
            }
        };

        new ShareModule(this){
            @Override
            public void onDoShare(ShareInfo shareInfo) throws MethodNotImplementationException {
                if (mSdBridgeCallback != null) {
                    mSdBridgeCallback.onDoShare(shareInfo);
                }
            }

            @Override
            public void onShareMenu(ShareMenuInfo shareMenuInfo) throws MethodNotImplementationException {
                if (mSdBridgeCallback != null) {
                    mSdBridgeCallback.onShareMenu(shareMenuInfo);
                }
            }
        };

        // Kept in a field so that setRouterInterceptor and removeRouterInterceptor can reach it.
        mRouterModule = new RouterModule(this) {
            @Override
            public boolean onOpenPage(SdRouter req) throws MethodNotImplementationException {
                // With no callback, both routing requests report false.
                return mSdBridgeCallback != null && mSdBridgeCallback.onOpenPage(req);
            }

            @Override
            public boolean onSwitchTab(String route) throws MethodNotImplementationException {
                return mSdBridgeCallback != null && mSdBridgeCallback.onSwitchTab(route);
            }
        };

        new SystemModule(this){
            @Override
            public String onGetStepCount() throws MethodNotImplementationException {
                if (mSdBridgeCallback != null) {
                    return mSdBridgeCallback.onGetStepCount();
                }
                return null;
            }
        };

        // Needs no overrides, so it is created with only the bridge.
        new CookieModule(this);
    }

    public PageLifeCycle getPageLifeCycle() {
        return mPageLifeCycle;
    }

    @Override
    public void onCreateByAct() {

    }

    @Override
    public void onStartByAct() {
        // Activity start maps to page show and stop maps to page hide. Resume and pause are left
        // empty.
        mPageLifeCycle.notifyPageShow();
    }

    @Override
    public void onResumeByAct() {

    }

    @Override
    public void onPauseByAct() {

    }

    @Override
    public void onStopByAct() {
        mPageLifeCycle.notifyPageHide();
    }

    @Override
    public void onDestoryByAct() {
        // A repeated destroy call does nothing because of this check. Start, stop and
        // onHiddenChanged use mPageLifeCycle without a check, so they must not run after this.
        if (mPageLifeCycle != null) {
            mPageLifeCycle.clear();
            mPageLifeCycle = null;
        }
    }

    @Override
    public boolean onBackPressedByAct() {
        return mPageModule.onBackPressed();
    }

    @Override
    public void onCreateViewByFra() {

    }

    @Override
    public void onStartByFra() {
        // Fragment start and stop mirror the activity hooks: show on start, hide on stop.
        mPageLifeCycle.notifyPageShow();
    }

    @Override
    public void onResumeByFra() {

    }

    @Override
    public void onPauseByFra() {

    }

    @Override
    public void onStopByFra() {
        mPageLifeCycle.notifyPageHide();
    }

    @Override
    public void onDestoryViewByFra() {
        // Same teardown as onDestoryByAct. After it runs, the show and hide hooks must not be
        // called.
        if (mPageLifeCycle != null) {
            mPageLifeCycle.clear();
            mPageLifeCycle = null;
        }
    }

    @Override
    public boolean onBackPressedByFra() {
        return mPageModule.onBackPressed();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding a fragment counts as leaving the page, and showing it counts as returning, just
        // as stop and start do.
        if (hidden) {
            mPageLifeCycle.notifyPageHide();
        } else {
            mPageLifeCycle.notifyPageShow();
        }
    }

    @Override
    public void registPlugin(final IPlugin module) {
        // A null plugin is ignored, and nothing is registered.
        if (module == null) {
            return;
        }
        // The plugin's module and method names form the route. For each matching H5 call,
        // super.excutorCallback runs before the plugin's onHandle receives the handle.
        receiveMessageFromH5(module.onModule(), module.onMethod(), new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle handle) throws Exception {
                super.excutorCallback(handle);
                module.onHandle(handle);
            }
        });
    }

    @Override
    public void release() {
        // The base release runs first, and then the views and callback are dropped. Afterwards,
        // script goes to no view and module requests get the no-callback answers.
        super.release();
        mWebView = null;
        mX5WebView = null;
        mSdBridgeCallback = null;
    }

    public SimpleJsBridge removeRouterInterceptor() {
        if (mRouterModule != null) {
            mRouterModule.setRouterInterceptor(null);
        }
        return this;
    }

    public SimpleJsBridge setRouterInterceptor(RouterInterceptor routerInterceptor) {
        // Unlike removeRouterInterceptor, this has no null check; it relies on the constructor
        // having set mRouterModule.
        mRouterModule.setRouterInterceptor(routerInterceptor);
        return this;
    }

    public SimpleJsBridge setSdBridgeCallback(SdBridgeCallback bridgeCallback) {
        // Can be called at any time, because modules read this field on each request. Passing null
        // detaches the host.
        this.mSdBridgeCallback = bridgeCallback;
        return this;
    }

}
