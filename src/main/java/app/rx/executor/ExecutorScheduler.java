/*
 * RxJava scheduler built on any Executor, using whatever scheduling features that executor offers.
 * Direct tasks go straight to the executor. Delays and periodic runs use a
 * ScheduledExecutorService when there is one; otherwise a shared single-thread scheduler handles
 * the timing and then relays the task to the executor. Workers run their tasks one after another:
 * each keeps a queue and drains it inside one executor run. A work-in-progress counter ensures
 * that at most one drain runs at a time.
 */
package app.rx.executor;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorScheduler extends Scheduler {

    final Executor executor;

    public ExecutorScheduler(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new ExecutorWorker(executor);
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable) {
        // The plugin hook may wrap the runnable before any path below uses it.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(runnable);

        try {
            // An ExecutorService returns a Future, so disposal can cancel the task; a plain
            // Executor only gets a flag that makes the task skip its run.
            if (executor instanceof ExecutorService) {
                ScheduledDirectTask cmd = new ScheduledDirectTask(decoratedRun);
                cmd.setFuture(((ExecutorService) executor).submit(cmd));
                return cmd;
            }
            ExecutorWorker.DisposableWorkerTask cmd = new ExecutorWorker.DisposableWorkerTask(decoratedRun);
            executor.execute(cmd);
            return cmd;
        } catch (RejectedExecutionException ree) {
            // A rejecting executor gives back EmptyDisposable.INSTANCE after the error is reported
            // to RxJavaPlugins.
            RxJavaPlugins.onError(ree);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        final Runnable decoratedRun = RxJavaPlugins.onSchedule(runnable);
        if (executor instanceof ScheduledExecutorService) {
            try {
                ScheduledDirectTask task = new ScheduledDirectTask(decoratedRun);
                Future<?> future = ((ScheduledExecutorService) executor).schedule(task, delay, unit);
                task.setFuture(future);
                return task;
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        // One wrapper covers both stages, so a single dispose cancels either the pending delay or
        // the later executor submission.
        DelayedRunnable dr = new DelayedRunnable(decoratedRun);

        // the delay runs on the helper scheduler, the task itself then goes to the executor
        Disposable delayed = delayedScheduler.scheduleDirect(new ScheduledRelay(dr), delay, unit);

        // The timer's disposable goes into sequentialTask; when the delay ends, ScheduledRelay
        // fills directTask.
        dr.sequentialTask.replace(delayed);

        return dr;
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        if (executor instanceof ScheduledExecutorService) {
            Runnable decoratedRun = RxJavaPlugins.onSchedule(runnable);

            try {
                ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun);
                // Fixed rate: with initialDelay 100 ms and period 1 s, runs start near 0.1 s, 1.1
                // s and 2.1 s.
                Future<?> future = ((ScheduledExecutorService) executor).scheduleAtFixedRate(task, initialDelay, period, unit);

                task.setFuture(future);

                return task;
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        // Without a ScheduledExecutorService, the base Scheduler builds the periodic run from a
        // worker of this scheduler.
        return super.schedulePeriodicallyDirect(runnable, initialDelay, period, unit);
    }

    /**
     * Runs on the helper scheduler once the delay ends and moves the task to the executor; it is
     * an inner class so that it can call this scheduler's scheduleDirect.
     */
    final class ScheduledRelay implements Runnable {
        private final DelayedRunnable delayed;

        ScheduledRelay(DelayedRunnable delayed) {
            this.delayed = delayed;
        }

        @Override
        public void run() {
            // Storing the executor's disposable lets a later dispose of the DelayedRunnable still
            // cancel the submitted task.
            delayed.directTask.replace(scheduleDirect(delayed));
        }
    }

    /**
     * Shared timer for executors that cannot delay tasks themselves; Schedulers.single() runs all
     * such timers on one thread.
     */
    static final Scheduler delayedScheduler = Schedulers.single();

    /**
     * Holds the task until it runs or is disposed; a null reference marks both states, so
     * isDisposed is also true after a finished run.
     */
    static final class DelayedRunnable extends AtomicReference<Runnable> implements Runnable, Disposable {

        final SequentialDisposable sequentialTask;
        final SequentialDisposable directTask;

        DelayedRunnable(Runnable runnable) {
            super(runnable);
            this.sequentialTask = new SequentialDisposable();
            this.directTask = new SequentialDisposable();
        }

        @Override
        public void dispose() {
            // getAndSet makes dispose take effect only once, even when it is called concurrently.
            if (getAndSet(null) != null) {
                sequentialTask.dispose();
                directTask.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }

        @Override
        public void run() {
            // A disposed runnable is skipped. After a run the reference is cleared, and both
            // holders are set to DisposableHelper.DISPOSED without calling dispose.
            Runnable r = get();
            if (r != null) {
                try {
                    r.run();
                } finally {
                    lazySet(null);
                    sequentialTask.lazySet(DisposableHelper.DISPOSED);
                    directTask.lazySet(DisposableHelper.DISPOSED);
                }
            }
        }
    }

    /**
     * Runs its tasks one at a time in the order they were offered, by handing itself to the
     * executor as a single draining runnable.
     */
    public static final class ExecutorWorker extends Scheduler.Worker implements Runnable {
        final Executor executor;

        final MpscLinkedQueue<Runnable> queue;

        /**
         * Counts schedule calls that no drain has accounted for yet; the caller that raises it
         * from zero starts the drain.
         */
        final AtomicInteger wip = new AtomicInteger();

        /**
         * Tracks pending delayed tasks so that disposing the worker cancels their timers.
         */
        final CompositeDisposable composite = new CompositeDisposable();

        volatile boolean disposed;

        public ExecutorWorker(Executor executor) {
            this.executor = executor;
            this.queue = new MpscLinkedQueue<>();
        }

        @Override
        public Disposable schedule(Runnable runnable) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            Runnable decoratedRun = RxJavaPlugins.onSchedule(runnable);
            DisposableWorkerTask dt = new DisposableWorkerTask(decoratedRun);

            // The task is enqueued before the count is raised, so a drain that sees the count can
            // always find the task.
            queue.offer(dt);

            // Example: two schedule calls before the drain starts raise wip to 2, and only the
            // first of them hands this worker to the executor.
            if (wip.getAndIncrement() == 0) {
                try {
                    executor.execute(this);
                } catch (RejectedExecutionException exc) {
                    // A rejected drain disposes the whole worker and drops every queued task.
                    disposed = true;
                    queue.clear();
                    RxJavaPlugins.onError(exc);
                    return EmptyDisposable.INSTANCE;
                }
            }

            return dt;
        }

        @Override
        public Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {

            // Zero or negative delays skip the timer and queue the task at once.
            if (delay <= 0L) {
                return schedule(runnable);
            }

            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            SequentialDisposable first = new SequentialDisposable();
            // mar holds the timer stage through first; when the delay ends, WorkerPostTask
            // replaces it with the queued task, so disposing mar cancels whichever stage is
            // current.
            final SequentialDisposable mar = new SequentialDisposable(first);

            Runnable decoratedRun = RxJavaPlugins.onSchedule(runnable);

            ScheduledRunnable task = new ScheduledRunnable(new WorkerPostTask(mar, decoratedRun), composite);
            composite.add(task);

            Executor e = executor;
            if (e instanceof ScheduledExecutorService) {
                try {
                    // The cast picks the Callable overload of schedule, since the task is both
                    // Runnable and Callable.
                    Future<?> future = ((ScheduledExecutorService) e).schedule((Callable<?>) task, delay, unit);
                    task.setFuture(future);
                } catch (RejectedExecutionException ex) {
                    // Rejection marks the worker disposed, so later schedule calls return
                    // EmptyDisposable.INSTANCE.
                    disposed = true;
                    RxJavaPlugins.onError(ex);
                    return EmptyDisposable.INSTANCE;
                }
            } else {
                // Without a timer of its own, the executor relies on the shared helper scheduler,
                // whose disposable is wrapped as the task's future.
                Disposable d = delayedScheduler.scheduleDirect(task, delay, unit);
                task.setFuture(new DisposingFuture(d));
            }

            first.replace(task);

            return mar;
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                composite.dispose();
                // Raising wip here also keeps new drains from starting; the queue is cleared here
                // only when no drain is running, and otherwise the drain clears it when it sees
                // the flag.
                if (wip.getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // drains the queue until no more tasks were added in the meantime
            MpscLinkedQueue<Runnable> q = queue;
            // missed is the amount of wip this pass consumes; subtracting it reaches zero only
            // when no schedule call arrived in the meantime.
            int missed = 1;
            for (; ; ) {
                if (disposed) {
                    q.clear();
                    return;
                }
                for (; ; ) {
                    Runnable r = q.poll();
                    if (r == null) {
                        break;
                    }
                    r.run();

                    // Checking after each task lets a task that disposes the worker stop the tasks
                    // queued behind it.
                    if (disposed) {
                        q.clear();
                        return;
                    }
                }
                if (disposed) {
                    q.clear();
                    return;
                }
                // Example: with wip at 2 when the drain starts, the first pass subtracts 1 and
                // leaves 1, so a second pass runs, finds the queue empty and subtracts 1 to reach
                // 0.
                missed = wip.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        /**
         * A flag that, once set by disposal or by a finished run, makes run do nothing.
         */
        static final class DisposableWorkerTask
                extends AtomicBoolean
                implements Runnable, Disposable {

            final Runnable runnable;

            DisposableWorkerTask(Runnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void run() {
                if (get()) {
                    return;
                }
                try {
                    runnable.run();
                } finally {
                    // Set even when the task throws, so each task runs at most once.
                    lazySet(true);
                }
            }

            @Override
            public void dispose() {
                lazySet(true);
            }

            @Override
            public boolean isDisposed() {
                return get();
            }
        }

        /**
         * Runs when the timer fires and queues the real task on this worker, so delayed tasks
         * still keep the worker's one-at-a-time order.
         */
        final class WorkerPostTask implements Runnable {
            private final Runnable runnable;
            private final SequentialDisposable timer;

            WorkerPostTask(SequentialDisposable timer, Runnable runnable) {
                this.timer = timer;
                this.runnable = runnable;
            }

            @Override
            public void run() {
                // The queued task's disposable replaces the timer stage, so disposal now reaches
                // the queued task.
                timer.replace(schedule(runnable));
            }
        }
    }
}
