/*
 * Callback interface for three events from one view; an implementer has to handle all three.
 */
package app.network;

/**
 * Listener of the personal detail view: onResult reports the load, onRouteClick gets the
 * clicked item's route url, and onClose is the close button.
 */
public interface PersonalDetailListener {
    /**
     * The meaning of type is set by whoever calls this.
     */
    void onResult(boolean success, int type);

    void onClose();

    void onRouteClick(String routeUrl);
}
