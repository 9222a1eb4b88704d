/*
 * Exposes page routing to H5 under the "router" module. The constructor registers navigateTo,
 * navigateBack, redirectTo, switchTab and openUri handlers on the JsBridge. Each handler reads the
 * message data as a Map and then does one of two things: it acts on the activity stack from Tools,
 * or it passes a parsed SdRouter or a tab name to the subclass callbacks onOpenPage and
 * onSwitchTab. It answers through the ResponseHandle with complete or error. An optional
 * RouterInterceptor is read when each navigateBack message arrives, so it can be set at any time
 * after construction.
 */
package com.zenvotia.jsbirdge.sdk.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenvotia.jsbirdge.channel.JsBridge;
import com.zenvotia.jsbirdge.channel.interfaces.ExcutorCallback;
import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;
import com.zenvotia.jsbirdge.sdk.CommonModule;
import com.zenvotia.jsbirdge.sdk.router.sdrouter.SdRouter;
import com.zenvotia.jsbirdge.sdk.utils.Tools;

import java.util.Map;
import java.util.Stack;

/**
 * router 模块
 */
public abstract class RouterModule extends CommonModule implements RouterModuleCallback {


    /**
     * getModule() is called here while the object is still being built, so it must return a value
     * that does not rely on subclass fields.
     */
    public RouterModule(JsBridge jsBridge) {
        super(jsBridge);
        //路由
        registNavigateTo();
        registNavigateBack();
        registRedirectTo();
        registSwitchTab();
        //外部打开
        registOpenUri();

    }


    /**
     * Null means there is no interceptor; navigateBack checks it on every call.
     */
    private RouterInterceptor mRouterInterceptor;


    private void registNavigateBack() {
        mJsBridge.receiveMessageFromH5(getModule(), "navigateBack", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                Map map = (Map) responseHandle.getJsBridgeParams().getData();
                Object delta = map.get("delta");
                if (delta == null) {
                    responseHandle.doResponseParamsError("参数非法  delta 参数为空");
                    return;
                }
                // Accepts delta as an integer or a numeric string such as "2". Any other text
                // makes parseInt throw NumberFormatException out of the callback.
                int d = Integer.parseInt(String.valueOf(delta));

                Stack<Activity> activityStack = Tools.getAllActivity();
                // A delta of 0 is treated as one page, and the interceptor sees this adjusted
                // value.
                if (d == 0) d = 1;

                // When the interceptor returns true it has handled the back navigation itself, so
                // no activity is finished and the call still answers complete.
                if (mRouterInterceptor != null && mRouterInterceptor.onNavigateBackInterceptor(d)) {
                    responseHandle.doResponseComplete(null);
                    return;
                }

                // Finishes the top d activities, newest first: with 4 activities and d = 2, i runs
                // 3 then 2. If d exceeds the stack size, i drops below 0, elementAt throws, and
                // the catch only logs it for each extra step. A negative d makes the loop run zero
                // times.
                for (int i = activityStack.size() - 1; i > activityStack.size() - 1 - d; i--) {
                    try {
                        Activity a = activityStack.elementAt(i);
                        if (a != null) {
                            a.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                responseHandle.doResponseComplete(null);
            }
        });
    }

    private void registNavigateTo() {
        mJsBridge.receiveMessageFromH5(getModule(), "navigateTo", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                Map map = (Map) responseHandle.getJsBridgeParams().getData();
                String routeUrl = (String) map.get("routeUrl");

                // onOpenPage decides success, and its boolean selects complete or error, both with
                // no data.
                boolean b = onOpenPage(SdRouter.parser(Uri.parse(routeUrl)));
                if (b) {
                    responseHandle.doResponseComplete(null);
                } else {
                    responseHandle.doResponseError(null);
                }
            }
        });
    }


    private void registOpenUri() {
        mJsBridge.receiveMessageFromH5(getModule(), "openUri", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                if (Tools.currentActivity() == null) {
                    responseHandle.doResponseError(null);
                    return;
                }
                Map map = (Map) responseHandle.getJsBridgeParams().getData();
                String routeUrl = (String) map.get("url");
                Uri uri = Uri.parse(routeUrl);
                // ACTION_VIEW leaves the choice of handler to the system. If no app can take the
                // URI, startActivity throws and no response is sent from here.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                Tools.currentActivity().startActivity(intent);

                responseHandle.doResponseComplete(null);
            }
        });
    }

    private void registRedirectTo() {
        mJsBridge.receiveMessageFromH5(getModule(), "redirectTo", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                // The current page is finished before routeUrl is read, so it closes even when the
                // new page fails to open. On success the new page takes its place.
                Activity activity = Tools.currentActivity();
                if (activity != null)
                    activity.finish();
                Map map = (Map) responseHandle.getJsBridgeParams().getData();
                String routeUrl = (String) map.get("routeUrl");

                boolean b = onOpenPage(SdRouter.parser(Uri.parse(routeUrl)));
                if (b) {
                    responseHandle.doResponseComplete(null);
                } else {
                    responseHandle.doResponseError(null);
                }

            }
        });
    }

    private void registSwitchTab() {
        mJsBridge.receiveMessageFromH5(getModule(), "switchTab", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);

                Map map = (Map) responseHandle.getJsBridgeParams().getData();
                String name = (String) map.get("name");
                // The tab name is passed as given, possibly null, and the subclass's result picks
                // the response.
                boolean b = onSwitchTab(name);
                if (b) {
                    responseHandle.doResponseComplete(null);
                } else {
                    responseHandle.doResponseError(null);
                }
            }
        });
    }


    @Override
    public String getModule() {
        return "router";
    }


    /**
     * Returns this so the call can be chained after construction.
     */
    public RouterModule setRouterInterceptor(RouterInterceptor routerInterceptor) {
        this.mRouterInterceptor = routerInterceptor;
        return this;
    }
}
