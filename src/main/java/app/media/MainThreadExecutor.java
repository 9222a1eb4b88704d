package app.media;

import android.os.Handler;
import android.os.Looper;

import handlers.HandlerFactory;

/**
 * Runs every task on the main thread by posting it to a handler bound to the main looper.
 */
public class MainThreadExecutor implements MessageDispatcher.TaskQueue {

    private final Handler mainHandler = HandlerFactory.create(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        // Always posted to the queue, never run inline, even when already on the main thread.
        mainHandler.post(command);
    }
}
