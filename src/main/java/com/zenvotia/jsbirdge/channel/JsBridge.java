/*
 * Routes JSON messages between a WebView's JavaScript and native handlers. JavaScript calls
 * postMessage, which reposts the work to the main looper, parses the JSON with Gson and checks it.
 * A call marked from "0" goes to the ExcutorCallback registered for its module and method; a
 * message marked from "1" goes to the pending ExcutorByH5Callback that sendMessageToH5 stored
 * under the same id. Replies and outgoing calls leave through sendMessage as a javascript: URL
 * that calls window.$SDBridge.nativeCallJS. Failures send an error code back to the page and, when
 * canReport allows, notify JSCallStausHelper and TrackErrorHelper.
 */
package com.zenvotia.jsbirdge.channel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.zenvotia.jsbirdge.JsBridgeHelper;
import com.zenvotia.jsbirdge.channel.bean.CommonBean;
import com.zenvotia.jsbirdge.channel.bean.JsBridgeDataBody;
import com.zenvotia.jsbirdge.channel.bean.ParamsBean;
import com.zenvotia.jsbirdge.channel.bean.ResponseBean;
import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;
import com.zenvotia.jsbirdge.channel.interfaces.ExcutorByH5Callback;
import com.zenvotia.jsbirdge.channel.interfaces.ExcutorCallback;
import com.zenvotia.jsbirdge.channel.interfaces.ISendResultMsg;
import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;
import com.zenvotia.jsbirdge.channel.interfaces.WebViewImpl;
import com.zenvotia.jsbirdge.channel.jscallstatus.JSCallStausHelper;
import com.zenvotia.jsbirdge.error.TrackErrorHelper;
import com.zenvotia.sdbridge.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * NA 与 JS Bridge 桥梁，
 * JS -> NA 接收消息
 * NA -> JS 发送消息
 */
public class JsBridge {

    /**
     * Set only by release; it changes the suffix added by createTips and, together with the
     * JsBridgeHelper flag, decides canReport.
     */
    private boolean isRelease;
    /**
     * Pending native-to-H5 calls keyed by the UUID sent in each message; an entry is removed when
     * a reply with that id arrives or when release clears the map.
     */
    private Map<String, ExcutorByH5Callback> mMethod2H5Callback = new HashMap<>();
    /** 需要操作 WebView 的时候使用的接口 */
    private WebViewImpl mWebView;
    /** 注册的 module和方法 所绑定的 执行器 */
    private HashMap<String, HashMap<String, ExcutorCallback>> mModule2MethodMap = new HashMap<>();
    /**
     * Bound to the main looper, so dispatch and WebView evaluation run on the main thread even
     * though JavaScript calls arrive on a WebView background thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public JsBridge() {

    }

    /**
     * The no-arg constructor leaves mWebView null until setWebView is called; until then
     * sendMessage evaluates nothing and getUrl returns "".
     */
    public JsBridge(WebViewImpl webView) {
        mWebView = webView;
    }

    /**
     * Only outgoing native-to-H5 calls get this header; replies reuse the received body, so they
     * keep whatever common block H5 sent.
     */
    private static CommonBean buildCommon() {
        return new CommonBean()
                .setSender("Android").setVersion("1.1.16");
    }

