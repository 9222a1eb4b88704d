/*
 * Creates one shared Scheduler on the first call and returns that same instance afterwards; the
 * synchronized getter ensures only one handler thread is ever started.
 */
package scheduler;

import android.os.HandlerThread;

import io.reactivex.Scheduler;

import mainthread.MainScheduler;

/**
 * Lazily creates a scheduler backed by its own handler thread.
 */

public class SchedulerProvider {
    private volatile static Scheduler scheduler;

    public static synchronized Scheduler getScheduler() {
        if (scheduler == null) {
            HandlerThread handlerThread = new HandlerThread("handler scheduler");
            // The thread has to be started before getLooper is called, because getLooper returns
            // null for a thread that is not alive.
            handlerThread.start();
            scheduler = MainScheduler.fromLooper(handlerThread.getLooper());
        }
        return scheduler;
    }
}
