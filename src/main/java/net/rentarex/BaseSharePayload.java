package net.rentarex;

/**
 * Base payload; the no-argument constructor leaves appId and channel null.
 */
public class BaseSharePayload implements SharePayload {
    private String channel;
    private String appId; // app 标识

    public BaseSharePayload() {
    }

    public BaseSharePayload(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Share payloads are built as (title, description): the title is the first constructor
     * argument.
     */
    public String getTitle() {
        return appId;
    }

    /**
     * The description is the second constructor argument.
     */
    public String getDescription() {
        return channel;
    }
}
