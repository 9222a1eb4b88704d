/*
 * Keeps each byte array in its own file, named by the URL-encoded key, under one directory of the
 * app's private files area. read loads the whole file into memory, write replaces it through a
 * temporary file and a rename, and remove deletes it. All three go through fileFor, which rejects
 * null or empty keys.
 */
package app.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Byte values stored as one file per key in the app's private files, next to the MMKV store of the
 * hybrid pages.
 */
public class FileStorage {

    private final File dir;

    public FileStorage(Context context) {
        // Only names the directory; write creates it on first use, and read and remove work
        // without it.
        dir = new File(context.getFilesDir(), "sd_flutter_hybrid_files");
    }

    /**
     * @return the stored bytes, or null when nothing is stored under the key or it cannot be read
     */
    public byte[] read(String key) {
        File file = fileFor(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1; an empty file yields an empty array,
            // not null.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Writes to a temporary file first and then renames it, so a failed write keeps the old value.
     */
    public boolean write(String key, byte[] value) {
        File file = fileFor(key);
        // Fails without touching the disk for a null or empty key, a null value, or a missing
        // directory that cannot be created.
        if (file == null || value == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        // Example: key "a.b" is stored as "a%2Eb" and staged as "a%2Eb.tmp". Encoded names never
        // contain a literal dot, so a temp name never equals another key's file.
        File tmp = new File(dir, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(value);
            // Closed before the rename so that every byte has reached the temp file; out is then
            // set to null so the finally block does not close it again.
            out.close();
            out = null;
            return tmp.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partial temp file and leaves the stored file as it was.
            tmp.delete();
            return false;
        } finally {
            close(out);
        }
    }

    public boolean remove(String key) {
        File file = fileFor(key);
        // True when no file remains afterwards, including when none existed; false for a null or
        // empty key or a failed delete.
        return file != null && (!file.exists() || file.delete());
    }

    /** Keys become file names URL-encoded, so no key can leave the directory. */
    private File fileFor(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        try {
            // Example: "user/profile.json" encodes to "user%2Fprofile.json" and then becomes
            // "user%2Fprofile%2Ejson", so the slash cannot open a subdirectory.
            String name = URLEncoder.encode(key, "UTF-8");
            // "." and ".." are left as they are by the encoder.
            return new File(dir, name.replace(".", "%2E"));
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8.
            return null;
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
