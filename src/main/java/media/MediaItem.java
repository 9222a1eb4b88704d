/*
 * A Serializable bean for one media file, filled by setters after the static create factory. Three
 * path fields can differ: path as scanned, realPath, which is preferred when finding the folder,
 * and sandboxPath. compressPath and the compressed flag change together through one setter. Every
 * number field is 0 until set.
 */
package media;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * One picked or scanned media file: where it is (path, sandbox copy, compressed copy), what it is
 * (type, extension, size, dimensions, duration) and which folder it belongs to.
 */
public class MediaItem implements Serializable {

    private long id;
    private String path;
    private String realPath;
    private String sandboxPath;
    private String compressPath;
    private boolean compressed;
    private String fileName;
    private String parentFolderName;
    private long folderId;
    private int mediaType;
    private String extension;
    private int width;
    private int height;
    private long size;
    private long duration;
    private long modifiedTime;

    /**
     * Same as new MediaItem(); every field starts at its default.
     */
    public static MediaItem create() {
        return new MediaItem();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public boolean isCompressed() {
        // Needs both the flag and a non-empty path, so an empty compressPath, which still sets the
        // flag, reads as not compressed.
        return compressed && !TextUtils.isEmpty(compressPath);
    }

    public String getCompressPath() {
        return compressPath;
    }

    /**
     * Records the compressed copy; a null path marks the item as not compressed.
     */
    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        // Any non-null string, even an empty one, sets the flag; isCompressed filters out the
        // empty case.
        this.compressed = compressPath != null;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getParentFolderName() {
        return parentFolderName;
    }

    public void setParentFolderName(String parentFolderName) {
        this.parentFolderName = parentFolderName;
    }

    /**
     * Directory of the file, from its real path (or path).
     */
    public String getFolderPath() {
        // A null or empty realPath falls back to path; e.g. realPath "" with path /a/b.mp4 gives
        // /a.
        String file = !TextUtils.isEmpty(realPath) ? realPath : path;
        // With both paths missing the result is null instead of an exception.
        return file == null ? null : new File(file).getParent();
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
