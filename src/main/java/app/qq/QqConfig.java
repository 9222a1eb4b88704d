/*
 * Holds the QQ app id read by QqHelper.init; setAppId returns this for chaining.
 */
package app.qq;

public class QqConfig {
    /**
     * qq开发者平台申请的appid
     */
    private String appId;

    public String getAppId() {
        return appId;
    }

    public QqConfig setAppId(final String appId) {
        this.appId = appId;
        return this;
    }
}
