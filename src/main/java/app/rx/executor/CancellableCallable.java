/*
 * Runs a task over and over on an executor, resubmitting itself after each normal run until
 * disposed. firstFuture holds the future of the initial submission, which the caller passes to
 * setFirstFuture. secondFuture holds the latest resubmission. dispose swaps both to FINISHED and
 * cancels whatever they held. A future set afterwards is cancelled on arrival, which stops the
 * loop.
 */
package app.rx.executor;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

final class CancellableCallable implements Callable<Void>, Disposable {

    static final FutureTask<Void> FINISHED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);

    final Runnable task;
    final AtomicReference<Future<?>> firstFuture;
    final AtomicReference<Future<?>> secondFuture;

    final ExecutorService executor;

    Thread runner;

    CancellableCallable(Runnable task, ExecutorService service) {
        this.task = task;
        this.firstFuture = new AtomicReference<Future<?>>();
        this.secondFuture = new AtomicReference<Future<?>>();
        this.executor = service;
    }

    @Override
    public Void call() throws Exception {
        // runner lets cancel skip interrupting the thread that is running this callable.
        runner = Thread.currentThread();
        try {
            task.run();
            // Resubmission happens only after the task returns normally; if the task throws, the
            // loop ends and the error goes to RxJavaPlugins.onError.
            setSecondFuture(executor.submit(this));
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            RxJavaPlugins.onError(ex);
        }
        return null;
    }

    void setFirstFuture(Future<?> future) {
        for (; ; ) {
            Future<?> f = firstFuture.get();
            if (f == FINISHED) {
                // The latecomer is cancelled rather than stored, since disposal has already
                // happened.
                future.cancel(runner != Thread.currentThread());
                return;
            }

            if (firstFuture.compareAndSet(f, future)) {
                return;
            }
        }

    }

    void setSecondFuture(Future<?> future) {
        for (; ; ) {
            Future<?> f = secondFuture.get();
            if (f == FINISHED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }

            if (secondFuture.compareAndSet(f, future)) {
                return;
            }
        }
    }


    @Override
    public void dispose() {
        // getAndSet makes each slot's earlier future be cancelled by only one dispose call.
        Future<?> f = firstFuture.getAndSet(FINISHED);
        if (f != null && f != FINISHED) {
            f.cancel(runner != Thread.currentThread());
        }
        f = secondFuture.getAndSet(FINISHED);
        if (f != null && f != FINISHED) {
            f.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // Only firstFuture is checked, since dispose sets it first and never clears it.
        return firstFuture.get() == FINISHED;
    }
}
