/*
 * A process-wide singleton that guards one mutable ScanConfig; get and set are synchronized on the
 * instance.
 */
package config;

/**
 * Holds the {@link ScanConfig} of the media picker that is open now.
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private ScanConfig config = new ScanConfig();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized ScanConfig getConfig() {
        return config;
    }

    public synchronized void setConfig(ScanConfig config) {
        // Null resets to a fresh default config, so getConfig never returns null.
        this.config = config == null ? new ScanConfig() : config;
    }
}
