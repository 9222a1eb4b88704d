/*
 * Static lookups of an extension in fixed sets, ignoring case, with the extension given without
 * its dot. The sets overlap, so one extension can answer true to several checks.
 */
package config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells the kind of a media file from its extension (lower case, without the dot).
 */
public final class FileTypeChecker {

    /**
     * gif, webp and bmp are both here and in SPECIAL, so isImage stays true for them; callers that
     * want to leave them out also check isSpecialFormat.
     */
    private static final Set<String> IMAGES = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif"));
    private static final Set<String> VIDEOS = new HashSet<>(Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "webm", "ts", "m4v"));
    private static final Set<String> AUDIOS = new HashSet<>(Arrays.asList("mp3", "aac", "m4a", "wav", "amr", "ogg", "flac"));
    private static final Set<String> SPECIAL = new HashSet<>(Arrays.asList("gif", "webp", "bmp"));

    private FileTypeChecker() {
    }

    public static boolean isImage(String extension) {
        return contains(IMAGES, extension);
    }

    public static boolean isVideo(String extension) {
        return contains(VIDEOS, extension);
    }

    public static boolean isAudio(String extension) {
        return contains(AUDIOS, extension);
    }

    /** Animated or uncompressed pictures, which the picker may leave out. */
    public static boolean isSpecialFormat(String extension) {
        return contains(SPECIAL, extension);
    }

    private static boolean contains(Set<String> set, String extension) {
        // Null gives false. Locale.ROOT keeps lower-casing the same on every device locale, e.g.
        // "JPG" becomes "jpg" and matches, while ".jpg" with its dot does not.
        return extension != null && set.contains(extension.toLowerCase(Locale.ROOT));
    }
}
