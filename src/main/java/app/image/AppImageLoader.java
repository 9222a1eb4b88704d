package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import app.imageloader.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import app.util.NetworkUtils;

/**
 * 图片加载，内部使用ImageEngine
 */

public class AppImageLoader implements ImageLoader {

    /**
     * Lazy singleton through the holder idiom; the JVM class loading makes the first call
     * thread-safe.
     */
    public static AppImageLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView target) {
        // With no network any pending load for the ImageView is cleared and the view is emptied,
        // so a recycled image is not kept.
        if (NetworkUtils.isNetworkAvailable()) {
            Glide.with(context)
                    .load(url)
                    .into(target);
        } else {
            Glide.with(context).clear(target);
        }
    }

    @Override
    public void loadAvatar(Context context, String url, final ImageView target) {
        if (NetworkUtils.isNetworkAvailable()) {
            // Decodes to a 200x200 bitmap and sets it on the view through a target bound to the
            // view, so a newer load into the same view replaces this one.
            Glide.with(context).asBitmap().load(url)
                    .apply(RequestOptions.overrideOf(200, 200))
                    .into(new BitmapImageViewTarget(target));
        }
    }

    @Override
    public void loadThumbnail(Context context, String url, final ImageView target) {
        if (NetworkUtils.isNetworkAvailable()) {
            Glide.with(context).asBitmap().load(url)
                    .apply(RequestOptions.overrideOf(180, 180))
                    .into(new BitmapImageViewTarget(target));
        }
    }

    @Override
    public void loadSized(Context context, final ImageView target, String url, int width, int height) {
        if (NetworkUtils.isNetworkAvailable()) {
            Glide.with(context).asBitmap().load(url)
                    .apply(RequestOptions.overrideOf(width, height))
                    .into(new BitmapImageViewTarget(target));
        }
    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume are also gated on the network, so a pause made offline is never undone
        // by a resume made online, and the reverse.
        if (NetworkUtils.isNetworkAvailable()) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (NetworkUtils.isNetworkAvailable()) {
            Glide.with(context).resumeRequests();
        }
    }

    private static final class InstanceHolder {
        public static final AppImageLoader INSTANCE = new AppImageLoader();
    }
    private AppImageLoader(){

    }
}
