/*
 * Keeps one process-wide session listener, replaced under the class lock; the listener interface
 * declares no methods.
 */
package app.user.session;

public class SessionHolder {
    private static SessionListener sessionListener = null;

    public static synchronized void setListener(SessionListener listener) {
        sessionListener = listener;
    }

    public interface SessionListener {
    }
}
