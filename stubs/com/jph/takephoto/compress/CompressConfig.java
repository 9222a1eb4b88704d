// Stand-in for TakePhoto (com.jph.takephoto, the app's modified fork), which is not served here:
// compression settings: JPEG quality ("opacity" in the fork), whether to compress by quality, and
// whether to keep the raw camera file.
package com.jph.takephoto.compress;

public class CompressConfig {
    private int opacity = 90;
    private boolean enableQualityCompress = true;
    private boolean enableReserveRaw = true;

    private CompressConfig() {
    }

    public int getOpacity() {
        return opacity;
    }

    public boolean isEnableQualityCompress() {
        return enableQualityCompress;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setOpacity(int opacity) {
            config.opacity = Math.max(1, Math.min(100, opacity));
            return this;
        }

        public Builder enableQualityCompress(boolean enable) {
            config.enableQualityCompress = enable;
            return this;
        }

        public Builder enableReserveRaw(boolean enable) {
            config.enableReserveRaw = enable;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
