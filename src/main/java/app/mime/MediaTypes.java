package app.mime;

/**
 * Kinds of media the picker can be opened for.
 */
public final class MediaTypes {

    public static final int IMAGE = 1;

    private MediaTypes() {
    }

    public static int image() {
        return IMAGE;
    }
}
