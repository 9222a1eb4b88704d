/*
 * Wraps one cached thread pool as both an Rx Scheduler and an Executor, so Rx chains and plain
 * Runnables share the same threads. Every scheduling method delegates to an ExecutorScheduler
 * built over that pool, while execute hands work to the pool directly. The instance is created
 * eagerly in the static field, and all the static accessors return it.
 */
package scheduler;

import app.rx.executor.ExecutorScheduler;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared IO thread pool. It is an Rx Scheduler (subscribeOn/observeOn/delay) and a plain
 * Executor (execute) over the same cached threads.
 */
public final class IoScheduler extends Scheduler implements Executor {

    private static final IoScheduler INSTANCE = new IoScheduler();

    private final ExecutorService executor;

    private final Scheduler scheduler;

    private IoScheduler() {
        final AtomicInteger count = new AtomicInteger();
        // A cached pool reuses idle threads and creates new ones without limit, so a burst of
        // blocking work never queues. Idle threads end after the pool's keep-alive.
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Numbered names such as io-scheduler-1 and io-scheduler-2 make the pool's threads
                // easy to find in a thread dump.
                Thread thread = new Thread(r, "io-scheduler-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive.
                thread.setDaemon(true);
                return thread;
            }
        });
        scheduler = new ExecutorScheduler(executor);
    }

    public static IoScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * These aliases all return the same instance.
     */
    public static Scheduler io() {
        return INSTANCE;
    }

    public static Scheduler get() {
        return INSTANCE;
    }

    public static Scheduler ioThread() {
        return INSTANCE;
    }

    public static Scheduler getScheduler() {
        return INSTANCE;
    }

    public static Executor getExecutor() {
        return INSTANCE;
    }

    /**
     * A fresh thread per subscription, for work that must not wait for the shared pool.
     */
    public static Scheduler newThread() {
        return Schedulers.newThread();
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        return scheduler.scheduleDirect(run);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return scheduler.scheduleDirect(run, delay, unit);
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        return scheduler.schedulePeriodicallyDirect(run, initialDelay, period, unit);
    }
}
