/*
 * Holds only the nested callback type that PlayerCore uses to report ball positions.
 */
package app.player.core;

/**
 * Settings shared by the indicator player.
 */
public class PlayerConfig {

    /**
     * Receives the position, in pixels from the indicator's parent, of the ball being moved.
     */
    public interface Callback {
        void onValueUpdated(int coordinate);
    }
}
