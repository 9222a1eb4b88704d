// Stand-in for TakePhoto (com.jph.takephoto, the app's modified fork), which is not served here:
// one image: a local file (original and compressed path) or, in the fork, a remote URL, a
// drawable resource or a drawable.
package com.jph.takephoto.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class TImage implements Serializable {
    public enum FromType {
        CAMERA, OTHER
    }

    private String originalPath;
    private String compressPath;
    private boolean compressed;
    private FromType fromType;
    private String imageUrl;
    private int imageResource;
    private transient Drawable imageDrawable;

    private TImage() {
    }

    public static TImage of() {
        return new TImage();
    }

    public static TImage of(String imageUrl) {
        TImage image = new TImage();
        image.imageUrl = imageUrl;
        return image;
    }

    public static TImage of(String path, FromType fromType) {
        TImage image = new TImage();
        image.originalPath = path;
        image.fromType = fromType;
        return image;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public FromType getFromType() {
        return fromType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }
}
