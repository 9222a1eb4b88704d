/*
 * A mini-program share: the title and description given to the constructor, plus the program's
 * user name, page path and type, a web page URL and a thumbnail URL. Every field except the title
 * and description is optional and starts as null or 0.
 */
package net.rentarex;

/**
 * Setters return this so calls can be chained; thumbData has a getter but no setter here, so it
 * stays null unless set elsewhere.
 */
public class MiniProgramPayload extends BaseSharePayload {
    private String userName;
    private String webpageUrl;
    /**
     * Stays 0 until setMiniProgramType is called; this class gives no meaning to its values.
     */
    private int miniProgramType;
    private String path;
    private String thumbUrl;
    private byte[] thumbData;

    /**
     * Title and description are fixed at construction, since this class has no setters for them.
     */
    public MiniProgramPayload(String title, String description) {
        super(title, description);
    }

    public String getUserName() {
        return userName;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public String getPath() {
        return path;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public MiniProgramPayload setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public MiniProgramPayload setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
        return this;
    }

    public MiniProgramPayload setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
        return this;
    }

    public MiniProgramPayload setPath(String path) {
        this.path = path;
        return this;
    }

    public MiniProgramPayload setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        return this;
    }
}
