/*
 * Turns bitmaps into encoded byte arrays, either by lowering JPEG quality until a kilobyte limit
 * is met or by scaling down to a small thumbnail. loadImageCompressed ties these together. Glide
 * decodes the path into a bitmap, the chosen compressor runs on the RxJava io scheduler, and the
 * bytes reach the BytesCallback on the Android main thread. A failure at any step is reported to
 * the callback as null instead of bytes. ShareState.context is read both by Glide and by the
 * thumbnail fallback.
 */
package app.image2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

import share.ShareState;

public class ImageCompressor {

    /**
     * maxSizeKb is a limit in kilobytes. If the PNG output is larger, the bitmap is re-encoded
     * as JPEG with falling quality.
     */
    public static byte[] compressToSize(Bitmap bitmap, int maxSizeKb) {
        ByteArrayOutputStream baos = null;
        try {
            int options = 100;
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // Each pass re-encodes at the current quality and then lowers it by 5. The check on
            // options stops the loop after quality 10, so at most qualities 100 down to 10 are
            // tried. With maxSizeKb 32 the target is 32768 bytes. If quality 10 still exceeds
            // that, the larger output is returned.
            while (baos.toByteArray().length > maxSizeKb * 1024 && options != 5) {
                // Discards the previous attempt so that only the latest encoding is measured
                // against the limit.
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * With isThumbnail false, the image keeps its size and is only encoded as JPEG at quality 100.
     */
    public static byte[] compressThumbnail(Bitmap image, boolean isThumbnail) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            Bitmap bitmap = image;
            if (isThumbnail) {
                int bmpWidth = bitmap.getWidth();
                int bmpHeight = bitmap.getHeight();
                int maxSize = 150;
                //图片的大小设置
                int widthBase = bmpWidth;
                int heightBase = bmpHeight;
                // The longer side becomes 150 pixels and the other side is scaled by integer
                // division. For example, 600×400 gives 150×100 and 400×600 gives 100×150. A square
                // image takes the else branch and becomes 150×150.
                if (widthBase > heightBase) {
                    widthBase = maxSize;
                    heightBase = widthBase * bmpHeight / bmpWidth;
                } else {
                    heightBase = maxSize;
                    widthBase = heightBase * bmpWidth / bmpHeight;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, widthBase, heightBase, true);
            }
            //质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Frees the bitmap that was just encoded. When isThumbnail is false, this is the
            // caller's own image, which cannot be drawn afterwards.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, a bitmap decoded from the app resources with id 0 is compressed to
            // at most 32 KB instead.
            Bitmap bitmap = BitmapFactory.decodeResource(ShareState.context.getResources(), 0);
            return compressToSize(bitmap, 32);
        }
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Receives the encoded bytes, or null when loading or compression failed.
     */
    public interface BytesCallback {

        void onResult(byte[] bytes);
    }

    /**
     * Returns at once and delivers the result later on the main thread. The lint suppression
     * covers the Disposable returned by subscribe, which is neither kept nor cancelled.
     */
    @SuppressLint("CheckResult")
    public static void loadImageCompressed(String path, BytesCallback callback, int size) {
        Glide.with(ShareState.context)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Wrapping the bitmap in an Observable lets subscribeOn move the
                        // compression off the thread that Glide delivers on and onto the io pool.
                        Observable.just(resource)
                                .flatMap(new Function<Bitmap, ObservableSource<byte[]>>() {
                                    @Override
                                    public ObservableSource<byte[]> apply(Bitmap bitmap) throws Exception {
                                        // Sizes up to 32 take the thumbnail path, and the size
                                        // value is then not used. For example, 20 yields a
                                        // 150-pixel JPEG, while 100 yields bytes of at most 100 KB
                                        // where quality 10 allows it.
                                        if (size <= 32) {
                                            return Observable.just(ImageCompressor.compressThumbnail(resource, true));
                                        }
                                        return Observable.just(ImageCompressor.compressToSize(resource, size));
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<byte[]>() {
                                    @Override
                                    public void accept(byte[] bytes) throws Exception {
                                        Log.e("requestImage", "图片压缩大小 = " + bytes.length);
                                        if (callback != null) {
                                            callback.onResult(bytes);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    // An exception thrown during compression ends up here and is
                                    // reported as null.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        if (callback != null) {
                                            callback.onResult(null);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed Glide load is also reported to the callback as null.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * Passes the same arguments on to loadImageCompressed.
     */
    public static void loadImage(String path, BytesCallback callback, int size) {
        loadImageCompressed(path, callback, size);
    }
}
