/*
 * Thin wrappers over Glide. Each loader builds RequestOptions with dontAnimate, adds a placeholder
 * or center crop where its name says so, and loads into the ImageView under the lifetime of the
 * given context. appendImageSuffix is a separate string step; none of the loaders call it, so
 * callers must apply it themselves before loading.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderHelper {
    /**
     * 加载资源图片
     */
    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate();
        Glide.with(context).load(resId).apply(requestOptions).into(imageView);
    }
    public static String appendImageSuffix(String url) {
        if (!TextUtils.isEmpty(url)
                && (url.startsWith("https://images.fundraise.example")
                || url.startsWith("https://image.fundraise.example")
                ||url.startsWith("https://oss.fundraise.example"))) {
            return url+"!cf_mtr_1080";
        }
        return url;
    }
    /**
     * 加载对象图片
     */
    public static void loadObjectImage(Context context, Object o, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate();
        Glide.with(context).load(o).apply(requestOptions).into(imageView);
    }

    /**
     * 加载Url图片
     */
    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate();
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadUrlImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        // The placeholder resource shows until the URL loads.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResId)
                .dontAnimate();
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }


    /**
     * 加载对象图片
     */
    public static void loadObjectImageCropped(Context context, Object o, ImageView imageView) {
        // centerCrop fills the view and cuts off whatever overflows.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .centerCrop();
        Glide.with(context).load(o).apply(requestOptions).into(imageView);
    }
}
