package app.rx;

import be.d_2;

import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The held reference is the upstream subscription; the DISPOSED sentinel marks termination.
 */
public abstract class ObserverBase<T> extends AtomicReference<yd.b_2> implements Observer<T>, yd.b_2 {
    public abstract void handleError(Throwable throwable);
    public abstract void handleNext(T value);
    @Override
    public void onSubscribe(yd.b_2 d) {
        d_2.f(this, d);
    }

    @Override
    public void onNext(T value) {
        // A throwing handleNext cancels upstream and is rerouted to onError, so handleError sees
        // it.
        if (!isDisposed()) {
            try {
                handleNext(value);
            } catch (Throwable e) {
                zd.b_2.b(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            // Marked terminated before handleError so that no later event runs; errors thrown
            // inside are combined with the original and passed to re.a_2.
            lazySet(d_2.DISPOSED);
            try {
                handleError(e);
            } catch (Throwable ex) {
                zd.b_2.b(ex);
                re.a_2.s(new zd.a_2(e, ex));
            }
        } else {
            // Errors after termination are not dropped but passed on to re.a_2.
            re.a_2.s(e);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(d_2.DISPOSED);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == d_2.DISPOSED;
    }

    @Override
    public void dispose() {
        d_2.a(this);
    }
}
