package app.exception;

import android.text.TextUtils;

import app.resid.Strings;

import app.util3.AppContext;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExceptionChain extends ServerException {

    /**
     * -1 selects no handler, so handle uses the first accepting handler until setIndex picks one
     * in range that accepts.
     */
    private int index = -1;
    private List<ServerException> handlers = new ArrayList<>();

    @Override
    public boolean canHandle(ServerException exception) {
        // Accepts when any handler accepts; unless the handler at index accepts, handle delegates
        // to the first handler that accepts.
        for (int i = 0, len = handlers.size(); i < len; i++) {
            if (handlers.get(i).canHandle(exception)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handle(ServerException e) {
        // An index outside the list, or at a handler that does not accept, falls back to the first
        // accepting handler, then the toast, instead of throwing.
        ServerException chainHandler = index < handlers.size() && index >= 0 && handlers.get(index).canHandle(e)
                ? handlers.get(index) : findHandler(e);
        if (chainHandler != null) {
            chainHandler.handle(e);
        } else {
            String message = e.getResultMessage();
            if (TextUtils.isEmpty(message)) {
                // A null or empty message shows the fallback string instead.
                message = AppContext.getString(Strings.fallback_error);
            }
            ToastUtils.show(message);
        }
    }

    public void add(ServerException exception) {
        handlers.add(exception);
    }

    private ServerException findHandler(ServerException e) {
        for (ServerException handler : handlers) {
            if (handler.canHandle(e)) {
                return handler;
            }
        }
        return null;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
