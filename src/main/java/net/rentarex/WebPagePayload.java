package net.rentarex;

/**
 * Content has a getter but no setter, so it stays null unless set elsewhere.
 */
public class WebPagePayload extends BaseSharePayload {
    private byte[] content;
    private String fileId;
    private String remark;

    public WebPagePayload(String appId, String channel) {
        super(appId, channel);
    }

    public WebPagePayload() {

    }

    public byte[] getContent() {
        return content;
    }

    public String getFileId() {
        return fileId;
    }

    public String getRemark() {
        return remark;
    }



    public WebPagePayload setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public WebPagePayload setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
