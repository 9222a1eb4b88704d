package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.imageengine.ImageEngine;
import app.imageloader.ImageLoader;
import app.imagetarget.SizedTarget;
import app.imagetransition.ImageTransition;
import app.net.NetworkUtils;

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
        // With no network the call does nothing, so the ImageView keeps whatever it showed before,
        // even a recycled image.
        if (NetworkUtils.isNetworkAvailable(context)) {
            ImageEngine.with(context)
                    .load(url)
                    .into(target);
        }
    }

    @Override
    public void loadAvatar(Context context, String url, final ImageView target) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Decodes to a 200x200 bitmap and sets it directly on the view rather than loading
            // into the ImageView target.
            ImageEngine.with(context).asBitmap().load(url)
                    .into(new SizedTarget<Bitmap>(200, 200) {
                        @Override
                        public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {
                            target.setImageBitmap(resource);
                        }
                    });
        }
    }

    @Override
    public void loadThumbnail(Context context, String url, final ImageView target) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ImageEngine.with(context).asBitmap().load(url)
                    .into(new SizedTarget<Bitmap>(180, 180) {
                        @Override
                        public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {
                            target.setImageBitmap(resource);
                        }
                    });
        }
    }

    @Override
    public void loadSized(Context context, final ImageView target, String url, int width, int height) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ImageEngine.with(context).asBitmap().load(url)
                    .into(new SizedTarget<Bitmap>(width, height) {
                        @Override
                        public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {
                            target.setImageBitmap(resource);
                        }
                    });
        }
    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume are also gated on the network, so a pause made offline is never undone
        // by a resume made online, and the reverse.
        if (NetworkUtils.isNetworkAvailable(context)) {
            ImageEngine.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ImageEngine.with(context).resumeRequests();
        }
    }

    private static final class InstanceHolder {
        public static final AppImageLoader INSTANCE = new AppImageLoader();
    }
    private AppImageLoader(){

    }
}
