/*
 * Detects the vendor ROM once and caches the result. getRomInfo lowercases Build.BRAND and
 * Build.MANUFACTURER, takes the first ROMS row whose key appears in either, and reads that row's
 * version property through SystemProperties by reflection. With no match the manufacturer becomes
 * the name, and an empty version falls back to Build.DISPLAY.
 */
package com.zenvotia.lanvotix.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Names the vendor ROM (MIUI, EMUI, ColorOS, ...) and its version, read from the build
 * properties the vendors set.
 */
public class RomUtils {

    /**
     * Each row holds the key matched against brand or manufacturer, the ROM name, and the system
     * property that holds the version; rows are tried top to bottom and the first hit wins.
     */
    private static final String[][] ROMS = {
            {"huawei", "emui", "ro.build.version.emui"},
            {"honor", "emui", "ro.build.version.emui"},
            {"xiaomi", "miui", "ro.build.version.incremental"},
            {"redmi", "miui", "ro.build.version.incremental"},
            {"oppo", "coloros", "ro.build.version.opporom"},
            {"realme", "coloros", "ro.build.version.opporom"},
            {"oneplus", "oxygenos", "ro.rom.version"},
            {"vivo", "funtouch", "ro.vivo.os.build.display.id"},
            {"meizu", "flyme", "ro.build.display.id"},
            {"samsung", "oneui", "ro.build.version.oneui"},
            {"lenovo", "zui", "ro.build.version.incremental"},
    };

    /**
     * Set at the end of the first call and returned from then on; nothing clears it.
     */
    private static RomInfo sRomInfo;

    private RomUtils() {
    }

    public static RomInfo getRomInfo() {
        if (sRomInfo != null) {
            return sRomInfo;
        }
        RomInfo info = new RomInfo();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String versionKey = null;
        for (String[] rom : ROMS) {
            // Substring match on either value: a brand "acmeplus" would match a key "acme", and
            // checking the manufacturer too catches sub-brands that have no row of their own.
            if (brand.contains(rom[0]) || manufacturer.contains(rom[0])) {
                info.name = rom[1];
                versionKey = rom[2];
                break;
            }
        }
        // No row matched, so the lowercased manufacturer stands in as the name, and versionKey
        // stays null so no property is read.
        if (info.name == null) {
            info.name = manufacturer;
        }
        String version = versionKey == null ? "" : getSystemProperty(versionKey);
        // Covers both an unmatched device and a matched one whose property is unset or unreadable;
        // either way Build.DISPLAY is used, and a null there becomes an empty string below.
        if (TextUtils.isEmpty(version)) {
            version = Build.DISPLAY;
        }
        info.version = version == null ? "" : version;
        sRomInfo = info;
        return info;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // The static get(key, default) is called with an empty default, so an unset property
            // yields an empty string, just as any reflection failure does.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static class RomInfo {
        private String name;
        private String version;

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }
}
