/*
 * An unchecked exception that carries only a message.
 */
package app.exception;

/**
 * Thrown by the module router when it is used wrongly, e.g. before it was initialised.
 */
public class RouterException extends RuntimeException {

    public RouterException(String message) {
        super(message);
    }
}
