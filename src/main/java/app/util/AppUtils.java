package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvotia.common.base.BaseApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.UUID;


public class AppUtils {
    /**
     * Started minus paused activities; it is not synchronised and relies on lifecycle callbacks
     * running on the main thread.
     */
    private static int foregroundCount;

    public static String getAppTag() {
        try {
            return "app_android_" + VersionUtils.getChannel(BaseApplication.getInstance().getApplicationContext());
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Returns the first type argument of the direct superclass, or null if it is not
     * parameterised; the cast fails if that argument is itself generic.
     */
    public static Class getGenericType(Class clazz) {
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) return null;
        ParameterizedType t = (ParameterizedType) type;
        if (t == null) return null;
        Type p = t.getActualTypeArguments()[0];
        return (Class<?>) p;
    }


    public static String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(uuid)) return "";
        return uuid.replaceAll("-", "");
    }

    /**
     * @return app 唯一标识，规范
     */
    public static String getAppKey() {
        return getAppTag();
    }

    public static void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                foregroundCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                foregroundCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Foreground while any activity is between started and stopped (one shown under a translucent
     * screen counts too); the context argument is ignored.
     */
    public static boolean isAppForeground(Context context) {
        return foregroundCount > 0;
    }

}
