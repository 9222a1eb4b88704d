/*
 * Base callback for responses that a subclass turns into a RetrySignal through map. A network
 * error first reaches the onRetryError hook; only if that hook returns false does RxCallBack's own
 * handling run. retryOrFail lets subclasses re-run a request through one RetryHandler per mapper.
 */
package app.mapper;

import android.content.Context;

import com.zenvotia.common.http.model.ResEntity;

import app.network3.RetrySignal;
import app.presenter.RetryHandler;
import app.rxcallback.RxCallBack;

/**
 * RxCallBack that maps a response to its handler (map) and gives subclasses hooks for failed
 * responses and for retrying: a network failure goes to onRetryError first, which may call
 * retryOrFail to run the request again a limited number of times.
 */
public abstract class BaseMapper<T> extends RxCallBack<T> {

    /**
     * One handler per mapper instance, so any state it keeps is shared by every retryOrFail call
     * on this mapper.
     */
    private final RetryHandler retryHandler = new RetryHandler();

    public abstract RetrySignal map(T t);

    /**
     * A response whose code reports a failure.
     */
    public boolean onResponseError(Context context, ResEntity entity) {
        return false;
    }

    /**
     * A failure that may be retried; not handled by default.
     */
    public boolean onRetryError(Throwable e) {
        return false;
    }

    protected boolean retryOrFail(Runnable retry, RetryHandler.FailCallback failCallback) {
        // Returns whatever the handler returns; the decision between retry and failCallback is
        // made by RetryHandler.
        return retryHandler.handle(retry, failCallback);
    }

    @Override
    public boolean onNetworkError(Throwable e) {
        // Short-circuit: when onRetryError returns true, super.onNetworkError is never called.
        return onRetryError(e) || super.onNetworkError(e);
    }
}
