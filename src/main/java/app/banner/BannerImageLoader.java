/*
 * Banner images in two steps: createImageView makes the page's view and displayImage fills it with
 * Glide, which accepts either a resource id or a url as the path.
 */
package app.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one banner page: the page's image (a drawable id or an image url) loaded with Glide into
 * an ImageView that fills the page.
 */
public class BannerImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and crops whatever overflows, without distorting the
        // image.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
        // If any argument is null, nothing is loaded and the view keeps what it showed before.
        if (context == null || imageView == null || path == null) {
            return;
        }
        Glide.with(context).load(path).into(imageView);
    }
}
