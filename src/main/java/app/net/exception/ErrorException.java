/*
 * Unchecked exception type holding just a message string, without a cause.
 */
package app.net.exception;

public class ErrorException extends RuntimeException {

    public ErrorException(String message) {
        super(message);
    }
}
