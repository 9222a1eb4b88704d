/*
 * Abstract hook that the host app extends to plug into HybridBoost. It names the activity class
 * for Flutter pages, opens native routes, reports whether the engine is shared, and supplies a
 * fallback activity.
 */
package flutter.hybrid;

import android.app.Activity;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

public abstract class HybridDelegate<T extends FlutterBoostActivity> {

    private Class<T> activityClass;

    public HybridDelegate(Class<T> clazz) {
        this.activityClass = clazz;
        if (clazz == null) {
            throw new IllegalArgumentException("参数 clazz 不能为 null");
        }
    }

    public Class<T> getActivityClass() {
        return activityClass;
    }

    public abstract void pushRoute(RouteInfo routeInfo);

    public void onEngineCreated(io.flutter.embedding.engine.FlutterEngine engine) {

    }

    public abstract boolean isSharedEngine();

    /**
     * Used only when FlutterBoost has no current activity. Returning null drops the open request.
     */
    public abstract Activity getActivity();
}
