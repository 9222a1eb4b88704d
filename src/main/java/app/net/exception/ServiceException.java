/*
 * Unchecked exception type built from a message alone, with no cause attached.
 */
package app.net.exception;

public class ServiceException extends RuntimeException {

    public ServiceException(String message) {
        super(message);
    }
}
