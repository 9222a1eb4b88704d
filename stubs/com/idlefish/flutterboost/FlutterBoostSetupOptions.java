// Stand-in for FlutterBoost 3 (com.idlefish.flutterboost), which is not served here (the Flutter
// engine is a host; there is no Dart side):
// setup settings (whether the app reports foreground/background itself).
package com.idlefish.flutterboost;

public class FlutterBoostSetupOptions {
    private final boolean shouldOverrideBackForegroundEvent;

    private FlutterBoostSetupOptions(Builder builder) {
        this.shouldOverrideBackForegroundEvent = builder.shouldOverrideBackForegroundEvent;
    }

    public boolean shouldOverrideBackForegroundEvent() {
        return shouldOverrideBackForegroundEvent;
    }

    public static class Builder {
        private boolean shouldOverrideBackForegroundEvent;

        public Builder shouldOverrideBackForegroundEvent(boolean override) {
            this.shouldOverrideBackForegroundEvent = override;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}
