package app.network4;

import app.rxcallback.CallBack;

/**
 * Callback of a background request: every failure (error, network failure, no network, failed
 * business result) ends in one of the abstract hooks.
 */
public abstract class BaseRequest<T> extends CallBack<T> {

    @Override
    public abstract boolean onError(Throwable e);

    /**
     * The request finished without a result.
     */
    public abstract boolean onComplete();

    /**
     * The request did not reach the server or the server refused it.
     */
    public abstract boolean onFailure(Throwable e);

    @Override
    public abstract void onSuccess(T t);

    @Override
    public boolean onNetworkError(Throwable e) {
        return onFailure(e);
    }

    @Override
    public boolean onNoNetwork() {
        return onFailure(new java.net.UnknownHostException("no network"));
    }

    @Override
    public boolean onError(android.content.Context context, Object response) {
        return onFailure(new IllegalStateException(String.valueOf(response)));
    }
}
