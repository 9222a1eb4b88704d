/*
 * Works out the vendor system on top of Android by probing a fixed list of system properties in
 * order. The first property with a non-empty value supplies the name and the version. getInfo
 * keeps the result in a static field under the class lock, so probing happens once per process.
 * getSystemProperty reaches the hidden android.os.SystemProperties.get by reflection and turns any
 * failure into null.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Name and version of the vendor's system on top of Android (MIUI, EMUI, ColorOS, ...), read from
 * the vendor's system properties.
 */
public class OsUtils {

    public static class Info {
        private final String name;
        private final String version;

        Info(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }

    /**
     * Order decides ties: a device that reports both "ro.build.version.emui" and
     * "hw_sc.build.platform.version" is named "emui".
     */
    private static final String[][] VENDOR_PROPERTIES = {
            {"miui", "ro.miui.ui.version.name"},
            {"emui", "ro.build.version.emui"},
            {"harmony", "hw_sc.build.platform.version"},
            {"coloros", "ro.build.version.opporom"},
            {"funtouch", "ro.vivo.os.version"},
            {"flyme", "ro.flyme.version.id"},
            {"oneui", "ro.build.version.oneui"},
    };

    private static Info info;

    /**
     * Falls back to the manufacturer and the Android release when no vendor property is set.
     */
    public static synchronized Info getInfo() {
        if (info == null) {
            for (String[] vendor : VENDOR_PROPERTIES) {
                String version = getSystemProperty(vendor[1]);
                if (!TextUtils.isEmpty(version)) {
                    info = new Info(vendor[0], version);
                    return info;
                }
            }
            // Example of the fallback: no vendor property, Build.MANUFACTURER "Google" and release
            // "13" give the name "google" and the version "13".
            info = new Info(Build.MANUFACTURER == null ? "android" : Build.MANUFACTURER.toLowerCase(),
                    Build.VERSION.RELEASE);
        }
        return info;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            // The receiver is null because get is static. An unset key gives an empty string,
            // which TextUtils.isEmpty rejects just as it rejects null.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