    /**
     * Wraps the parsed body in a ResponseHandle and runs the registered executor; the executor
     * replies through ISendResultMsg, which serializes the body and sends it back. Exceptions
     * thrown synchronously by the executor become code "7" for MethodNotImplementationException or
     * "5" for anything else; the specific catch must stay before the generic one.
     */
    private void buildResponse(JsBridgeDataBody<Map<String, Object>, Map<String, Object>> jsBridgeDataBody, ExcutorCallback excutorCallback, Gson gson) {
        try {
            excutorCallback.excutorCallback(
                    new ResponseHandle(jsBridgeDataBody, gson)
                            .setISendResultMsg(new ISendResultMsg() {
                                @Override
                                public void sendResultMsg(JsBridgeDataBody<Map<String, Object>, Map<String, Object>> jsBridgeDataBody, String errMsg) {
                                    // 回调 js
                                    sendMessage(gson.toJson(jsBridgeDataBody));

                                    // Checked after the reply is sent: code "6" is only tracked,
                                    // with a fixed tip. Code "2" also marks the call as failed and
                                    // uses the executor's errMsg. Any other code, such as success,
                                    // reports nothing.
                                    if ("6".equals(jsBridgeDataBody.getResponse().getCode())) {
                                        // 业务处理异常
                                        if (canReport()) {
                                            TrackErrorHelper.trackeError(
                                                    jsBridgeDataBody.getParams().getModule(),
                                                    jsBridgeDataBody.getParams().getMethod(),
                                                    "2", "input params error", createTips("业务处理异常"), gson.toJson(jsBridgeDataBody)
                                            );
                                        }
                                    } else if ("2".equals(jsBridgeDataBody.getResponse().getCode())) {
                                        if (canReport()) {
                                            JSCallStausHelper.notifyJSCallFailure(getUrl(), gson.toJson(jsBridgeDataBody));

                                            TrackErrorHelper.trackeError(
                                                    jsBridgeDataBody.getParams().getModule(),
                                                    jsBridgeDataBody.getParams().getMethod(),
                                                    "2", "input params error", createTips(errMsg), gson.toJson(jsBridgeDataBody)
                                            );
                                        }
                                    }
                                }
                            })
            );
        } catch (MethodNotImplementationException e) {
            // 方法未实现异常
            sendErrorMessage(jsBridgeDataBody, "7", "app not have implementation", gson);
            if (canReport()) {
                JSCallStausHelper.notifyJSCallFailure(getUrl(), gson.toJson(jsBridgeDataBody));

                TrackErrorHelper.trackeError(
                        jsBridgeDataBody.getParams().getModule(),
                        jsBridgeDataBody.getParams().getMethod(),
                        "7", "app not have implementation", createTips("方法未实现"), gson.toJson(jsBridgeDataBody)
                );
            }
        } catch (Exception e) {
            // 未知异常
            e.printStackTrace();
            // The same body goes back with its response replaced, so H5 can still match it by id.
            sendErrorMessage(jsBridgeDataBody, "5", "app running crash", gson);
            if (canReport()) {
                JSCallStausHelper.notifyJSCallFailure(getUrl(), gson.toJson(jsBridgeDataBody));

                TrackErrorHelper.trackeError(
                        jsBridgeDataBody.getParams().getModule(),
                        jsBridgeDataBody.getParams().getMethod(),
                        "5", "app running crash", createTips("崩溃：" + e.getMessage()), gson.toJson(jsBridgeDataBody)
                );
            }
        }
    }

    /**
     * Returns false only when the helper flag is set and the bridge is released. For example, with
     * the flag true, false is returned after release and true before it; with the flag false, true
     * is always returned.
     */
    private boolean canReport() {
        return !JsBridgeHelper.isIsModuleMatchErrorFixed() || !isRelease;
    }

    /**
     * A null or empty msg becomes "", and then a suffix is added that records whether release has
     * run.
     */
    private String createTips(String msg) {
        return (TextUtils.isEmpty(msg) ? "" : msg)
                + (isRelease ? "   bridge 已解绑 webview" : "   bridge 未解绑 webview");
    }

    public String getUrl() {
        if (mWebView != null) {
            return mWebView.getUrl();
        }

        return "";
    }


    /**
     * Replaces any existing response on the body but keeps id and params, so the page can still
     * match the error to its request; isEnd is always "0" here.
     */
    private void sendErrorMessage(JsBridgeDataBody<Map<String, Object>, Map<String, Object>> jsBridgeDataBody, String code, String errMsg, Gson gson) {
        ResponseBean<Map<String, Object>> response = new ResponseBean<>();
        response.setCode(code);
        response.setMsg(errMsg);
        response.setIsEnd("0");
        jsBridgeDataBody.setResponse(response);
        sendMessage(gson.toJson(jsBridgeDataBody));
    }

