/*
 * Lazily created singleton over the private SharedPreferences file sd_cache_data, opened through
 * the application context on the first getInstance call. getString returns the caller's default
 * when the key or the preferences are absent.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppContextHolder;

/**
 * Sp 缓存
 */

public class SpCache {
    private SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static SpCache instance;

    private SpCache() {
        prefs = AppContextHolder.getInstance().getContext()
                .getSharedPreferences("sd_cache_data", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static SpCache getInstance() {
        if (instance == null) {
            instance = new SpCache();
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }
}
