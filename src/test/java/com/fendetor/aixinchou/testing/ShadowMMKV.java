/*
 * Replaces MMKV's native-backed storage with per-instance in-memory maps for Robolectric tests.
 * mmkvWithID returns one MMKV object per id, so every shadowed call on that object reads and
 * writes the same values map. Reads return the stored value only when it has the requested type
 * and otherwise fall back to the caller's default. The resetter drops all instances between tests,
 * which discards their values along with them.
 */
package com.fendetor.aixinchou.testing;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV (com.tencent:mmkv) keeps its data through libmmkv.so, which exists only for Android ABIs
 * and does not load on the JVM that runs Robolectric. This shadow keeps each MMKV instance's
 * values in memory for the test, with the same defaults as the library.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    /**
     * Cache of MMKV objects keyed by id; the mode argument is ignored. Access is synchronized on
     * the map itself.
     */
    private static final Map<String, MMKV> instances = new HashMap<>();

    @RealObject
    private MMKV realObject;

    /**
     * The values of one MMKV object; each shadowed instance has its own map.
     */
    private final Map<String, Object> values = new HashMap<>();

    @Implementation
    protected static String initialize(Context context) {
        // Only builds the path; no directory is created.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV mmkvWithID(String mmapID, int mode) {
        synchronized (instances) {
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                // Built through the constructor that takes a long, with 0 as the handle, so no
                // native storage is opened; every method the tests use must be shadowed.
                kv = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 0L));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        // A value stored under another type counts as absent: after encode(key, 5L),
        // decodeBool(key, true) returns true.
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    @Implementation
    protected double decodeDouble(String key, double defaultValue) {
        Object v = values.get(key);
        return v instanceof Double ? (Double) v : defaultValue;
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, long value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, double value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected SharedPreferences.Editor remove(String key) {
        values.remove(key);
        // Returns the MMKV object itself as the editor, so calls can be chained.
        return realObject;
    }

    @Implementation
    protected void apply() {
    }

    @Implementation
    protected boolean commit() {
        return true;
    }

    /** Values live for one test: the next test starts with empty stores. */
    @Resetter
    public static void reset() {
        synchronized (instances) {
            instances.clear();
        }
    }
}
