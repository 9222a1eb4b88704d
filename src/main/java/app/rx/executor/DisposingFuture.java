/*
 * Adapts an RxJava Disposable to the Future interface, so code that expects a Future can stop the
 * delay; cancel is the only method here with an effect.
 */
package app.rx.executor;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Lets a delay that runs on another scheduler stand as a task's future: cancelling it disposes
 * the delay. It yields no result.
 */
final class DisposingFuture implements Future<Object> {

    final Disposable upstream;

    DisposingFuture(Disposable upstream) {
        this.upstream = upstream;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Disposes whatever mayInterruptIfRunning is and reports false. isCancelled and isDone
        // stay false afterwards, and both get methods return null at once without waiting.
        upstream.dispose();
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public Object get() {
        return null;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return null;
    }
}
