package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenvotia.common.base.BaseApplication;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * Singleton wrapper over SharedPreferences files, one cached instance per file name; every read
 * and write goes to the file named by the calling thread's current spName, so a switch on another
 * thread (request headers read the device id) does not move a chain of reads or writes.
 */
public class SpUtils {
    private static final String TAG = "o";
    private static volatile SpUtils instance;
    private final ThreadLocal<String> spName = ThreadLocal.withInitial(() -> "cache_data");
    /**
     * Keyed by file name; entries are added only by setSpName, so reads return defaults until it
     * has run for the current name.
     */
    private Map<String, SharedPreferences> preferencesCache = new ConcurrentHashMap<>();

    private SpUtils() {

    }

    /**
     * Writes register the current file on demand, unlike the getters, which never create it.
     */
    private synchronized SharedPreferences.Editor getEditor() {
        SharedPreferences edits = preferencesCache.get(spName.get());
        if (edits == null) {
            setSpName(spName.get());
            edits = preferencesCache.get(spName.get());
        }
        return edits.edit();
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * commit() is synchronous and reports failure; up to four attempts are made, then the failure
     * is only logged and the chain continues.
     */
    public SpUtils clear() {
        int count = 0;
        while (!getEditor().clear().commit()) {
            count++;
            if (count >= 3) {
                Logger.info(TAG, "SpUtils clear 失败");
                break;
            }
        }
        return this;
    }

    /**
     * Falls back to dfValue both when the file is not yet cached and when the key is absent.
     */
    public boolean getBoolean(String key, boolean dfValue) {
        SharedPreferences edits = preferencesCache.get(spName.get());
        if (null == edits) {
            return dfValue;
        }
        if (edits.contains(key)) {
            return edits.getBoolean(key, dfValue);
        } else {
            return dfValue;
        }
    }

    public int getInt(String key, int dfValue) {
        SharedPreferences edits = preferencesCache.get(spName.get());
        if (null == edits) {
            return dfValue;
        }
        if (edits.contains(key)) {
            return edits.getInt(key, dfValue);
        } else {
            return dfValue;
        }
    }

    public long getLong(String key, long dfValue) {
        SharedPreferences edits = preferencesCache.get(spName.get());
        if (null == edits) {
            return dfValue;
        }
        if (edits.contains(key)) {
            return edits.getLong(key, dfValue);
        } else {
            return dfValue;
        }
    }

    public String getString(String key, String dfValue) {
        SharedPreferences edits = preferencesCache.get(spName.get());
        if (null == edits) {
            return dfValue;
        }
        if (edits.contains(key)) {
            return edits.getString(key, dfValue);
        } else {
            return dfValue;
        }
    }

    /**
     * Switches the active file for this thread's later calls on the shared instance; null or empty resets to
     * "cache_data". The preferences object is fetched once per name and reused.
     */
    public SpUtils setSpName(String spName) {
        if (TextUtils.isEmpty(spName)) {
            this.spName.set("cache_data");
        } else {
            this.spName.set(spName);
        }
        if (!preferencesCache.containsKey(this.spName.get())) {
            preferencesCache.put(this.spName.get(),
                    BaseApplication.getInstance().getApplicationContext().getSharedPreferences(this.spName.get(),
                            Context.MODE_PRIVATE));
        }
        return this;
    }


    public SpUtils putInt(String key, int value) {
        int count = 0;
        while (!getEditor().putInt(key, value).commit()) {
            count++;
            if (count >= 3) {
                Logger.info(TAG, "SpUtils putData int: " + key + " 失败");
                break;
            }
        }
        return this;
    }

    public SpUtils putLong(String key, long value) {
        int count = 0;
        while (!getEditor().putLong(key, value).commit()) {
            count++;
            if (count >= 3) {
                Logger.info(TAG, "SpUtils putData long: " + key + " 失败");
                break;
            }
        }
        return this;
    }

    /**
     * Null or empty values are skipped rather than stored, so an existing value for the key is
     * left unchanged.
     */
    public SpUtils putString(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return this;
        }
        int count = 0;
        while (!getEditor().putString(key, value).commit()) {
            count++;
            if (count >= 3) {
                Logger.info(TAG, "SpUtils putData String: " + key + " 失败");
                break;
            }
        }
        return this;
    }


    public SpUtils putBoolean(String key, boolean value) {
        int count = 0;
        while (!getEditor().putBoolean(key, value).commit()) {
            count++;
            if (count >= 3) {
                Logger.info(TAG, "SpUtils putData boolean: " + key + " 失败");
                break;
            }
        }
        return this;
    }

    /**
     * Reads the cache directly, so a never-registered file is left untouched; the key check avoids
     * a write when there is nothing to remove.
     */
    public SpUtils remove(String key) {
        SharedPreferences edits = preferencesCache.get(spName.get());
        if (null == edits) {
            return this;
        }
        if (edits.contains(key)) {
            int count = 0;
            while (!getEditor().remove(key).commit()) {
                count++;
                if (count >= 3) {
                    Logger.info(TAG, "SpUtils remove: " + key + " 失败");
                    break;
                }
            }
        }
        return this;
    }

}
