/*
 * A link share that adds a page URL and a thumbnail URL to the title and description. It is built
 * either with both of those or with neither, in which case they stay null.
 */
package net.rentarex;

/**
 * thumbData has a getter but no setter, so it stays null unless set elsewhere.
 */
public class WebPagePayload extends BaseSharePayload {
    private byte[] thumbData;
    private String thumbUrl;
    private String url;

    public WebPagePayload(String title, String description) {
        super(title, description);
    }

    public WebPagePayload() {

    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }



    public WebPagePayload setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
        return this;
    }

    /**
     * Returns this so calls can be chained, like setThumbUrl.
     */
    public WebPagePayload setUrl(String url) {
        this.url = url;
        return this;
    }
}
