/*
 * Disposable wrapper for a task's Future, held in an atomic reference that moves from empty to the
 * real future and then to one of two sentinel markers. setFuture and dispose race through
 * compare-and-set, so a future that arrives after disposal is cancelled at once. Once the
 * reference reaches FINISHED, a later future is ignored.
 */
package app.rx.executor;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

abstract class AbstractFutureDisposable extends AtomicReference<Future<?>> implements Disposable {

    /**
     * Shared sentinels compared by identity; their runnables do nothing.
     */
    protected static final FutureTask<Void> FINISHED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);
    protected static final FutureTask<Void> DISPOSED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);
    protected final Runnable task;
    protected Thread runner;

    AbstractFutureDisposable(Runnable task) {
        super();
        this.task = task;
    }

    public final void setFuture(Future<?> future) {
        for (; ; ) {
            Future<?> f = get();
            if (f == FINISHED) {
                return;
            }
            if (f == DISPOSED) {
                // The running thread is not interrupted by its own disposal; any other thread may
                // interrupt it.
                future.cancel(runner != Thread.currentThread());
                return;
            }

            if (compareAndSet(f, future)) {
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        Future<?> f = get();
        // The compare-and-set lets only one concurrent dispose cancel the stored future.
        if (f != FINISHED && f != DISPOSED && compareAndSet(f, DISPOSED)) {

            if (f != null) {
                f.cancel(runner != Thread.currentThread());
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        Future<?> f = get();
        return f == FINISHED || f == DISPOSED;
    }
}
