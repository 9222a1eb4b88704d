/*
 * Base for disposables whose teardown, onDispose(), runs on the main thread at most once;
 * isDisposed() turns true as soon as dispose() is first called.
 */
package app.disposable;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import mainthread.MainScheduler;

public abstract class AbstractDisposable implements Disposable {
    private final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first of repeated or concurrent calls through, so later
        // calls do nothing.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                MainScheduler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    protected abstract void onDispose();
}
