/*
 * Decides whether one exact build of the bundled token SDK is on the classpath, using reflection
 * only. It checks the SDK_VERSION string, then the required classes (including the one named by
 * this instance), then exact method signatures and field types on class c. isNameValid requires
 * all three checks to pass.
 */
package com.geetest.onelogin;

import android.os.Handler;
import android.text.TextUtils;

import com.cmic.gen.sdk.auth.GenTokenListener;

import org.json.JSONObject;

public class ChinaMobileSdkCheck extends FlaggedName {

    public ChinaMobileSdkCheck(String name) {
        super(name);
    }

    private boolean hasGenTokenClasses() {
        // getName() is the class name given to the constructor. It must load along with the
        // listener interface and class a.
        return ReflectionUtils.hasClass(getName())
                && ReflectionUtils.hasClass("com.cmic.gen.sdk.auth.GenTokenListener")
                && ReflectionUtils.hasClass("com.cmic.gen.sdk.a");
    }

    private boolean hasSdkMethods() {
        // Each entry pins an exact parameter list or field type. A member that is renamed or has a
        // different signature in another build makes the whole check false.
        return ReflectionUtils.hasClass("com.cmic.gen.sdk.auth.c")// 类
                && ReflectionUtils.hasMethod("com.cmic.gen.sdk.auth.c", "setOverTime", new Class[]{long.class})
                && ReflectionUtils.hasMethod("com.cmic.gen.sdk.auth.c", "setDebugMode", new Class[]{boolean.class})
                && ReflectionUtils.hasMethod("com.cmic.gen.sdk.auth.c", "a", com.cmic.gen.sdk.a.class, String.class, String.class, String.class, int.class, GenTokenListener.class)
                && ReflectionUtils.hasField("com.cmic.gen.sdk.auth.c", "d", Handler.class)
                && ReflectionUtils.hasField("com.cmic.gen.sdk.auth.c", "a", com.cmic.gen.sdk.auth.a.class)
                && ReflectionUtils.hasMethod("com.cmic.gen.sdk.auth.c", "a", new Class[]{GenTokenListener.class})
                && ReflectionUtils.hasMethod("com.cmic.gen.sdk.auth.c", "callBackResult", String.class, String.class, com.cmic.gen.sdk.a.class, JSONObject.class);
    }

    private boolean hasExpectedVersion() {

        // A non-String result, such as null, fails the instanceof test and yields false.
        Object version = ReflectionUtils.getStaticField("com.cmic.gen.sdk.auth.c", "SDK_VERSION", String.class);
        if (version instanceof String) {
            return TextUtils.equals("quick_login_android_5.9.6.1", (String) version);
        }
        return false;
    }

    /**
     * The version test runs first, so for a mismatching build, short-circuiting skips the class
     * and member lookups.
     */
    @Override
    protected boolean isNameValid() {
        return hasExpectedVersion() && hasGenTokenClasses() && hasSdkMethods();
    }

}
