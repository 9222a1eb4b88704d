/*
 * Forwards playback control to a PlayerCore built from indicator parameters and a callback: stop
 * and setVolume pass straight through, and release stops the core before releasing it. Each call
 * does nothing when the delegate is null.
 */
package app.player;

import app.player.core.PlayerConfig;
import app.player.core.PlayerCore;
import picker.config.IndicatorParams;

public class PlayerWrapper {
    private PlayerCore delegate;

    public PlayerWrapper(IndicatorParams indicatorParams, PlayerConfig.Callback callback) {
        delegate = new PlayerCore(indicatorParams, callback);
    }

    public void release() {
        if (delegate != null) {
            delegate.stop();
            delegate.release();
        }
    }

    public void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    public void setVolume(float p) {
        if (delegate != null) {
            delegate.setVolume(p);
        }
    }
}
