package net.rentarex;

/**
 * Setters return this so calls can be chained; body has a getter but no setter here, so it stays
 * null unless set elsewhere.
 */
public class MiniProgramPayload extends BaseSharePayload {
    private String token;
    private String appKey;
    private int version;
    private String timestamp;
    private String nonce;
    private byte[] body;

    public MiniProgramPayload(String appId, String channel) {
        super(appId, channel);
    }

    public String getToken() {
        return token;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getVersion() {
        return version;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public byte[] getBody() {
        return body;
    }

    public String getNonce() {
        return nonce;
    }

    public MiniProgramPayload setToken(String token) {
        this.token = token;
        return this;
    }

    public MiniProgramPayload setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public MiniProgramPayload setVersion(int version) {
        this.version = version;
        return this;
    }

    public MiniProgramPayload setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public MiniProgramPayload setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }
}
