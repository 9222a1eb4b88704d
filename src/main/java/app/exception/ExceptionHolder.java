/*
 * Routes errors to registered ServerException handlers. handle turns any Throwable into a
 * ServerException, and dispatch passes it to the first registered handler whose canHandle accepts
 * it, so list order sets priority.
 */
package app.exception;

import app.flag.GlobalFlag;

import java.util.ArrayList;
import java.util.List;

public class ExceptionHolder {

    private List<ServerException> exceptions = new ArrayList<>();

    private Throwable dispatch(ServerException exception) {
        for (ServerException e : exceptions) {
            if (e.canHandle(exception)) {
                e.handle(exception);
                return e;
            }
        }
        return exception;
    }

    public synchronized void add(ServerException exception) {
        exceptions.add(exception);
    }

    public synchronized void addAll(List<ServerException> exceptions, int index) {
        if (exceptions == null || exceptions.size() <= 0) {
            return;
        }
        // An index outside 0..size appends the list; for example, index 5 with three entries adds
        // at the end.
        if (index > this.exceptions.size() || index < 0) {
            this.exceptions.addAll(exceptions);
        } else {
            this.exceptions.addAll(index, exceptions);
        }
    }

    public void handle(Throwable throwable) {
        ServerException exception;
        if (throwable instanceof ServerException) {
            exception = (ServerException) throwable;
        } else {
            // Any other throwable becomes a ServerException with response code 10000 and the
            // class's simple name as result code; for example, an IOException gives the result
            // code IOException.
            exception = new ServerException.Builder()
                    .setResponseCode(10000)
                    .setResultCode(throwable.getClass().getSimpleName())
                    .setResultMessage(throwable.getMessage())
                    .build();
            if (GlobalFlag.enabled) {
                throwable.printStackTrace();
            }
        }

        try {
            // Exceptions thrown by a handler are caught and printed, so handle does not rethrow
            // them.
            dispatch(exception);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // After release the list is null, so later add and addAll calls throw.
        exceptions.clear();
        exceptions = null;
    }

}
