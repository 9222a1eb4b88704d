/*
 * A singleton Scheduler that hands worker creation and direct scheduling to
 * AndroidSchedulers.mainThread(). getInstance, get, mainThread and getScheduler all return the
 * same instance. post is scheduleDirect with no delay.
 */
package mainthread;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * The main (UI) thread as an Rx Scheduler, with post/postDelayed for plain runnables. Work goes
 * through RxAndroid's main-thread scheduler.
 */
public final class MainScheduler extends Scheduler {

    private static final MainScheduler INSTANCE = new MainScheduler();

    private MainScheduler() {
    }

    public static MainScheduler getInstance() {
        return INSTANCE;
    }

    public static Scheduler get() {
        return INSTANCE;
    }

    public static Scheduler mainThread() {
        return INSTANCE;
    }

    public static Scheduler getScheduler() {
        return INSTANCE;
    }

    /**
     * A scheduler that runs its work on the given looper's thread.
     */
    public static Scheduler fromLooper(Looper looper) {
        // Returns RxAndroid's own scheduler for that looper, not a MainScheduler.
        return AndroidSchedulers.from(looper);
    }

    public Disposable post(Runnable run) {
        // RxJava's one-argument scheduleDirect forwards with zero delay to the override below.
        return scheduleDirect(run);
    }

    public Disposable postDelayed(Runnable run, long delay, TimeUnit unit) {
        return scheduleDirect(run, delay, unit);
    }

    @Override
    public Worker createWorker() {
        return AndroidSchedulers.mainThread().createWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // The override sends direct work straight to RxAndroid instead of through a worker made by
        // this class.
        return AndroidSchedulers.mainThread().scheduleDirect(run, delay, unit);
    }
}
