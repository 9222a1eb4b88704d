/*
 * Exposes HTTP networking to the hybrid bridge under the "net" module. initSDK and resetSDK store
 * the host, timeout, public headers and parameters, then rebuild the HTTP client. setCookie and
 * delCookie edit a shared cookie list, and net turns a request map into a GET or POST. The
 * interceptors read the header, parameter and cookie fields each time they are invoked instead of
 * capturing them at build time; a new host or default timeout only takes effect through
 * rebuildClient. initSDK or resetSDK must run before net, because client is only built in
 * rebuildClient. Replies go through the BridgeResponder: status 0 with a payload, or 1 with a
 * message.
 */
package flutter.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvotia.sdhttp.bean.SDCookie;
import com.zenvotia.sdhttp.bean.SDMediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import app.bridge2.BridgeHandler;
import app.bridge2.BridgeResponder;
import app.bridge2.HybridChannel;
import app.http2.DefaultHttpService;
import app.http2.HttpService;
import app.interceptor.CookieInterceptor;
import app.interceptor.HeaderInterceptor;
import app.interceptor.ParamsInterceptor;
import http.callback.HttpCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import exception.HttpStatusException;

/**
 * 网络相关方法
 */

public class NetBridge {

    /**
     * Built only by rebuildClient and replaced on every initSDK or resetSDK.
     */
    private HttpService client;
    /**
     * Base URL for the client; it is also prefixed to request URLs that HttpUrl cannot parse on
     * their own, such as "/user/info".
     */
    private String host;
    /**
     * Passed as all three default timeouts when the client is rebuilt; it stays 0 until initSDK or
     * resetSDK supplies a value.
     */
    private long timeout;
    /**
     * Replaced wholesale by initSDK and resetSDK and returned as-is by the params interceptor.
     */
    private Map<String, String> publicParameters = new HashMap<>();
    private Map<String, String> publicHeaders = new HashMap<>();
    /**
     * Replaced by setCookie, pruned by delCookie, and returned by the cookie interceptor.
     */
    private List<SDCookie> cookies = new ArrayList<>();
    /**
     * Used only to round-trip bridge maps into fresh HashMap instances.
     */
    private Gson gson = new Gson();

    private static NetBridge instance;

