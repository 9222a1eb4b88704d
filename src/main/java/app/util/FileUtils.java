/*
 * Reads text assets and picks a directory for cached files, both through a Context supplied by the
 * caller.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
    /**
     * 读取asset目录下文件。
     *
     * @return content
     */
    public static String readAssetFile(Context context, String file) {

        StringBuilder stringBuilder = new StringBuilder();


        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(file)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are appended without separators, so a multi-line asset comes back joined
                // into a single line.
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            // On an IOException the text read so far is returned, which is "" if the asset could
            // not be opened.
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    public static String getCacheDirPath(Context context) {
        String cacheFilePath;

        // With removable external storage the internal files directory is used. Otherwise the
        // app-specific external directory is preferred, falling back to internal when
        // getExternalFilesDir returns null.
        if (Environment.isExternalStorageRemovable()) {
            cacheFilePath = context.getFilesDir().getPath();
        } else {
            if (context.getExternalFilesDir(null) == null) {
                cacheFilePath = context.getFilesDir().getPath();
            } else {
                cacheFilePath = context.getExternalFilesDir(null).getPath();
            }
        }
        return cacheFilePath;
    }
}
