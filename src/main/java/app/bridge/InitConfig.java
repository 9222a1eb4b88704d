/*
 * A fluent holder: setPrimary returns this for chaining, and when primary is left null
 * SdkBridgeImpl.init skips the app registration.
 */
package app.bridge;

import app.wechat.WeChatConfig;

/**
 * Settings the share SDK is started with (SdkBridgeImpl.init): the primary platform's WeChat app.
 */
public class InitConfig {

    private WeChatConfig primary;

    public InitConfig setPrimary(WeChatConfig primary) {
        this.primary = primary;
        return this;
    }

    public WeChatConfig getPrimary() {
        return primary;
    }
}
