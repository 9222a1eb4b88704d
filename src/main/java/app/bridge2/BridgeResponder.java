/*
 * Takes a handler's error code and result, which HybridChannel wraps and returns to the caller.
 */
package app.bridge2;

public interface BridgeResponder {

    void respond(int errorCode, Object result);

}
