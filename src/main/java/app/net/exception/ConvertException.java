/*
 * Unchecked exception type that carries only a message, with no cause.
 */
package app.net.exception;

public class ConvertException extends RuntimeException {

    public ConvertException(String message) {
        super(message);
    }
}
