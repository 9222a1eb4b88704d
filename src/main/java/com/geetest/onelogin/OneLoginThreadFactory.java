/*
 * Lazily builds a single process-wide ThreadFactory with double-checked locking. The volatile
 * field makes the finished factory visible to other threads. Each thread it makes is named
 * "OneLogin" plus the first three characters of a random UUID, and gets the SDK's UncaughtHandler.
 */
package com.geetest.onelogin;

import java.util.UUID;
import java.util.concurrent.ThreadFactory;

// Shared thread factory for the SDK's worker threads
public class OneLoginThreadFactory {
    private static volatile ThreadFactory threadFactory;
    public static ThreadFactory getThreadFactory() {
        // The first, unlocked check skips synchronization once the factory exists, and the second
        // stops two racing threads from both creating it.
        if (threadFactory == null) {
            synchronized (OneLoginThreadFactory.class) {
                if (threadFactory == null) {
                    threadFactory = new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r);
                            // Three characters of a UUID, so names label threads and may repeat.
                            String uuid = UUID.randomUUID().toString().substring(0, 3);
                            thread.setName("OneLogin" + uuid);
                            thread.setUncaughtExceptionHandler(UncaughtHandler.getInstance());
                            return thread;
                        }
                    };
                }
            }
        }
        return threadFactory;
    }
}
