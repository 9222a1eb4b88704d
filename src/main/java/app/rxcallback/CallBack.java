/*
 * Adds a typed onSuccess, a response check and an overload onError(Context, Object) to RxCallback.
 * The overload is separate from the inherited onError(Throwable), so overriding one leaves the
 * other at its default.
 */
package app.rxcallback;

import android.content.Context;

import app.network3.RetrySignal;

/**
 * Callback that checks business results itself: checkResult returns RetrySignal.RETRY when the
 * task should run again, and null or anything else sends the response to onError(Context, Object).
 */
public abstract class CallBack<E> extends RxCallback {

    public abstract void onSuccess(E e);

    public RetrySignal checkResult(Object response) {
        // By default no response asks for a retry.
        return null;
    }

    /**
     * A business result the server reported as failed.
     */
    public boolean onError(Context context, Object response) {
        return false;
    }
}
