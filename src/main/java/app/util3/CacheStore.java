/*
 * Reads and clears string entries in a named folder under the app's cache directory. get creates
 * the folder when it is absent and returns a new store over it each time. Each key is read from
 * the file named by the decimal String.hashCode of the key, so the exact key text used for writing
 * is needed to read it back.
 */
package app.util3;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * File cache kept under the app's cache dir, one folder per store and one file per key (named
 * by the key's hash code). UserInfoStore reads its older entries from here.
 */
public class CacheStore {

    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
    }

    public static CacheStore get(String name) {
        File dir = new File(AppContext.getContext().getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new CacheStore(dir);
    }

    /**
     * Null when the key was never stored.
     */
    public String getAsString(String key) {
        // Example: the key "a" has hash code 97, so it is read from the file "97". A negative hash
        // code gives a name starting with "-".
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8, so entries must have been written in that encoding.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is logged and then reported to the caller the same way as a missing
            // key.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing or unreadable. Only files directly
        // inside are deleted, and a subfolder that is not empty remains.
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }
}
