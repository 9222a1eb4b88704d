/*
 * Funnels every failure into onError(Throwable): onNetworkError inherits its delegation there, and
 * onNoNetwork is redirected to it.
 */
package app.rxcallback;

/**
 * Callback that receives results, including business error entities, in onSuccess. Every failure
 * goes to onAnyThrows and is followed by onAnyComplete.
 */
public abstract class RxCallBack<E> extends RxCallback {

    public abstract void onSuccess(E e);

    public boolean onAnyThrows(Throwable throwable) {
        return false;
    }

    public boolean onAnyComplete() {
        return false;
    }

    @Override
    public boolean onError(Throwable e) {
        boolean handled = onAnyThrows(e);
        // Both hooks run; the failure counts as handled when either of them handled it.
        return onAnyComplete() || handled;
    }

    @Override
    public boolean onNoNetwork() {
        // Replaces the base default of false: the hooks get an UnknownHostException with the
        // message "no network", and their result decides whether it counts as handled.
        return onError(new java.net.UnknownHostException("no network"));
    }
}
