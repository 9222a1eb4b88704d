package net.rentarex;

/**
 * Only the no-argument constructor exists, so appId and channel stay null; setters return this for
 * chaining.
 */
public class ImagePayload extends BaseSharePayload {
    protected byte[] image;
    protected String fileName;
    protected String mimeType;


    public byte[] getImage() {
        return image;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public ImagePayload setImage(byte[] image) {
        this.image = image;
        return this;
    }

    public ImagePayload setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImagePayload setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }
}