    /**
     * The JSON is placed in the script as a raw argument, so it must be a serialized object.
     * Success is notified after posting even when mWebView is null and nothing was evaluated.
     */
    private void sendMessage(String json) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                String jsCode = "javascript:window.$SDBridge.nativeCallJS(" + json + ")";
                Utils.printLog("发送消息到H5：\n" + jsCode);
                if (mWebView != null) {
                    mWebView.evaluateJavascript(jsCode);
                }

                JSCallStausHelper.notifyJSCallSuccess(getUrl(), json);
            }
        });
    }

    /** 获取方法是否已注册验证 */
    public boolean isMethodContain(String module, String method) {
        // Returns false for an unknown module, or for a module whose entry is null, instead of
        // throwing.
        return mModule2MethodMap.get(module) != null && mModule2MethodMap.get(module).containsKey(method);
    }

    /** 获取指定 module 是否已注册验证 */
    public boolean isModuleContain(String module) {
        return mModule2MethodMap.containsKey(module);
    }

    /**
     * Called from JavaScript on a WebView background thread; everything is reposted to uiHandler,
     * so checks and dispatch share the main thread with the map updates made there.
     */
    @JavascriptInterface
    public void postMessage(String json) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                JSCallStausHelper.notifyJSCallStart(getUrl(), json);
                // An empty message has no id to answer, so it is only reported and no reply is
                // sent.
                if (TextUtils.isEmpty(json)) {
                    // json 为空
                    if (canReport()) {
                        JSCallStausHelper.notifyJSCallFailure(getUrl(), json);

                        TrackErrorHelper.trackeError(
                                "", "", "2", "input params error", createTips("json 字符串为空"), ""
                        );
                    }
                    return;
                }
                Utils.printLog("接收到H5消息：\n" + json);

                Gson gson = new Gson();
                JsBridgeDataBody<Map<String, Object>, Map<String, Object>> jsBridgeDataBody = null;
                String module = null;
                String method = null;
                try {
                    // Parsing with the raw class leaves the generic params and data as Gson's
                    // default map types. Malformed JSON or missing params throws here; with no
                    // usable body, nothing is sent back.
                    jsBridgeDataBody = gson.fromJson(json, JsBridgeDataBody.class);
                    module = jsBridgeDataBody.getParams().getModule();
                    method = jsBridgeDataBody.getParams().getMethod();
                } catch (Exception e) {
                    e.printStackTrace();
                    // json 解析发生异常
                    if (canReport()) {
                        JSCallStausHelper.notifyJSCallFailure(getUrl(), json);

                        TrackErrorHelper.trackeError(
                                "", "", "2", "input params error", createTips("json 数据解析错误"), json
                        );
                    }
                    return;
                }

                // A body that parsed but has no module or method gets code "2" back.
                if (module == null) {
                    sendErrorMessage(jsBridgeDataBody, "2", "input params error", gson);
                    if (canReport()) {
                        JSCallStausHelper.notifyJSCallFailure(getUrl(), json);

                        TrackErrorHelper.trackeError(
                                module, method, "2", "input params error", createTips("module 为空"), gson.toJson(jsBridgeDataBody)
                        );
                    }
                    return;
                }

                if (method == null) {
                    sendErrorMessage(jsBridgeDataBody, "2", "input params error", gson);
                    if (canReport()) {
                        JSCallStausHelper.notifyJSCallFailure(getUrl(), json);

                        TrackErrorHelper.trackeError(
                                module, method, "2", "input params error", createTips("method 为空"), gson.toJson(jsBridgeDataBody)
                        );
                    }
                    return;
                }

                // "0" means H5 calls a native method and "1" means H5 answers a native call; any
                // other from value is dropped without a reply or a report.
                if ("0".equals(jsBridgeDataBody.getFrom())) {
                    // H5 调用 NA 的方法

                    // 判断是否有注册对应的模块和方法
                    if (!isModuleContain(module)) {
                        // 未匹配到模块和方法
                        sendErrorMessage(jsBridgeDataBody, "1", "method is not found", gson);
                        if (canReport()) {
                            JSCallStausHelper.notifyJSCallFailure(getUrl(), json);

                            TrackErrorHelper.trackeError(
                                    module, method, "1", "method is not found", createTips("module 未注册"), gson.toJson(jsBridgeDataBody)
                            );
                        }
                        return;
                    }

                    if (!isMethodContain(module, method)) {
                        // 未匹配到模块和方法
                        sendErrorMessage(jsBridgeDataBody, "1", "method is not found", gson);
                        if (canReport()) {
                            JSCallStausHelper.notifyJSCallFailure(getUrl(), json);

                            TrackErrorHelper.trackeError(
                                    module, method, "1", "method is not found", createTips("method 未注册"), gson.toJson(jsBridgeDataBody)
                            );
                        }
                        return;
                    }

                    // 如果有注册，则进入 NA 的方法
                    ExcutorCallback callback = mModule2MethodMap.get(module).get(method);
                    buildResponse(jsBridgeDataBody, callback, gson);
                } else if ("1".equals(jsBridgeDataBody.getFrom())) {
                    // NA 调用 H5 的回调
                    ExcutorByH5Callback callback = mMethod2H5Callback.remove(jsBridgeDataBody.getId());
                    if (callback == null) {
                        return;
                    }

                    callback.excutorByH5Callback(jsBridgeDataBody);
                }
            }
        });
    }

    /**
     * 客户端 接收到 h5 发送过来的 消息 的处理中枢
     *
     * @param module   模块名，用于对方法分组
     * @param method   方法名
     * @param callback 执行的回调
     */
    public void receiveMessageFromH5(String module, String method, ExcutorCallback callback) {
        // Empty module or method names and null callbacks are ignored; registering the same module
        // and method again replaces the earlier callback.
        if (TextUtils.isEmpty(module)) {
            return;
        }

        if (TextUtils.isEmpty(method)) {
            return;
        }

        if (callback == null) {
            return;
        }

        // The null check covers a module key that maps to null, which is then replaced by a new
        // inner map.
        if (mModule2MethodMap.containsKey(module) && mModule2MethodMap.get(module) != null) {
            mModule2MethodMap.get(module).put(method, callback);
        } else {
            HashMap<String, ExcutorCallback> methodCallbackHashMap = new HashMap<String, ExcutorCallback>();
            methodCallbackHashMap.put(method, callback);
            mModule2MethodMap.put(module, methodCallbackHashMap);
        }
    }

    /**
     * After release, pending H5 replies find no callback and later H5 calls get code "1".
     * Runnables that were already posted still run but evaluate nothing, because mWebView is null.
     */
    public void release() {
        isRelease = true;
        mMethod2H5Callback.clear();
        mModule2MethodMap.clear();
        mWebView = null;
    }

    /**
     * Builds a from "1" message with a fresh id, sends it, then stores the callback. On the main
     * thread the put completes before any posted reply handler can run. A null callback is stored
     * too, and its reply is then dropped.
     */
    public void sendMessageToH5(String module, String method, Map<String, Object> params, ExcutorByH5Callback excutorByH5Callback) {
        String id = UUID.randomUUID().toString();
        JsBridgeDataBody<Map<String, Object>, Map<String, Object>> jsBridgeDataBody = new JsBridgeDataBody<>();
        jsBridgeDataBody.setId(id);
        jsBridgeDataBody.setFrom("1");
        jsBridgeDataBody.setCommon(buildCommon());
        jsBridgeDataBody.setParams(
                new ParamsBean<Map<String, Object>>()
                        .setModule(module)
                        .setMethod(method)
                        .setData(params));

        Gson gson = new Gson();
        sendMessage(gson.toJson(jsBridgeDataBody));
        mMethod2H5Callback.put(id, excutorByH5Callback);
    }

    /**
     * Returns this for chaining; the new view affects later sends and getUrl, and runnables that
     * are already queued read the field only when they run.
     */
    public JsBridge setWebView(WebViewImpl webView) {
        this.mWebView = webView;
        return this;
    }
}
