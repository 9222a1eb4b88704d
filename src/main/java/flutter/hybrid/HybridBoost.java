package flutter.hybrid;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.Map;

import y4.d_2;
import y4.e_2;
import y4.s_2;
import y4.t_2;

/**
 * Singleton that wires the Flutter routing layer to a host-supplied delegate; init must run before
 * any route is opened.
 */
public class HybridBoost {

    private static HybridBoost instance;

    private HybridBoost() {

    }

    /**
     * Double-checked lazy creation; the field is not volatile, so only the synchronized block
     * orders the write.
     */
    public static HybridBoost getInstance() {
        if (instance == null) {
            synchronized (HybridBoost.class) {
                if (instance == null) {
                    instance = new HybridBoost();
                }
            }
        }
        return instance;
    }

    /**
     * Throws on a null delegate before anything is registered, so callbacks below can use it
     * without checks.
     */
    public void init(Application application, final HybridDelegate hybirdDelegate) {
        if (hybirdDelegate == null) {
            throw new IllegalArgumentException("hybirdDelegate is null");
        }
        d_2.f().i(application, new e_2() {
            @Override
            public void a(s_2 boostRequest) {
                try {
                    // Prefers the current top activity from d_2 and falls back to the delegate's
                    // activity; with neither, the request is silently dropped.
                    Activity activity = d_2.f().c();
                    if (activity == null) {
                        activity = hybirdDelegate.getActivity();
                    }
                    if (activity != null) {

                        final Map<String, Object> params = boostRequest.a();

                        //标识，是否需要将此界面之前的所有界面清除
                        boolean clearTask = false;

                        // The cast assumes a Boolean value; openInternal always stores one, but a
                        // String here would throw and be caught below.
                        if (params.containsKey("flutter_clearTask")
                                && (Boolean) params.get("flutter_clearTask")) {
                            clearTask = true;
                        }

                        FlutterBoostActivity.a_2 builder = new FlutterBoostActivity.a_2(hybirdDelegate.getActivityClass());
                        // The second a() call overrides the first, so the background mode ends up
                        // opaque only when boostRequest.b() is true.
                        Intent newIntent = builder.a(io.flutter.embedding.android.e_2.a_2.transparent)
                                .c(false)
                                .a(boostRequest.b()
                                        ? io.flutter.embedding.android.e_2.a_2.opaque
                                        : io.flutter.embedding.android.e_2.a_2.transparent)
                                .d(boostRequest.e())
                                .e(boostRequest.c())
                                .f(params)
                                .b(activity);
                        // Clearing the task drops every screen under the new Flutter page, which
                        // then becomes the task root.
                        if (clearTask) {
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        // The request code from the request lets the caller match the result in
                        // onActivityResult.
                        activity.startActivityForResult(newIntent, boostRequest.d());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b(s_2 boostRequest) {
                try {
                    String url = boostRequest.c();
                    String uuid = boostRequest.e();
                    int requestCode = boostRequest.d();
                    Map<String, Object> params = boostRequest.a();
                    RouteInfo parseInfo = new RouteInfo(url, requestCode, uuid, params);
                    hybirdDelegate.pushRoute(parseInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean c(s_2 boostRequest) {
                try {
                    if (d_2.f().c() != null) {
                        d_2.f().c().finish();
                        boostRequest.d();
                        String uuid = boostRequest.e();
                        final Map<String, Object> params = boostRequest.a();

                        RouteManager.getInstance().dispatchResult(uuid, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }, new d_2.b_2() {
            @Override
            public void a(io.flutter.embedding.engine.a_2 engine) {
                hybirdDelegate.onEngineCreated(engine);
            }
        }, new t_2.b_2().g(hybirdDelegate.isSharedEngine()).f());
    }

}
