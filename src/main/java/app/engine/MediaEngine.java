/*
 * A picture is sent as it is when both its longer side and its file size are within the limits;
 * then compress returns null. Otherwise it is decoded with power-of-two subsampling, scaled
 * exactly down to MAX_EDGE if still too large, and written as a JPEG into the picker_compress
 * folder of the cache directory. Every bitmap decoded here is recycled before compress returns.
 */
package app.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses picked pictures before upload: larger than MAX_EDGE pixels on a side or than
 * MAX_BYTES on disk gives a JPEG copy at most MAX_EDGE on its longer side.
 */
public class MediaEngine {

    private static final int MAX_EDGE = 1600;

    /**
     * 500 * 1024 = 512000 bytes.
     */
    private static final long MAX_BYTES = 500 * 1024;

    private static final int QUALITY = 80;

    /**
     * @return the path of the compressed copy, or null when the picture is small enough or can't
     * be decoded
     */
    public String compress(Context context, String path) {
        if (path == null) {
            return null;
        }
        File source = new File(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only decode reads the image size without allocating pixels. An undecodable file
        // leaves the size at zero or below and gives null.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        // For example, a 1200x900 picture of 400KB returns null, meaning use the original, while
        // the same size at 800KB is re-encoded.
        if (longer <= MAX_EDGE && source.length() <= MAX_BYTES) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Finds the largest power of two that still keeps the decoded longer side at least
        // MAX_EDGE. For a longer side of 4000: 4000/2 = 2000 ≥ 1600, so the sample size becomes 2;
        // 4000/4 = 1000 < 1600, so it stops at 2.
        while (longer / (options.inSampleSize * 2) >= MAX_EDGE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int decodedLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Continuing the example, a 4000x3000 picture decodes to 2000x1500, scale is 0.8, and the
        // result is 1600x1200.
        if (decodedLonger > MAX_EDGE) {
            float scale = MAX_EDGE / (float) decodedLonger;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can hand back the same bitmap, so the old one is recycled only
            // when a new one was made.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "picker_compress");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        // The timestamp in milliseconds plus the source name without its last extension. For
        // example, IMG_1.png becomes <millis>_IMG_1.jpg.
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return target.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on both success and failure, after the JPEG has been written, so the bitmap is
            // released on every path that reached the write.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
