/*
 * Keeps RxJava Disposables under string keys in a process-wide singleton so subscriptions can be
 * cancelled later, either by exact key or by key substring. An entry is removed once dispose
 * handles it. A second add under the same key replaces the earlier entry without disposing it.
 */
package app.cache;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import app.util.EmptyUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DisposableCache {

    /**
     * Volatile, paired with the double-checked lock in getInstance, so every thread sees a fully
     * built instance.
     */
    private static volatile DisposableCache instance;

    private Map<String, Disposable> disposables = new ConcurrentHashMap<>();

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private DisposableCache() {
    }

    public static DisposableCache getInstance() {
        if (instance == null) {
            synchronized (DisposableCache.class) {
                if (instance == null) {
                    instance = new DisposableCache();
                }
            }
        }
        return instance;
    }

    public void add(String key, Disposable disposable) {
        if (disposables == null) {
            return;
        }
        // Null or empty keys are ignored, so nothing is stored for them.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        disposables.put(key, disposable);
    }

    public void addWithTimestamp(String key, Disposable disposable) {
        if (disposables == null) {
            return;
        }
        // The current millisecond count is appended, so repeated adds under one prefix such as
        // "load" get distinct keys that disposeMatching("load") can later find together.
        add(key + System.currentTimeMillis(), disposable);
    }

    public void dispose(String key) {
        if (EmptyUtils.isMapEmpty(disposables)) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Disposable disposable = disposables.get(key);
        if ( disposable == null ) {
            return;
        }
        // An entry that is already disposed is still removed from the map.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        remove(key);
    }

    public void disposeMatching(String key) {
        if (EmptyUtils.isMapEmpty(disposables)) {
            return;
        }
        // The ConcurrentHashMap key set tolerates dispose removing entries while this loop runs.
        // Every key containing the given text is disposed, e.g. "load" matches both "load" and
        // "preload".
        for (String tempKey : disposables.keySet()) {
            if (TextUtils.isEmpty(tempKey)) {
                continue;
            }
            if ( tempKey.contains(key) ) {
                dispose(tempKey);
            }
        }
    }

    public boolean contains(String key) {
        if (EmptyUtils.isMapEmpty(disposables)) {
            return false;
        }
        return disposables.containsKey(key);
    }

    public void remove(String key) {
        if (EmptyUtils.isMapEmpty(disposables)) {
            return;
        }
        // TextUtils.equals compares null-safely, so only the entry whose key equals the given key
        // is removed.
        for (String data : disposables.keySet()) {
            if (TextUtils.equals(data, key)) {
                disposables.remove(data);
            }
        }
    }

}
