/*
 * Provides a base RxJava observer that stores its upstream Disposable in itself, since it extends
 * AtomicReference, and forwards items and errors to the abstract handleNext and handleError.
 * onSubscribe accepts the Disposable only once; DisposableHelper.setOnce disposes and reports any
 * second one. After dispose, an error or completion, further items are ignored. Subclasses
 * implement only the two handlers, and completion has no handler of its own.
 */
package app.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ObserverBase<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    public abstract void handleError(Throwable throwable);
    public abstract void handleNext(T value);
    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onNext(T value) {
        // If handleNext throws, fatal errors are rethrown first. Otherwise the upstream is
        // disposed and the error goes to onError. Disposing the upstream does not change this
        // reference, so onError still runs handleError.
        if (!isDisposed()) {
            try {
                handleNext(value);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            // Marked terminated before handleError so that no later event runs; errors thrown
            // inside are combined with the original and passed to RxJavaPlugins.
            lazySet(DisposableHelper.DISPOSED);
            try {
                handleError(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(new CompositeException(e, ex));
            }
        } else {
            // Errors after termination are not dropped but passed on to RxJavaPlugins.
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Completion only marks this observer as terminated; it disposes nothing and runs no
            // callback.
            lazySet(DisposableHelper.DISPOSED);
        }
    }

    @Override
    public boolean isDisposed() {
        // Returns true after dispose, an error or completion, since each of them stores the
        // DISPOSED marker.
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
