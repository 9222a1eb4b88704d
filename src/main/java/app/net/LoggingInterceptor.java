/*
 * Logs requests and responses to Logcat under the tag "OkHttp_Request", but only for requests
 * whose encoded path is in sensitivePaths; all other requests pass straight through. Each logged
 * exchange takes an id from a static counter so its request and response lines can be paired.
 * Request headers, form fields and response headers are gathered into maps along the way. The
 * response body is fully buffered and read through a clone, so the caller still gets the whole
 * body. JSON responses are parsed as BaseModel, and a result_code other than "0" marks the result
 * as an error.
 */
package app.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenvotia.module.common.model.BaseModel;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {
    /**
     * Exact encoded paths to log. It must be non-null, and an empty set turns logging off.
     */
    private Set<String> sensitivePaths;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Static, so ids are unique across all instances in the process.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger(0);

    private JsonParser jsonParser;
    private Gson gson;

    /**
     * One field on the instance, overwritten by each logged response that has a printable body.
     */
    private String lastResponseSummary;
    public LoggingInterceptor(Set<String> sensitivePaths){
        this.sensitivePaths = sensitivePaths;
        jsonParser = new JsonParser();
        gson = new GsonBuilder().setPrettyPrinting().create();
    }

    /**
     * Any Content-Encoding other than identity, such as gzip, counts as encoded; a missing header
     * counts as plain.
     */
    private boolean isEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }


    /**
     * Returns "" for empty input or on a parse failure, so callers log a blank line instead of
     * failing.
     */
    private String prettyJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JsonElement jsonElement = jsonParser.parse(json);
            return gson.toJson(jsonElement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Copies at most the first 64 bytes and checks up to 16 code points, leaving the original
     * buffer unread. A tab or newline passes, but a NUL byte makes the body count as binary.
     */
    static boolean isPrintableBody(Buffer buffer) {
        try {
            final Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Strips spaces, turns "=" and "&" into spaces, then pairs consecutive tokens. "a=&b=2"
     * becomes [a, "", b, 2], giving a="" and b=2. "a=1&b=" loses its trailing empty token, so
     * reading past the end throws; the earlier pairs stay and an "error" entry is added. Values
     * are not URL-decoded.
     */
    private Map<String, String> parseFormFields(String requestBody) {
        Map<String, String> requestForm = new HashMap<>();
        try {
            String[] requestParams = requestBody.replaceAll(" ", "").replaceAll("=", " ").replaceAll("&", " ").split(" ");
            for (int i = 0; i < requestParams.length; i++) {
                if("AuthorizationV2".equalsIgnoreCase(requestParams[i])) {
                    requestForm.put("tokenV2", requestParams[i + 1]);
                } else {
                    requestForm.put(requestParams[i], requestParams[i + 1]);
                }
                // Skips the value token just used, so the loop moves from key to key.
                i++;
            }
        } catch (Exception e) {
            requestForm.put("error", e.getMessage());
            e.printStackTrace();
        }
        return requestForm;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if(sensitivePaths.size() <= 0) {
            return chain.proceed(request);
        }

        String url = request.url().encodedPath();
        try {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs an exact path match; there is no prefix or pattern matching.
        if(!sensitivePaths.contains(url)) {
            return chain.proceed(request);
        }


        // Groups the three maps by label; they are filled in as logging goes on.
        Map<String, Map<String, ? extends Object>> requestSummary = new HashMap<>();

                Map<String, Object> requestHeader = new HashMap<>();
                Map<String, Object> requestForm = new HashMap<>();
                Map<String, Object> responseHeader = new HashMap<>();

        requestSummary.put(
                "REQUEST HEADER", requestHeader
        );
        requestSummary.put(
                "REQUEST FORM", requestForm
        );
        requestSummary.put(
                "RESPONSE HEADER", responseHeader
        );

        //request
        int requestId = requestCounter.incrementAndGet();
        String prefix = "[" + requestId + " request]";
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        Connection connection = chain.connection();
        // With no connection on the chain, the log line shows HTTP_1_1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage =
                "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        Log.i("OkHttp_Request", prefix + requestStartMessage);
        if (hasRequestBody) {
            if (requestBody.contentType() != null) {
                Log.i("OkHttp_Request", prefix + "Content-Type: " + requestBody.contentType());
            }
            // A length of -1 means unknown, and it is not logged.
            if (requestBody.contentLength() != -1) {
                Log.i("OkHttp_Request",  prefix + "Content-Length: " + requestBody.contentLength());
            }
        }

        Headers headers = request.headers();
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            // Skip headers from the request body as they are explicitly logged above.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                // The AuthorizationV2 header is stored under the key tokenV2, with its value
                // unchanged.
                if("AuthorizationV2".equalsIgnoreCase(name)) {
                    name = "tokenV2";
                }
                requestHeader.put(name, headers.value(i));
            }
        }

        if (!hasRequestBody) {
            Log.i("OkHttp_Request", prefix + "--> END " + request.method());
        } else if (isEncodedBody(request.headers())) {
            Log.i("OkHttp_Request", prefix + "--> END " + request.method() + " (encoded body omitted)");
        } else {
            Buffer buffer = new Buffer();
            // The body is written into a separate buffer for logging.
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // A non-printable body is not parsed or logged, and no END line is written for it.
            if (isPrintableBody(buffer)) {
                String body = buffer.readString(charset);
                if(!TextUtils.isEmpty(body)) {
                    Map<String, String> stringStringMap = parseFormFields(body);
                    requestForm.putAll(stringStringMap);
                }
                Log.i("OkHttp_Request", prefix + "requestBody ： " + body);
                // Only the subtype "json" counts, so application/json is pretty-printed but a
                // subtype such as vnd.api+json is not.
                if (contentType != null && "json".equals(contentType.subtype())) {
                    String formatJson = prettyJson(body);
                    Log.i("OkHttp_Request",prefix + "\n" + formatJson);
                }
                Log.i("OkHttp_Request",
                        prefix + "--> END " + request.method()
                                + " (" + requestBody.contentLength() + "-byte body)");
            }
        }
        //request end

        //response
        prefix = "[" + requestId + " response]";
        //calculate the elapsed time.
        long startNs = System.nanoTime();
        Response  response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Logs the failure, then rethrows it so the caller sees the original exception.
            Log.i("OkHttp_Request", prefix + "<-- HTTP FAILED: " );
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // Read before buffering. Only 0 skips the body below, so an unknown length of -1 still
        // gets decoded.
        long contentLength = responseBody.contentLength();
        Log.i("OkHttp_Request", prefix + "<-- " + response.code() +
                ' ' + response.message()
                + ' ' + response.request().url()
                + " (" + tookMs + "ms" + ")");

        Headers responseHeaders = response.headers();
        for (int i = 0, count = responseHeaders.size(); i < count; i++) {
            String name = responseHeaders.name(i);
            if("AuthorizationV2".equalsIgnoreCase(name)) {
                name = "tokenV2";
            }
            responseHeader.put(name, responseHeaders.value(i));
            Log.i("OkHttp_Request",
                    prefix + responseHeaders.name(i) + ": "
                            + responseHeaders.value(i)
            );
        }
        boolean errorResult = false;
        if (response.headers() == null) {
            Log.i("OkHttp_Request", prefix + "<-- END HTTP");
        }else if (isEncodedBody(response.headers())) {
            Log.i("OkHttp_Request",prefix + "<-- END HTTP" + " (encoded body omitted)");
        } else {
            BufferedSource source = responseBody.source();
            // Pulling the whole body into the source's buffer lets clone() below read a copy while
            // the caller still reads the original.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    Log.i("OkHttp_Request", "" + prefix);
                    Log.i("OkHttp_Request", prefix + "Couldn't decode the response body; charset is likely malformed.");
                    Log.i("OkHttp_Request", prefix + "<-- END HTTP");
                    // A charset the runtime can't decode ends logging here, and errorResult stays
                    // false.
                    return response;
                }
            }

            // A binary response is returned with no body logged and no error check.
            if (!isPrintableBody(buffer)) {
                return response;
            }
            lastResponseSummary = "";
            if (contentLength != 0) {
                String body = buffer.clone().readString(charset);
                if (contentType != null && "json".equals(contentType.subtype())) {
                    lastResponseSummary = prettyJson(body);
                    try {
                        // Parses the pretty-printed text as BaseModel<Object>. A result_code of
                        // "1001", or a missing one, sets errorResult; a parse failure or a null
                        // model leaves it false.
                        BaseModel<Object> model = gson.fromJson(lastResponseSummary, new com.google.gson.reflect.TypeToken<BaseModel<Object>>() {
                        }.getType());
                        errorResult = model != null && !TextUtils.equals(model.result_code, "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("OkHttp_Request", prefix + "/n" + prettyJson(body));
                }
            }
        }
        // On an error result, the HTTP status goes into the response header map as responseCode,
        // and the summary is prefixed with the path, for example "/api/x : {...}".
        if(errorResult) {
            responseHeader.put("responseCode", response.code());
            lastResponseSummary = url + " : " + lastResponseSummary;
        }

        return response;
    }

}
