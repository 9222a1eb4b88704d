/*
 * Carries per-subscription state, the task key and the result scheduler, in plain fields with
 * setters, and defines failure hooks whose defaults report the failure as not handled.
 */
package app.rxcallback;

import io.reactivex.Scheduler;

/**
 * Base of the callbacks RxTask delivers to. RxTask sets the task key and the scheduler results
 * arrive on before it subscribes, then reports failures through the boolean hooks: true means the
 * callback handled the failure, false lets the caller show its fallback toast.
 */
public abstract class RxCallback {

    /**
     * Null until setTaskKey runs.
     */
    private String taskKey;

    private Scheduler subscribeScheduler;

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setSubscribeScheduler(Scheduler subscribeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
    }

    public Scheduler getSubscribeScheduler() {
        return subscribeScheduler;
    }

    /**
     * Any failure that is not a network failure.
     */
    public boolean onError(Throwable e) {
        return false;
    }

    /**
     * The request failed while the network was up.
     */
    public boolean onNetworkError(Throwable e) {
        // Delegates to onError, so a subclass that overrides only onError also receives network
        // failures.
        return onError(e);
    }

    /**
     * The request failed and no network is available; not handled by default so the caller shows
     * its "network" toast.
     */
    public boolean onNoNetwork() {
        // Unlike onNetworkError this does not delegate, so overriding onError alone leaves it
        // returning false.
        return false;
    }
}
