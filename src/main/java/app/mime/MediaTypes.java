/*
 * Integer codes for the media kinds the picker accepts, given both as constants and as accessors.
 */
package app.mime;

/**
 * Kinds of media the picker can be opened for.
 */
public final class MediaTypes {

    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;

    private MediaTypes() {
    }

    /**
     * The accessors return the same values as the fields, e.g. image() returns 1.
     */
    public static int image() {
        return IMAGE;
    }

    public static int video() {
        return VIDEO;
    }

    public static int audio() {
        return AUDIO;
    }
}
