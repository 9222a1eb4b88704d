/*
 * Handles one bridged call and reports its outcome through the given responder.
 */
package app.bridge2;

public interface BridgeHandler {

    void handle(Object param, BridgeResponder responder);

}
