/*
 * A plain mutable holder; each field stays 0 until its setter runs, so an unread width or height
 * also reads as 0.
 */
package media;

/**
 * Size and length read from a media file: width and height in pixels, duration in ms (0 for
 * pictures).
 */
public class MediaMetadata {

    private int width;
    private int height;
    private long duration;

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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
