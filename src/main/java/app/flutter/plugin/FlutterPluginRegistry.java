package app.flutter.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugin.platform.s_2;
import io.flutter.view.FlutterView;
import io.flutter.view.p_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pd.m_2;

/**
 * Bridges activity callbacks to plugin listeners and owns the platform views controller.
 */
@Deprecated
public class FlutterPluginRegistry implements
        m_2,
        m_2.c_2,
        m_2.a_2,
        m_2.b_2,
        m_2.f_2,
        m_2.d_2,
        m_2.e_2 {

    private final s_2 platformViewsController;
    private p_2 pluginRegistry;

    private Context context;
    /**
     * Insertion order is kept, so entries iterate in the order they were added.
     */
    private final Map<String, Object> pluginValues = new LinkedHashMap<String, Object>(0);

    private final List<m_2.c_2> requestPermissionsListeners =
            new ArrayList<m_2.c_2>(0);

    private final List<m_2.a_2> activityResultListeners =
            new ArrayList<m_2.a_2>(0);

    private final List<m_2.b_2> newIntentListeners =
            new ArrayList<m_2.b_2>(0);

    private final List<m_2.d_2> userLeaveHintListeners =
            new ArrayList<m_2.d_2>(0);

    private final List<m_2.f_2> windowFocusListeners =
            new ArrayList<m_2.f_2>(0);

    private final List<m_2.e_2> dispatchListeners = new ArrayList<>(0);

    private FlutterView flutterView;
    private Activity activity;

    public FlutterPluginRegistry(p_2 pluginRegistry, Context context) {
        this.pluginRegistry = pluginRegistry;
        this.context = context;
        platformViewsController = new s_2();
    }

    // 通知所有监听器，只要有一个处理即返回true
    @Override
    public boolean a(p_2 event) {
        boolean handled = false;
        for (m_2.e_2 listener : dispatchListeners) {
            if (listener.a(event)) {
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Must run before any platform views are used; it binds the controller to this activity and
     * view.
     */
    public void attach(FlutterView flutterView, Activity activity) {
        this.flutterView = flutterView;
        this.activity = activity;
        platformViewsController.C(activity, flutterView, flutterView.getDartExecutor());
    }

    public void pause() {
        platformViewsController.i0();
    }

    /**
     * Releases the controller and drops the view and activity references so they are not held past
     * detach.
     */
    public void detach() {
        platformViewsController.O();
        platformViewsController.i0();
        flutterView = null;
        activity = null;
    }

    public s_2 getPlatformViewsController() {
        return platformViewsController;
    }

    public void onStart() {
        platformViewsController.m0();
    }

    /**
     * Stops at the first listener that returns true; later listeners do not see the result.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (m_2.a_2 listener : activityResultListeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first listener that returns true; later listeners do not see the intent.
     */
    @Override
    public boolean onNewIntent(Intent intent) {
        for (m_2.b_2 listener : newIntentListeners) {
            if (listener.onNewIntent(intent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first listener that returns true; later listeners do not see the result.
     */
    @Override
    public boolean onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        for (m_2.c_2 listener : requestPermissionsListeners) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every registered listener is notified; there is no early exit.
     */
    @Override
    public void onUserLeaveHint() {
        for (m_2.d_2 listener : userLeaveHintListeners) {
            listener.onUserLeaveHint();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        for (m_2.f_2 listener : windowFocusListeners) {
            listener.onWindowFocusChanged(hasFocus);
        }
    }

}
