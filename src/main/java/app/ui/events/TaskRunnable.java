/*
 * Runnable that calls execute and logs any Exception it throws instead of passing it on; Errors
 * still propagate.
 */
package app.ui.events;

public abstract class TaskRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public abstract void execute();
}
