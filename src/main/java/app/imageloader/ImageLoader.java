package app.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the picker and the photo screens load pictures into views.
 */
public interface ImageLoader {

    void loadImage(Context context, String url, ImageView target);

    void loadAvatar(Context context, String url, ImageView target);

    void loadThumbnail(Context context, String url, ImageView target);

    void loadSized(Context context, ImageView target, String url, int width, int height);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
