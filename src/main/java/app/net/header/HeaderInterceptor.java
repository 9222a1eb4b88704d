/*
 * Rewrites every outgoing OkHttp request before it is sent. intercept passes the request to
 * rewriteRequest, which sets fixed, device and session headers, then builds a map of common
 * parameters and hands it to addParams. addParams merges in the parameters the request already
 * carries, read by extractParams from a GET query string or a FormBody. It writes the merged set
 * back as a fresh query string for GET, or as a new url-encoded body for a form POST. Any other
 * request keeps its URL and body and only gains the headers.
 */
package app.net.header;

import android.text.TextUtils;

import app.device.DeviceInfo;
import app.util.DeviceUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import app.user.session.UserInfoStore;
import app.util.AppUtils;
import app.util.VersionUtils;
import app.util.NetworkUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HeaderInterceptor implements Interceptor {
    /**
     * Any network type other than NONE or WIFI, null included, is reported as "Mobile".
     */
    private String getNetworkType() {
        String netType;
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NONE) {
            netType = "None";
        } else if (networkType == NetworkUtils.NetworkType.WIFI) {
            netType = "Wifi";
        } else {
            netType = "Mobile";
        }
        return netType;
    }

    /**
     * The result has the form "[<net>;<model>;Android;<sdk>;<screen>;<channel>;<language>]". Each
     * field ends with ";" except the language, and the values come from the utility classes as
     * they are.
     */
    private String buildUserAgent(String channel) {
        NetworkUtils.getNetworkType();
        @SuppressWarnings("ConstantConditions") String netType = getNetworkType() + ";";
        String deviceModel = DeviceInfo.getModel() + ";";
        String system = "Android;";
        String sysVersion = DeviceInfo.getSdkVersion() + ";";
        String screen = DeviceUtils.getScreenResolution() + ";";
        String channelType = channel + ";";
        String language = DeviceUtils.getLanguage();
        return "[" + netType + deviceModel + system + sysVersion + screen + channelType + language + "]";
    }


    /**
     * Existing request parameters are put after the common ones, so on a key clash the request's
     * own value wins. For example, a GET already carrying version=1 keeps version=1. params is
     * modified in place.
     */
    protected Request addParams(Request request, Request.Builder builder, Map<String, String> params) {
        Map<String, String> exParams = extractParams(request);
        if (!isEmpty(exParams)) {
            params.putAll(exParams);
        }
        if ("GET".equals(request.method())) {
            // rebuildUrl returns null for an empty map. The map built in rewriteRequest always has
            // eight keys, so a GET coming from intercept always gets a request back.
            return rebuildUrl(request.url(), builder, params);
        } else if (isFormPost(request) && !isEmpty(params)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Fields with a null or empty key are skipped; values are added as they are.
                if (!TextUtils.isEmpty(entry.getKey())) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            FormBody requestBody = form.build();
            MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");

            // The new form is serialized to text and posted with an explicit UTF-8 form content
            // type, replacing the original body; the method stays POST.
            builder.post(RequestBody.create(mediaType, bodyToString(requestBody)));
        }
        // Requests other than GET and form POST, such as PUT, PATCH or a JSON POST, reach here
        // with only the new headers.
        return builder.build();
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. A null body gives an empty
     * string, and any exception gives the literal text "did not work" instead of propagating.
     */
    protected String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final Exception e) {
            return "did not work";
        }
    }

    protected boolean isFormPost(Request request) {
        if (request == null) {
            return false;
        }
        // Only POST counts, so a PUT or PATCH with a form body is not rewritten.
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }

        RequestBody requestBody = request.body();
        if (requestBody == null) {
            return false;
        }
        MediaType mediaType = requestBody.contentType();
        if (mediaType == null) {
            return false;
        }

        // Only the subtype is compared, so any charset parameter on the content type is ignored.
        return TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded");
    }

    /**
     * Returns null when the body is not a FormBody (the failed cast is caught and printed) or has
     * no fields. Otherwise each field name maps to its value, with empty values stored as "", and
     * a repeated name keeps its last value.
     */
    protected Map<String, String> getFormParams(Request request) {
        Map<String, String> params = null;
        FormBody requestBody = null;
        try {
            requestBody = (FormBody) request.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestBody != null) {
            int size = requestBody.size();
            if (size > 0) {
                params = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    String value = requestBody.value(i);
                    if (!TextUtils.isEmpty(value)) {
                        params.put(requestBody.name(i), value);
                    } else {
                        params.put(requestBody.name(i), "");
                    }
                }
            }
        }
        return params;
    }

    protected Map<String, String> getQueryParams(Request request) {
        HttpUrl url = request.url();
        Set<String> paramNames = url.queryParameterNames();
        Map<String, String> queryParams = null;
        if (paramNames != null) {
            Iterator iterator = paramNames.iterator();
            queryParams = new HashMap();
            for (int i = 0; iterator.hasNext(); i++) {
                String param = (String) iterator.next();
                queryParams.put(param, url.queryParameterValue(i));
            }
        }
        return queryParams;
    }

    public String getPlatform() {
        return "android";
    }

    public Request rewriteRequest(Request request) {
        // The token is read once here and used as the AuthorizationV2 header and as both the token
        // and AuthorizationV2 parameters.
        final Request.Builder builder = request.newBuilder();
        final String token = UserInfoStore.getInstance().getSdToken();
        final String channelType = AppUtils.getAppTag();
        // The app-time value below is the current epoch time in milliseconds. The GMT+08 zone does
        // not change it, because getTimeInMillis does not depend on the zone.
        setHeader(builder, "app-id", getPlatform());
        //noinspection ConstantConditions
        setHeader(builder, "app-time",
                String.valueOf(Calendar
                        .getInstance(TimeZone.getTimeZone("GMT+08"))
                        .getTimeInMillis()));
        setHeader(builder, "user-agent", buildUserAgent(channelType));
        setHeader(builder, "platform", "3");
        setHeader(builder, "api-version", "2");
        setHeader(builder, "channelType", channelType);
        final String uniqueId = DeviceInfo.getDeviceId();
        setHeader(builder, "uniqueId", uniqueId);
        setHeader(builder, "AuthorizationV2", token);
        setHeader(builder, "appVersion", VersionUtils.getVersionName());
        // These eight common parameters are later overlaid by the request's own parameters in
        // addParams. For GET and form POST, all of them end up in the request that is sent.
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("channelType", channelType);
        params.put("channel", channelType);
        params.put("version", VersionUtils.getVersionName());
        params.put("appVersion", VersionUtils.getVersionName());
        params.put("platform", "3");
        params.put("AuthorizationV2", token);
        params.put("appUniqueId", uniqueId);
        return addParams(request, builder, params);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = rewriteRequest(chain.request());
        // rewriteRequest only returns null when rebuildUrl does, which needs an empty parameter
        // map. A null result becomes a RuntimeException instead of being passed to proceed.
        if (request == null) {
            throw new RuntimeException("Request返回值不能为空");
        }
        return chain.proceed(request);
    }

    protected Request rebuildUrl(final HttpUrl url, final Request.Builder builder, final Map<String, String> params) {
        String newUrl = url.toString();
        try {
            if (newUrl.contains("?")) {
                newUrl = newUrl.substring(0, newUrl.indexOf("?"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stripped string is resolved against the original URL, giving a builder for the same
        // scheme, host and path with no query; addQueryParameter encodes each name and value.
        final HttpUrl.Builder newBuilder = url.newBuilder(newUrl);

        if (!isEmpty(params)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                newBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(newBuilder.build());
            return builder.build();
        }
        return null;
    }


    protected boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * Only GET query strings and FormBody bodies of POST, PUT, DELETE and PATCH are read. A raw
     * body with a form content type, or any other method, gives null.
     */
    public Map<String, String> extractParams(Request request) {
        String method = request.method();
        Map<String, String> params = null;
        if ("GET".equals(method)) {
            params = getQueryParams(request);
        } else if ("POST".equals(method)
                || "PUT".equals(method)
                || "DELETE".equals(method)
                || "PATCH".equals(method)) {
            RequestBody body = request.body();
            if (body != null && body instanceof FormBody) {
                return getFormParams(request);
            }
        }
        return params;
    }


    protected void setHeader(Request.Builder builder, String k, String v) {
        if (builder != null) {
            // A null builder is ignored. header() replaces any existing header of the same name,
            // so these values override what the caller set.
            builder.header(k, v);
        }
    }

}
