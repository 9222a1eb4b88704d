/*
 * Opens Flutter pages through FlutterBoost and keeps the result callback for each page. Every open
 * passes through openInternal. It stores the clear-task flag in the arguments and registers the
 * callback under a fresh random UUID, which becomes the page's uniqueId. When the page closes,
 * HybridBoost passes that uniqueId back to dispatchResult. dispatchResult removes the callback and
 * calls it with the returned arguments. The instance is a lazily created singleton.
 */
package flutter.hybrid;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

public class RouteManager {

    private static RouteManager instance;

    private int requestCounter = 2000;

    private Map<String, RouteCallback> pendingCallbacks = new HashMap<>();

    /**
     * A UUID is returned even when callback is null, so every page gets a uniqueId. Only non-null
     * callbacks are kept.
     */
    private String registerCallback(RouteCallback callback) {
        //每次向flutter请求一个页面的时候，增加一个 id
        requestCounter++;

        String key = UUID.randomUUID().toString();

        if (callback != null) {
            pendingCallbacks.put(key, callback);
        }
        return key;
    }

    private RouteManager() {
    }

    public static RouteManager getInstance() {
        if (instance == null) {
            synchronized (RouteManager.class) {
                if (instance == null) {
                    instance = new RouteManager();
                }
            }
        }
        return instance;
    }

    /**
     * The callback is removed before it is called, so a second result for the same id does
     * nothing.
     */
    protected void dispatchResult(String uniqueId, Map<String, Object> params) {
        RouteCallback callback = pendingCallbacks.remove(uniqueId);
        if (callback != null) {
            callback.onResult(params);
        }
    }

    public void openUrl(String url) {
        openUrlWithCallback(url, null);
    }

    public void openUrlWithCallback(String url, RouteCallback callback) {
        //基本检查AppUrl
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri anUri = Uri.parse(url);
        "flutter".equals(anUri.getAuthority());

        String pageUrl = anUri.getPath();
        Set<String> names = anUri.getQueryParameterNames();
        Map<String, Object> params = new HashMap<String, Object>();
        if (names != null) {
            for (String key : names) {
                String value = anUri.getQueryParameter(key);
                if (value == null) {
                    value = "";
                }
                params.put(key, value);
            }
        }
        boolean clearTask = false;
        if (params.containsKey("flutter_clearTask")) {
            // Query values are strings, so only the exact text "true" turns clear-task on; "TRUE"
            // or "1" do not.
            if ("true".equals(params.get("flutter_clearTask"))) {
                clearTask = true;
            }
        }
        openInternal(pageUrl, params, clearTask, callback);
    }

    public void openPath(String path) {
        openPathWithCallback(path, null, null);
    }

    public void openPathWithParams(String path, Map<String, Object> params) {
        openPathWithCallback(path, params, null);
    }

    /**
     * Opening by path never clears the task.
     */
    public void openPathWithCallback(String path, Map<String, Object> params, RouteCallback callback) {
        openInternal(path, params, false, callback);
    }

    public void openInternal(String url
            , Map<String, Object> params
            , boolean clearTask
            , RouteCallback callback) {
        // The caller's map is changed in place. Storing a Boolean here replaces any string value
        // that came from openUrl. HybridBoost depends on this because it casts the value to
        // Boolean.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("flutter_clearTask", clearTask);
        FlutterBoostRouteOptions request = new FlutterBoostRouteOptions.Builder()
                .pageName(url)
                .arguments(params)
                .uniqueId(registerCallback(callback))
                .build();
        FlutterBoost.instance().open(request);
    }


    /**
     * Receives the arguments that the Flutter page returned when it was popped.
     */
    public static abstract class RouteCallback {

        public abstract void onResult(Map<String, Object> result);
    }
}
