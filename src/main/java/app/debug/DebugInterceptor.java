/*
 * Wraps OkHttp's HttpLoggingInterceptor so every line it produces goes to logcat under the
 * HttpDebug tag.
 */
package app.debug;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Debug-build interceptor: writes every request and response, bodies included, to the log.
 */
public class DebugInterceptor implements Interceptor {

    private static final String TAG = "HttpDebug";

    /**
     * BODY is the most detailed level: the request line, headers and full bodies of both the
     * request and the response.
     */
    private final HttpLoggingInterceptor delegate = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Log.d(TAG, message);
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Adds nothing of its own. The chain proceeds inside the logging interceptor.
        return delegate.intercept(chain);
    }
}
