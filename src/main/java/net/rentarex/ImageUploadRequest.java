package net.rentarex;

/**
 * Only the no-argument constructor exists, so appId and channel stay null; setters return this for
 * chaining.
 */
public class ImageUploadRequest extends BaseRequest {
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

    public ImageUploadRequest setImage(byte[] image) {
        this.image = image;
        return this;
    }

    public ImageUploadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageUploadRequest setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }
}
