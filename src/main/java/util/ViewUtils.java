/*
 * Static helpers that do not fail on a file they cannot read. Images are measured by decoding only
 * their bounds; video and audio go through MediaMetadataRetriever. Every value that cannot be read
 * comes back as 0.
 */
package util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.Locale;

import media.MediaMetadata;

/**
 * Reads what the media scanner needs from a file: its extension and its size / duration.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Lower-case extension without the dot, "" when the name has none. */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash and must not be the last character. "a/b.JPG"
        // gives "jpg", while "a.b/c" and "c." both give "".
        return dot > slash && dot < path.length() - 1 ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static MediaMetadata getImageMetadata(Context context, String path) {
        MediaMetadata metadata = new MediaMetadata();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read into options, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // outWidth and outHeight are -1 when the file cannot be decoded; max turns that into 0.
        metadata.setWidth(Math.max(0, options.outWidth));
        metadata.setHeight(Math.max(0, options.outHeight));
        return metadata;
    }

    public static MediaMetadata getVideoMetadata(Context context, String path) {
        return read(path, true);
    }

    public static MediaMetadata getAudioMetadata(Context context, String path) {
        return read(path, false);
    }

    /**
     * Duration is read for both kinds of file, width and height only for video.
     */
    private static MediaMetadata read(String path, boolean video) {
        MediaMetadata metadata = new MediaMetadata();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            metadata.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            if (video) {
                metadata.setWidth((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                metadata.setHeight((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            }
        } catch (RuntimeException e) {
            // An unreadable file keeps zero size and duration.
        } finally {
            try {
                // Released in finally, so the retriever is freed even after a failed
                // setDataSource. Errors from release are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return metadata;
    }

    private static long parse(String value) {
        try {
            // Null, blank or non-numeric text gives 0; surrounding spaces are trimmed, so " 1500 "
            // gives 1500.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
