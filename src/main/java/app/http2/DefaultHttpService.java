/*
 * Sends HTTP requests through an OkHttp client and hands each parsed result or error to an
 * HttpCallback. The setters only store state: default and per-path timeouts, a base URL, and
 * interceptors for params, headers and cookies. build turns that state into the client: it
 * installs two interceptors and a cookie jar that read the shared params, headers, cookies and
 * timeouts at each request. get and post then run a blocking call inside Observable.create and
 * parse the body with fastjson into the callback's type argument. They deliver the outcome through
 * SchedulerTransformers.ioToMain. build, or create, which calls it, must run before get or post,
 * since they use client directly.
 */
package app.http2;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import app.http.HttpClientFactory;
import app.interceptor.CookieInterceptor;
import app.interceptor.HeaderInterceptor;
import app.interceptor.ParamsInterceptor;
import app.rx.ObserverBase;
import app.rx.SchedulerTransformers;
import app.util2.StringUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenvotia.sdhttp.bean.SDCookie;
import com.zenvotia.sdhttp.bean.SDHttpTimeout;
import com.zenvotia.sdhttp.bean.SDMediaType;

import com.alibaba.fastjson.JSON;

import http.callback.HttpCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import exception.HttpStatusException;
import adapter.ObjectMapTypeAdapter;

import io.reactivex.disposables.Disposable;

/**
 * The constructor is private, so instances come from newInstance; each instance keeps its own
 * params, headers, cookies and timeouts, and its interceptors read them on every request.
 */
public class DefaultHttpService implements HttpService {

    /**
     * Kept for the whole life of the service: the interceptors are added to it once, while
     * timeouts and the cookie jar are set on it again at each build.
     */
    private final OkHttpClient.Builder clientBuilder;
    /**
     * Null until build runs; get, post and create all send their calls through it.
     */
    private OkHttpClient client;
    /**
     * Merged into every GET query and every form or JSON POST body by applyParams; replaced by the
     * params interceptor's result on each request.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Added to every request that lacks a header of the same name; replaced by the header
     * interceptor's result on each request.
     */
    private Map<String, String> headers = new HashMap<>();
    private CookieInterceptor cookieInterceptor;
    private  HeaderInterceptor headerInterceptor;
    private  ParamsInterceptor paramsInterceptor;
    /**
     * Passed to the cookie interceptor on every request, and its result is kept, so a change made
     * by the interceptor carries over to later requests.
     */
    private List<SDCookie> cookies = new ArrayList<>();
    /**
     * Default timeouts in milliseconds; values of zero or below leave the factory builder's own
     * settings in place.
     */
    private long readTimeout;
    private long writeTimeout;
    /**
     * Keyed by encoded URL path, compared exactly in applyTimeout; read per request, so changes
     * apply without a new build.
     */
    private Map<String, SDHttpTimeout> timeouts = new HashMap<>();
    private long connectTimeout;
    /**
     * Used by create only when AppConfig.serverUrl is null.
     */
    private String baseUrl;

    /**
     * Used by the JSON branch of post to turn the params map into the request body.
     */
    private Gson gson = createGson();

    private DefaultHttpService() {
        clientBuilder = HttpClientFactory.createHttpClientBuilder();
    }

