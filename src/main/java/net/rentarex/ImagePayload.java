/*
 * An image share that can carry the image as raw bytes, a local path or a URL. Nothing here
 * requires exactly one of the three or picks between them; whoever reads the payload decides which
 * one wins.
 */
package net.rentarex;

/**
 * Only the no-argument constructor exists, so title and description stay null; setters return
 * this for chaining.
 */
public class ImagePayload extends BaseSharePayload {
    protected byte[] imageData;
    protected String imagePath;
    protected String imageUrl;


    /**
     * Returns the stored array itself.
     */
    public byte[] getImageData() {
        return imageData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ImagePayload setImageData(byte[] imageData) {
        this.imageData = imageData;
        return this;
    }

    public ImagePayload setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public ImagePayload setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