    private NetBridge() {
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both passed the first check from each creating an instance.
     */
    public static NetBridge getInstance() {
        if (instance == null) {
            synchronized (NetBridge.class) {
                if (instance == null) {
                    instance = new NetBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Dispatches one request by method and encoding and answers the responder asynchronously. On
     * success the response is turned into a Map and sent with status 0; failures go through
     * handleError; an unsupported method or encoding is answered with status 1 and a message.
     * Comparisons ignore case, so "GET" and "Json" both match, and a null method or encoding falls
     * into the error branches.
     */
    private void request(String url, String method, String encoding, Map<String, Object> headers, Map<String, Object> params, long ms, final BridgeResponder responder) {

        if ("get".equalsIgnoreCase(method)) {
            HttpUrl u = HttpUrl.parse(url);
            String relativeUrl = u.encodedPath();
            if (ms > 0) client.setTimeout(relativeUrl, ms, ms, ms);
            client.get(url, headers, params, new HttpCallback<Object>() {
                @Override
                public void onSDHttpSuccess(Object response) {
                    // Round-trips through fastjson text to turn whatever object the callback
                    // yields into a plain Map, parsed with the flags from getJsonFlags so decimals
                    // are not BigDecimal.
                    String json = JSON.toJSONString(response);
                    int flags = getJsonFlags();
                    Map m = JSON.parseObject(json, Map.class, flags);
                    responder.respond(0, m);
                }

                @Override
                public void onSDHttpError(Throwable e) {
                    handleError(e, responder);
                }
            });
        } else if ("post".equalsIgnoreCase(method)) {
            if ("form".equalsIgnoreCase(encoding)) {
                HttpUrl u = HttpUrl.parse(url);
                String relativeUrl = u.encodedPath();
                if (ms > 0) client.setTimeout(relativeUrl, ms, ms, ms);
                // Form-encoded POST, with the same timeout and response handling as GET.
                client.post(url, SDMediaType.FORM, headers, params, new HttpCallback<Object>() {
                    @Override
                    public void onSDHttpSuccess(Object response) {
                        String json = JSON.toJSONString(response);
                        int flags = getJsonFlags();
                        Map m = JSON.parseObject(json, Map.class, flags);
                        responder.respond(0, m);
                    }

                    @Override
                    public void onSDHttpError(Throwable e) {
                        handleError(e, responder);
                    }
                });
            } else if ("json".equalsIgnoreCase(encoding)) {
                HttpUrl u = HttpUrl.parse(url);
                String scheme = u.scheme();
                String host = u.host();
                String relativeUrl = u.encodedPath();
                if (ms > 0) client.setTimeout(relativeUrl, ms, ms, ms);
                // JSON-body POST, with the same timeout and response handling as GET.
                client.post(url, SDMediaType.JSON, headers, params, new HttpCallback<Object>() {
                    @Override
                    public void onSDHttpSuccess(Object response) {
                        String json = JSON.toJSONString(response);
                        int flags = getJsonFlags();
                        Map m = JSON.parseObject(json, Map.class, flags);
                        responder.respond(0, m);
                    }

                    @Override
                    public void onSDHttpError(Throwable e) {
                        handleError(e, responder);
                    }
                });
            } else {
                responder.respond(1, "POST网络请求，数据格式只支持 FORM 、JSON");
            }
        } else {
            responder.respond(1, "网络请求只支持 GET、POST");
        }
    }

    /**
     * 默认解析特性中去掉 UseBigDecimal
     */
    private int getJsonFlags() {
        // Clears only the UseBigDecimal bit from fastjson's default feature mask and keeps all
        // other default features.
        return JSON.DEFAULT_PARSER_FEATURE & ~(Feature.UseBigDecimal.getMask());
    }

    /**
     * Builds a new client from the current host and timeout. Each interceptor ignores the map it
     * is given and returns the bridge's own field, recreating that field if it is null so the
     * client never receives null.
     */
    private void rebuildClient() {
        //初始化网络框架
        client = DefaultHttpService.newInstance().setBaseUrl(host).setDefaultTimeout(timeout, timeout, timeout).setCookieInterceptor(new CookieInterceptor() {
            @Override
            public List<SDCookie> onCookieIntercepter(List<SDCookie> preProcessCookies) {
                if (cookies == null) cookies = new ArrayList<>();
                return cookies;
            }
        }).setHeaderInterceptor(new HeaderInterceptor() {
            @Override
            public Map<String, String> onHeaderIntercepter(Map<String, String> preProcessHeaders) {
                if (publicHeaders == null) publicHeaders = new HashMap<>();
                return publicHeaders;
            }
        }).setParamsInterceptor(new ParamsInterceptor() {
            @Override
            public Map<String, String> onParamsIntercepter(Map<String, String> preProcessParamsMap) {
                if (publicParameters == null) publicParameters = new HashMap<>();
                return publicParameters;
            }
        }).build();
    }

    /**
     * Always answers with status 0 and puts the failure in the payload: code -1000, a msg, and
     * data. For an HttpStatusException, data holds that exception's code and message. For any
     * other exception, data holds code -10000 and the exception's message, or a fixed text when
     * the message is empty. For example, an exception with message "timeout" yields data
     * {code:-10000, msg:"timeout"}.
     */
    private void handleError(Throwable e, BridgeResponder responder) {
        Map result = new HashMap();
        result.put("code", -1000);
        result.put("msg", "网络错误");
        if (e != null && (e instanceof HttpStatusException)) {
            HttpStatusException httpStatusException = (HttpStatusException) e;
            Map httpError = new HashMap();
            httpError.put("code", httpStatusException.getCode());
            httpError.put("msg", httpStatusException.getMessage());
            result.put("data", httpError);
        } else {
            Map httpError = new HashMap();
            httpError.put("code", -10000);
            String msg = e.getMessage();
            httpError.put("msg", TextUtils.isEmpty(msg) ? "网络未知错误" : msg);
            result.put("data", httpError);
        }
        responder.respond(0, result);
    }

    /**
     * Registers the same five names that unregisterHandlers removes.
     */
    public void registerHandlers() {
        registerInitHandler();
        registerResetHandler();
        registerSetCookieHandler();
        registerDelCookieHandler();
        registerNetHandler();
    }

    /**
     * Removes each stored cookie whose domain equals the given domain exactly and whose name
     * appears in names. It always answers success, even when nothing matched. For example, domain
     * "a.com" with names ["sid"] removes sid for "a.com" but keeps sid for "b.com" and ".a.com".
     */
    public void registerDelCookieHandler() {
        HybridChannel.getInstance().registerHandlerDeprecated("net", "delCookie", new BridgeHandler() {

            @Override
            public void handle(Object parameters, final BridgeResponder responder) {
                Map param = (Map) parameters;
                String domain = (String) param.get("domain");
                List<String> names = (List<String>) param.get("names");

                if (names != null && names.size() > 0 && cookies != null && cookies.size() > 0) {
                    // Iterator.remove lets entries be dropped while the list is being walked
                    // without a ConcurrentModificationException.
                    Iterator<SDCookie> iterator = cookies.iterator();
                    while (iterator.hasNext()) {
                        SDCookie c = iterator.next();
                        if (c.getDomain() != null && c.getDomain().equals(domain)) {
                            for (String name : names) {
                                if (name.equals(c.getName())) {
                                    iterator.remove();
                                    // Stops after one removal, because calling remove twice for
                                    // the same element would throw IllegalStateException.
                                    break;
                                }
                            }
                        }
                    }
                }
                responder.respond(0, "success");
            }
        });
    }

    /**
     * Only keys present in the map overwrite state, so an initSDK without host keeps the previous
     * host; the client is rebuilt in every case. timeout goes through String.valueOf, so both
     * 15000 and "15000" parse. A value that is not an integer string throws NumberFormatException
     * before the rebuild.
     */
    public void registerInitHandler() {
        HybridChannel.getInstance().registerHandlerDeprecated("net", "initSDK", new BridgeHandler() {

            @Override
            public void handle(Object parameters, final BridgeResponder responder) {
                Map param = (Map) parameters;
                Object host = param.get("host");
                if (host != null) {
                    NetBridge.this.host = (String) host;
                }
                Object timeout = param.get("timeout");
                if (timeout != null) {
                    NetBridge.this.timeout = Long.parseLong(String.valueOf(timeout));
                }
                Object publicHeaders = param.get("publicHeaders");
                if (publicHeaders != null) {
                    // Converting through JSON turns any map-like bridge value into a new HashMap
                    // detached from the caller's map.
                    NetBridge.this.publicHeaders = gson.fromJson(gson.toJson(publicHeaders), HashMap.class);
                }
                Object publicParameters = param.get("publicParameters");
                if (publicParameters != null) {
                    NetBridge.this.publicParameters = gson.fromJson(gson.toJson(publicParameters), HashMap.class);
                }
                rebuildClient();
                responder.respond(0, "success");
            }
        });
    }

    /**
     * Reads url, method, encoding, timeout, parameters and headers from the bridge map and
     * forwards them to request.
     */
    public void registerNetHandler() {
        HybridChannel.getInstance().registerHandlerDeprecated("net", "net", new BridgeHandler() {

            @Override
            public void handle(Object parameters, final BridgeResponder responder) {
                try {
                    Map param = (Map) parameters;
                    String relativeUrl = (String) param.get("url");

                    // HttpUrl.parse returns null for input without an http or https scheme. A
                    // relative path like "/v1/list" therefore becomes host + "/v1/list", while a
                    // full URL is used unchanged.
                    HttpUrl u = HttpUrl.parse(relativeUrl);
                    String absoluteUrl;
                    if (u == null) {
                        absoluteUrl = NetBridge.this.host + relativeUrl;
                    } else {
                        absoluteUrl = relativeUrl;
                    }

                    // An absent method key leaves method null, so request answers with status 1; a
                    // present but empty method falls back to "get".
                    String method = null;
                    if (param.containsKey("method")) {
                        method = (String) param.get("method");
                        if (TextUtils.isEmpty(method)) {
                            method = "get";
                        }
                    }

                    // An empty encoding or "url" becomes "form". An absent encoding stays null,
                    // which only matters for POST.
                    String encoding = null;
                    if (param.containsKey("encoding")) {
                        encoding = (String) param.get("encoding");
                        if (TextUtils.isEmpty(encoding) || "url".equals(encoding)) {
                            encoding = "form";
                        }
                    }

                    // The cast unboxes only a Long, so an Integer such as 5000 throws
                    // ClassCastException. That exception is printed here and leaves 0, meaning the
                    // client default applies.
                    long requestTimeout = 0;
                    if (param.containsKey("timeout")) {
                        try {
                            requestTimeout = (long) param.get("timeout");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    Map<String, Object> p = null;
                    if (param.containsKey("parameters")) {
                        p = (Map<String, Object>) param.get("parameters");
                    }
                    Map<String, Object> h = null;
                    if (param.containsKey("headers")) {
                        h = (Map<String, Object>) param.get("headers");
                    }

                    request(absoluteUrl, method, encoding, h, p, requestTimeout, responder);
                } catch (Exception e) {
                    e.printStackTrace();
                    responder.respond(1, responder);
                }
            }
        });
    }

    /**
     * Unlike initSDK, resetSDK replaces every field. A missing host sets host to null, and missing
     * publicParameters or publicHeaders become empty maps. Only timeout keeps its old value when
     * it is absent or unparsable.
     */
    public void registerResetHandler() {
        HybridChannel.getInstance().registerHandlerDeprecated("net", "resetSDK", new BridgeHandler() {

            @Override
            public void handle(Object parameters, final BridgeResponder responder) {
                Map param = (Map) parameters;
                host = (String) param.get("host");

                Object publicParameters = param.get("publicParameters");
                if (publicParameters != null) {
                    NetBridge.this.publicParameters = gson.fromJson(gson.toJson(publicParameters), HashMap.class);
                } else {
                    NetBridge.this.publicParameters = new HashMap<>();
                }

                Object publicHeaders = param.get("publicHeaders");
                if (publicHeaders != null) {
                    NetBridge.this.publicHeaders = gson.fromJson(gson.toJson(publicHeaders), HashMap.class);
                } else {
                    NetBridge.this.publicHeaders = new HashMap<>();
                }

                Object timeout = param.get("timeout");
                if (timeout != null) {
                    try {
                        NetBridge.this.timeout = Long.parseLong(timeout.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                rebuildClient();
                responder.respond(0, "success");
            }
        });
    }

    /**
     * Replaces the whole cookie list with the given entries, so any cookie not included is
     * dropped. A missing cookies key answers status 1 and leaves the list untouched. Each expires
     * value must be a Long or null, or the cast throws.
     */
    public void registerSetCookieHandler() {
        HybridChannel.getInstance().registerHandlerDeprecated("net", "setCookie", new BridgeHandler() {

            @Override
            public void handle(Object parameters, final BridgeResponder responder) {
                Map param = (Map) parameters;
                List<HashMap> list = (List<HashMap>) param.get("cookies");

                if (list != null) {
                    cookies = new ArrayList<>();
                    for (HashMap c : list) {
                        SDCookie sc = new SDCookie().setDomain((String) c.get("domain")).setExpires((Long) c.get("expires")).setName((String) c.get("name")).setValue((String) c.get("value"));
                        cookies.add(sc);
                    }
                    responder.respond(0, "success");
                } else {
                    responder.respond(1, "failure");
                }
            }
        });
    }

    /**
     * Removes only the handler registrations; the singleton keeps its host, maps, cookies and
     * client, so registering again reuses them.
     */
    public void unregisterHandlers() {
        HybridChannel.getInstance().removeHandlerDeprecated("net", "initSDK");
        HybridChannel.getInstance().removeHandlerDeprecated("net", "net");
        HybridChannel.getInstance().removeHandlerDeprecated("net", "resetSDK");
        HybridChannel.getInstance().removeHandlerDeprecated("net", "setCookie");
        HybridChannel.getInstance().removeHandlerDeprecated("net", "delCookie");
    }
}