    /**
     * Returns the builder the caller must go on with, which is not always the one passed in. For
     * GET the shared params go into the query, and for form or JSON POST into a rebuilt body.
     * Other methods and content types come back unchanged. The params interceptor gets a copy, and
     * its result replaces params; a null result empties them.
     */
    private Request.Builder applyParams(Request.Builder builder) {
        if (paramsInterceptor != null) {
            Map<String, String> paramsCopy = new HashMap<>(params);
            Map<String, String> outParams = paramsInterceptor.onParamsIntercepter(paramsCopy);
            if (outParams != null) {
                params = outParams;
            } else {
                params.clear();
            }
        }
        // A snapshot built only to read method, URL and body; the builder passed in is not changed
        // by building it.
        Request oldRequest = builder.build();
        String method = oldRequest.method();
        if ("GET".equalsIgnoreCase(method)) {
            HttpUrl httpUrl = oldRequest.url();
            Set<String> paramNames = httpUrl.queryParameterNames();
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> it :params.entrySet()) {
                String name = it.getKey();
                String value = it.getValue();
                if (name == null) {
                    continue;
                }
                // Names already in the query are skipped, so values set on the request win; for
                // example ?page=2 with params page=1 and uid=7 ends as ?page=2&uid=7. Values are
                // added as already encoded and are not escaped here.
                if (!paramNames.contains(name)) {
                    urlBuilder.addEncodedQueryParameter(name, value);
                }
            }
            // The new builder comes from the snapshot, so headers must already be on the builder
            // before this call to survive.
            return oldRequest.newBuilder().url(urlBuilder.build());
        } else if ("POST".equalsIgnoreCase(method)) {
            RequestBody requestBody = oldRequest.body();
            // A POST without a body or content type is sent unchanged.
            MediaType mediaType = requestBody == null ? null : requestBody.contentType();
            // Compared against the full content type text, parameters included; String.valueOf
            // turns a null type into "null", which matches neither branch.
            if ("application/x-www-form-urlencoded".equalsIgnoreCase(String.valueOf(mediaType))) {
                // Assumes that any body with this content type is a FormBody.
                FormBody formBody = (FormBody) requestBody;
                // Used only to look names up; a name repeated in the form keeps its last value
                // here, but every copy is re-added below.
                Map<String, String> formParamNames = new HashMap<>();
                for (int i = 0; i < formBody.size(); i++) {
                    formParamNames.put(formBody.name(i), formBody.value(i));
                }
                FormBody.Builder formBuilder = new FormBody.Builder();
                // Shared params go first, skipping names the form already has; then all original
                // fields are appended in their order, repeated names included, so request values
                // win.
                for (Map.Entry<String, String> it2 :params.entrySet()) {
                    String name = it2.getKey();
                    String value = it2.getValue();
                    if (name == null) {
                        continue;
                    }
                    if (!formParamNames.containsKey(name)) {
                        formBuilder.add(name, value);
                    }
                }
                for (int i = 0; i < formBody.size(); i++) {
                    formBuilder.add(formBody.name(i), formBody.value(i));
                }

                // The merged form is written out to bytes so it can be rewrapped under the
                // original media type.
                Buffer buffer = new Buffer();
                try {
                    formBuilder.build().writeTo(buffer);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                RequestBody newBody = RequestBody.create(mediaType, buffer.readUtf8());
                return builder.post(newBody);
            } else if ("application/json; charset=UTF-8".equalsIgnoreCase(String.valueOf(mediaType))) {
                RequestBody oldBody = oldRequest.body();
                Buffer buffer = new Buffer();
                try {
                    oldBody.writeTo(buffer);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                String json = buffer.readUtf8();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(json);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                // A body that is not a JSON object (an array, say) is sent as it is.
                if (obj == null) {
                    return builder;
                }
                // For example, a body {"a":1} with params a=x and b=y becomes an object with b "y"
                // and a 1; param values always go in as strings.
                JSONObject newObj = new JSONObject();
                for (Map.Entry<String, String> it4 : params.entrySet()) {
                    String name = it4.getKey();
                    String value = it4.getValue();
                    if (name == null) {
                        continue;
                    }
                    if (obj != null && !obj.has(name)) {
                        try {
                            newObj.put(name, value);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                if (obj != null) {
                    // Values are copied as parsed objects, so nested objects, arrays and numbers
                    // keep their JSON types.
                    for (Iterator iterator = obj.keys(); iterator.hasNext(); ) {
                        String key = (String) iterator.next();
                        Object value = obj.opt(key);
                        try {
                            newObj.put(key, value);
                        } catch (JSONException exception2) {
                            exception2.printStackTrace();
                        }
                    }
                }
                // The merged object is sent under the original media type.
                RequestBody newBody = RequestBody.create(mediaType, newObj.toString());
                return builder.post(newBody);
            }
        }
        // Reached for other methods such as PUT or DELETE, and for POST bodies of any other
        // content type.
        return builder;
    }

    /**
     * 给请求设置cookie
     */
    private List<Cookie> loadCookies(HttpUrl url) {
        // Called by the cookie jar from build for every request; when the interceptor returns
        // null, the kept list becomes empty for this and later requests.
        if (cookieInterceptor != null) {
            if (cookies == null) {
                cookies = new ArrayList<>();
            }
            List<SDCookie> outCookies = cookieInterceptor.onCookieIntercepter(cookies);
            if (outCookies != null) {
                cookies = outCookies;
            } else {
                cookies = new ArrayList<>();
            }
        }
        List<Cookie> cookieList = new ArrayList<>();
        for (SDCookie sdcookie : cookies) {
            String cookieName = sdcookie.getName();
            String cookieValue = sdcookie.getValue();
            String cookieDomain = sdcookie.getDomain();
            long cookieExpire = sdcookie.getExpires();
            
            if (cookieDomain != null) {
                if (cookieDomain.contains("http") || cookieDomain.contains("https")) {
                    HttpUrl cookieHpptUrl = HttpUrl.parse(cookieDomain);
                    if (cookieHpptUrl != null) {
                        cookieDomain = cookieHpptUrl.host();
                    }
                }
            }
            // Only an exact host match counts: a cookie for example.com is not sent to
            // api.example.com, and a null domain never matches.
            if (url.host().equals(cookieDomain)) {
                if (cookieName == null) {
                    continue;
                }
                // The cookie is rebuilt for the request's own host with the stored expiry, and a
                // null value is sent as an empty string.
                cookieList.add(new Cookie.Builder()
                        .name(cookieName)
                        .value(cookieValue == null ? "" : cookieValue)
                        .domain(url.host())
                        .expiresAt(cookieExpire)
                        .build());
            }
        }
        return cookieList;
    }

    /**
     * Changes the builder in place and returns nothing. The header interceptor gets a copy, and
     * its result replaces headers; a null result clears them. A name the request already has is
     * left alone, so headers set per call win over shared ones.
     */
    private void applyHeaders(Request.Builder builder) {
        if (headerInterceptor != null) {
            Map<String, String> headersCopy = new HashMap<>(headers);
            Map<String, String> outHeaders = headerInterceptor.onHeaderIntercepter(headersCopy);
            if (outHeaders != null) {
                headers = outHeaders;
            } else {
                headers.clear();
            }
        }
        // Built only to read the headers already present.
        Request request = builder.build();
        Headers oldHeaders = request.headers();
        Set<String> headerNames = oldHeaders.names();
        for (Map.Entry<String, String> it : headers.entrySet()) {
            if (headerNames == null || headerNames.contains(it.getKey())) {
                continue;
            }
            builder.addHeader(it.getKey(), it.getValue());
        }
    }

    /**
     * Subscribes with ioToMain and routes the value to onSDHttpSuccess and any error to
     * onSDHttpError. An error that isSessionExpired accepts reaches neither; a null callback drops
     * both.
     */
    private <T> Disposable subscribeWithCallback(Observable<T> observable, final HttpCallback<T> callback) {
        return observable
                .compose(SchedulerTransformers.<T>ioToMain())
                .subscribe(new Consumer<T>() {
                           @Override
                           public void accept(T entities) throws Exception {
                               if (callback != null) {
                                   callback.onSDHttpSuccess(entities);
                               }
                           }
                       }, new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                               if (isSessionExpired(throwable)) {
                                   return;
                               }
                               if (callback != null) {
                                   callback.onSDHttpError(throwable);
                               }
                           }
                       }
                )
                ;

    }

    /**
     * Each call gives a separate service with its own client builder and settings.
     */
    public static HttpService newInstance() {
        return new DefaultHttpService();
    }

    /**
     * Takes the first type argument of the callback class's direct superclass; for example, an
     * anonymous subclass of a generic callback class declared with User gives User. It returns
     * null when that superclass carries no type arguments.
     */
    private <T> Type getResponseType(Class<T> clazz) {
        Type superclass = clazz.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
            if (types != null && types.length > 0) {
                return types[0];
            }
        }
        return null;
    }

    /**
     * Copies the string params into an Object map for get; a null or empty map passes null, so no
     * query is added, and no per-call headers are sent.
     */
    public <T> Disposable getWithParams(String url, Map<String, String> queryParams, HttpCallback<T> callback) {
        return get(url, null, queryParams != null && !queryParams.isEmpty() ? new HashMap<String, Object>(queryParams) : null, callback);
    }

    /**
     * An empty or null path is ignored; otherwise later requests to that exact path fall back to
     * the client's defaults.
     */
    @Override
    public HttpService removeTimeout(String path) {
        if (TextUtils.isEmpty(path)) {
            return this;
        }
        timeouts.remove(path);
        return this;
    }

    /**
     * URL and headers are built at subscription time. The call runs synchronously inside the
     * observable, on the thread ioToMain chooses. The body is parsed by fastjson into the
     * callback's type argument and emitted once; the emitter is not completed.
     */
    @Override
    public <T> Disposable get(final String url, final Map<String, Object> headers, final Map<String, Object> params, final HttpCallback<T> callback) {
        return Observable.create(new ObservableOnSubscribe<T>() {
                              @Override
                              public void subscribe(ObservableEmitter<T> e) throws Exception {
                                  // Exceptions thrown inside subscribe reach the error consumer
                                  // below, so this message arrives through onSDHttpError.
                                  if (url == null) {
                                      throw new Exception("url is null");
                                  }
                                  // HttpUrl.parse gives null for a URL it cannot read, so the call
                                  // fails here, and that failure is also reported through
                                  // onSDHttpError.
                                  HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
                                  if (params != null) {
                                      for (Map.Entry<String, Object> param : params.entrySet()) {
                                          // Values are encoded by addQueryParameter, and a null
                                          // value becomes an empty parameter, for example q with
                                          // null gives ?q=.
                                          builder.addQueryParameter(param.getKey(), param.getValue() != null ? param.getValue().toString() : "");
                                      }
                                  }
                                  Request.Builder reqBuilder = new Request.Builder().url(builder.build());
                                  if (headers != null && headers.size() > 0) {
                                      for (Map.Entry<String, Object> entry : headers.entrySet()) {
                                          // Entries with a null name or value are skipped rather
                                          // than sent.
                                          if (entry.getKey() == null || entry.getValue() == null) {
                                              continue;
                                          }
                                          reqBuilder.addHeader(entry.getKey(), entry.getValue().toString());
                                      }
                                  }
                                  Request request = reqBuilder.build();
                                  // client is set only by build; calling get before it fails with
                                  // a null client.
                                  Response response = client.newCall(request).execute();
                                  // A status other than 200 never gets here: interceptRequest
                                  // throws HttpStatusException instead, and that is routed to the
                                  // error consumer.
                                  ResponseBody body = response.body();
                                  String result = body.string();
                                  Object resp = JSON.parseObject(result, getResponseType(callback.getClass()));
                                  e.onNext((T) resp);
                              }
                          }
        ).compose(SchedulerTransformers.<T>ioToMain())
                .subscribe(new Consumer<T>() {
                               @Override
                               public void accept(T data) throws Exception {
                                   if (callback != null) {
                                       callback.onSDHttpSuccess(data);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Session-expired errors reach neither callback method.
                                   if (isSessionExpired(throwable)) {
                                       return;
                                   }
                                   if (callback != null) {
                                       callback.onSDHttpError(throwable);
                                   }
                               }
                           }
                );
    }

    /**
     * Stored under the path as given, which applyTimeout compares with the request's encoded path.
     * It must therefore be a path such as "/user/info", not a full URL. Values are in
     * milliseconds.
     */
    @Override
    public HttpService setTimeout(String path, long connectTimeout, long readTimeout, long writeTimeout) {
        if (TextUtils.isEmpty(path)) {
            return this;
        }
        SDHttpTimeout timeout = new SDHttpTimeout(connectTimeout, readTimeout, writeTimeout);
        timeouts.put(path, timeout);
        return this;
    }

    /**
     * Only stored here; they reach the client on the next build or create.
     */
    @Override
    public HttpService setDefaultTimeout(long connectTimeout, long readTimeout, long writeTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        return this;
    }

    /**
     * Create uses this only when AppConfig.serverUrl is null.
     */
    @Override
    public HttpService setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Only SDMediaType.FORM and SDMediaType.JSON are handled, compared by their media type
     * strings; any other type returns null and sends nothing.
     */
    @Override
    public <T> Disposable post(final String url, SDMediaType mediaType, final Map<String, Object> headers, final Map<String, Object> params, final HttpCallback<T> callback) {
        if (SDMediaType.FORM.getMediaType().equalsIgnoreCase(mediaType.getMediaType())) {
            return subscribeWithCallback(
                    Observable.create(new ObservableOnSubscribe<T>() {
                                   @Override
                                   public void subscribe(ObservableEmitter<T> e) throws Exception {
                                       // Every param is added, with its value passed through
                                       // StringUtils.toSafeString.
                                       FormBody.Builder builder = new FormBody.Builder();
                                       if (params != null) {
                                           for (Map.Entry<String, Object> entry : params.entrySet()) {
                                               builder.add(entry.getKey(), StringUtils.toSafeString(entry.getValue()));
                                           }
                                       }
                                       // The form body carries the form content type that
                                       // applyParams checks for, so the shared params are merged
                                       // into it.
                                       Request.Builder request = new Request.Builder()
                                               .url(url)
                                               .post(builder.build());
                                       if (headers != null && headers.size() > 0) {
                                           for (Map.Entry<String, Object> entry : headers.entrySet()) {
                                               if (entry.getKey() == null || entry.getValue() == null) {
                                                   continue;
                                               }
                                               request.addHeader(entry.getKey(), StringUtils.toSafeString(entry.getValue().toString()));
                                           }
                                       }
                                       Request req = request.build();
                                       Response response = client.newCall(req).execute();
                                       ResponseBody body = response.body();
                                       String result = body.string();
                                       Object resp = JSON.parseObject(result, getResponseType(callback.getClass()));
                                       e.onNext((T) resp);
                                   }
                               }
                    ), callback
            );
        } else if (SDMediaType.JSON.getMediaType().equalsIgnoreCase(mediaType.getMediaType())) {
            return subscribeWithCallback(
                    Observable.create(new ObservableOnSubscribe<T>() {
                                   @Override
                                   public void subscribe(ObservableEmitter<T> e) throws Exception {
                                       // With no params, the body stays empty; that is not a JSON
                                       // object, so applyParams sends it unchanged.
                                       String bodyStr = "";
                                       if (params != null) {
                                           bodyStr = gson.toJson(params);
                                       }
                                       // This exact string is what applyParams compares against,
                                       // so the shared params are merged into the body.
                                       MediaType jsonType = MediaType.parse("application/json; charset=UTF-8");
                                       RequestBody body = RequestBody.create(jsonType, bodyStr);

                                       Request.Builder requestBuilder = new Request.Builder()
                                               .url(url)
                                               .post(body);
                                       if (headers != null && headers.size() > 0) {
                                           for (Map.Entry<String, Object> entry : headers.entrySet()) {
                                               if (entry.getKey() == null || entry.getValue() == null) {
                                                   continue;
                                               }
                                               requestBuilder.addHeader(entry.getKey(), StringUtils.toSafeString(entry.getValue().toString()));
                                           }
                                       }
                                       Request request = requestBuilder.build();
                                       Response response = client.newCall(request).execute();
                                       ResponseBody responseBody = response.body();
                                       String result = responseBody.string();
                                       Object resp = JSON.parseObject(result, getResponseType(callback.getClass()));
                                       e.onNext((T) resp);
                                   }
                               }
                    ),
                    callback);
        }
        // Reached for any media type other than form or JSON.
        return null;
    }

    /**
     * Runs a caller's own Observable, such as one from a Retrofit service made by create, with the
     * same threading and callback rules. The returned observer is the Disposable.
     */
    @Override
    public <T> Disposable subscribe(Observable<T> observable, final HttpCallback<T> callback) {
        ObserverBase<T> observer = new ObserverBase<T>() {
            @Override
            public void handleError(Throwable throwable) {
                if (isSessionExpired(throwable)) {
                    return;
                }
                if (callback != null) {
                    callback.onSDHttpError(throwable);
                }
            }

            @Override
            public void handleNext(T data) {
                if (callback != null) {
                    callback.onSDHttpSuccess(data);
                }
            }
        };
        observable.compose(SchedulerTransformers.<T>ioToMain()).subscribe(observer);
        return observer;
    }

    /**
     * Called once per instance through the gson field's initializer.
     */
    public Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                }.getType(), new ObjectMapTypeAdapter())
                .create();
    }

    /**
     * True only for an HttpStatusException whose code is -99999. The cast fails for any other
     * throwable, and that exception is caught here, so the result is false; a null throwable also
     * gives false.
     */
    private boolean isSessionExpired(Throwable throwable) {
        boolean isSessionExpired = false;
        try {
            if (throwable != null && ((HttpStatusException) throwable).getCode() == -99999) {
                isSessionExpired = true;
            }
        } catch (Exception ex) {
            // not an HttpStatusException
        }
        return isSessionExpired;
    }

    /**
     * Added first in build, so it runs before applyTimeout. It adds the shared headers, merges the
     * shared params and sends the request on. It throws HttpStatusException for any status other
     * than 200, including 201 or 204, with the original URL's authority and path.
     */
    private Response interceptRequest(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();

        Request.Builder requestBuilder = originRequest.newBuilder();
        // Headers go on before params, since the GET branch of applyParams returns a fresh builder
        // from a snapshot; only what was on the builder before that snapshot is kept.
        applyHeaders(requestBuilder);

        // Reassigned, since applyParams may hand back a different builder.
        requestBuilder = applyParams(requestBuilder);

        Request request = requestBuilder.build();
        Response response = chain.proceed(request);
        response.isSuccessful();
        if (response.code() != 200) {
            URL url = originRequest.url().url();
            throw new HttpStatusException(response.code(), response.message(), url.getAuthority(), url.getPath());
        }
        return response;
    }

    /**
     * When the request's encoded path has an entry in timeouts, this call proceeds with that
     * entry's connect, read and write timeouts in milliseconds. Otherwise the client's defaults
     * apply. Values are cast to int, so any value above Integer.MAX_VALUE wraps.
     */
    private Response applyTimeout(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        HttpUrl httpUrl = originRequest.url();
        String path = httpUrl.encodedPath();
        if (timeouts.containsKey(path)) {
            SDHttpTimeout timeout = timeouts.get(path);
            return chain.withConnectTimeout((int) timeout.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .withReadTimeout((int) timeout.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .withWriteTimeout((int) timeout.getWriteTimeout(), TimeUnit.MILLISECONDS)
                    .proceed(originRequest);
        } else {
            return chain.proceed(originRequest);
        }
    }

    /**
     * Read at each request, so it takes effect without a new build; while none is set, params are
     * sent as they currently stand.
     */
    @Override
    public HttpService setParamsInterceptor(ParamsInterceptor paramsInterceptor) {
        this.paramsInterceptor = paramsInterceptor;
        return this;
    }

    /**
     * Read by loadCookies at each request; while none is set, the last kept cookie list is used as
     * it is.
     */
    @Override
    public HttpService setCookieInterceptor(CookieInterceptor cookieInterceptor) {
        this.cookieInterceptor = cookieInterceptor;
        return this;
    }

    /**
     * Read by applyHeaders at each request; while none is set, headers are sent as they currently
     * stand.
     */
    @Override
    public HttpService setHeaderInterceptor(HeaderInterceptor headerInterceptor) {
        this.headerInterceptor = headerInterceptor;
        return this;
    }

    @Override
    public <T> Disposable getWithBase(String scheme, String path, Map<String, String> params, HttpCallback<T> httpCallback) {
        return getWithParams((app.config3.AppConfig.serverUrl != null ? app.config3.AppConfig.serverUrl : scheme) + path, params, httpCallback);
    }

    @Override
    public HttpService build() {
        // Values of zero or below keep what the factory builder already has.
        if (connectTimeout > 0) {
            clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout > 0) {
            clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        // The interceptors read the current settings at each request, so they are added to the
        // shared builder only on the first call; build or create again do not stack them.
        if (client == null) {
            // Added before the timeout interceptor, so applyTimeout receives the request with
            // headers and params already merged.
            clientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return interceptRequest(chain);
                }
            });
            clientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return applyTimeout(chain);
                }
            });
        }
        // Cookies from responses are not stored; the Cookie header of each request comes only from
        // loadCookies.
        clientBuilder.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {

            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                return loadCookies(httpUrl);
            }
        });
        // Each build replaces client, so calls made afterwards use the new settings.
        client = clientBuilder.build();
        return this;
    }

    /**
     * Calls build each time, so every create also replaces client. The Retrofit base URL is
     * AppConfig.serverUrl when it is set, else baseUrl. Retrofit responses go through a default
     * Gson rather than the gson field.
     */
    @Override
    public <T> T create(Class<T> service) {
        build();
        Retrofit retrofit = new Retrofit
                .Builder()
                .client(client)
                .baseUrl(app.config3.AppConfig.serverUrl != null ? app.config3.AppConfig.serverUrl : baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

}
