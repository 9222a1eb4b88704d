/*
 * Holds the WeChat app ID; its setter returns this config for chaining.
 */
package app.wechat;

/**
 * 微信配置
 */
public class WeChatConfig {
    private String appId;
    public String getAppId() {
        return appId;
    }
    public WeChatConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }
}
