package net.rentarex;

/**
 * Content has a getter but no setter, so it stays null unless set elsewhere.
 */
public class FileRequest extends BaseRequest {
    private byte[] content;
    private String fileId;
    private String remark;

    public FileRequest(String appId, String channel) {
        super(appId, channel);
    }

    public FileRequest() {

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



    public FileRequest setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public FileRequest setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
