package utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import t3.g_2;
import w2.c_2;

public class ImageLoaderHelper {
    /**
     * 加载资源图片
     */
    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        g_2 requestOptions = new g_2()
                .i();
        c_2.t(context).p(resId).a(requestOptions).k(imageView);
    }
    public static String appendImageSuffix(String url) {
        // Only URLs with these three host prefixes get the suffix; everything else, including null
        // and empty, is returned unchanged.
        if (!TextUtils.isEmpty(url)
                && (url.startsWith("https://images.fundraise.example")
                || url.startsWith("https://image.fundraise.example")
                ||url.startsWith("https://oss.fundraise.example"))) {
            // Adds the suffix straight onto the URL, e.g. ".../a.jpg" becomes
            // ".../a.jpg!cf_mtr_1080".
            return url+"!cf_mtr_1080";
        }
        return url;
    }
    /**
     * 加载对象图片
     */
    public static void loadObjectImage(Context context, Object o, ImageView imageView) {
        g_2 requestOptions = new g_2()
                .i();
        c_2.t(context).q(o).a(requestOptions).k(imageView);
    }

    /**
     * 加载Url图片
     */
    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        g_2 requestOptions = new g_2()
                .i();
        c_2.t(context).r(url).a(requestOptions).k(imageView);
    }

    public static void loadUrlImageWithSize(Context context, String url, ImageView imageView, int size) {
        g_2 requestOptions = new g_2()
                .V(size)
                .i();
        c_2.t(context).r(url).a(requestOptions).k(imageView);
    }


    /**
     * 加载对象图片
     */
    public static void loadObjectImageCropped(Context context, Object o, ImageView imageView) {
        g_2 requestOptions = new g_2()
                .i()
                .l();
        c_2.t(context).q(o).a(requestOptions).k(imageView);
    }
}
