/*
 * Computes pixel positions from IndicatorParams through IndicatorOffsets and pushes each one
 * through the callback. It keeps no animation state of its own, so the caller drives progress by
 * calling setVolume repeatedly. release drops both references, after which every call returns
 * without reporting anything.
 */
package app.player.core;

import app.layout.IndicatorOffsets;
import picker.config.IndicatorParams;

/**
 * Moves the selected indicator ball from the last selected position to the selected one:
 * setVolume(progress) reports the position at that fraction of the way, stop() jumps to the end.
 */
public class PlayerCore {

    private IndicatorParams params;

    private PlayerConfig.Callback callback;

    public PlayerCore(IndicatorParams params, PlayerConfig.Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    /**
     * @param progress 0 is the last selected ball, 1 the selected one; values outside are clamped
     */
    public void setVolume(float progress) {
        if (params == null || callback == null) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, progress));
        // A negative last index means there is no previous selection. The start is then the
        // selected ball, and every progress value reports the same position.
        int last = params.getLastIndex() < 0 ? params.getSelectedIndex() : params.getLastIndex();
        int from = IndicatorOffsets.getOffset(params, last);
        int to = IndicatorOffsets.getOffset(params, params.getSelectedIndex());
        // Linear interpolation rounded to whole pixels: from 100 to 300 at 0.25 gives 100 +
        // round(200 × 0.25) = 150.
        callback.onValueUpdated(from + Math.round((to - from) * fraction));
    }

    public void stop() {
        if (params == null || callback == null) {
            return;
        }
        callback.onValueUpdated(IndicatorOffsets.getOffset(params, params.getSelectedIndex()));
    }

    public void release() {
        params = null;
        callback = null;
    }
}
