package net.rentarex;

/**
 * 使用自身的 channelName 作为 getChannel 的返回值
 */
public class TextPayload extends BaseSharePayload {
    /**
     * Never assigned here, so getChannel returns null unless a subclass or reflection sets it.
     */
    private String channelName;

    @Override
    public String getChannel() {
        return channelName;
    }

    public TextPayload setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }
}
