/*
 * Builds a picker request from an activity, a media type and a choice between gallery and camera,
 * then launches the system picker or camera for a result. start registers a result callback on the
 * activity's delegate before launching, keyed by a request code from a shared rotating counter.
 * When the result arrives, deliver works on a background thread: a camera shot is read from the
 * file handed to the camera, and gallery picks are first copied into the cache. The items are then
 * posted to the main thread, where an empty list is reported as a cancel.
 */
package app.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zenvotia.base.activity.ActivityDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.activity.ActivityRegistry;
import app.callback2.ListCancelCallback;
import app.engine.MediaEngine;
import app.imageloader.ImageLoader;
import app.lifecycle.ActivityCallbacksAdapter;
import media.MediaItem;

/**
 * Picks pictures with the system's gallery or camera and hands them back as MediaItems with a
 * file path (a copy in the app's cache), compressed by the engine when one is set. The result
 * comes through the activity's ActivityDelegate, so the activity must have one.
 */
public final class ImagePicker {

    /**
     * Shared by all pickers and changed only under the class lock; the first code handed out is
     * 0x7A01, because the counter is advanced before it is returned.
     */
    private static int nextRequestCode = 0x7A00;

    private final Activity activity;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public Request openGallery(int mediaType) {
        return new Request(activity, mediaType, false);
    }

    public Request openCamera(int mediaType) {
        return new Request(activity, mediaType, true);
    }

    private static synchronized int newRequestCode() {
        // Codes cycle within 0x7A00..0x7AFF: after 0x7AFE comes 0x7AFF, and after 0x7AFF the
        // counter wraps to 0x7A00, so a code repeats only after 256 requests.
        nextRequestCode = nextRequestCode >= 0x7AFF ? 0x7A00 : nextRequestCode + 1;
        return nextRequestCode;
    }

    public static final class Request {

        private final Activity activity;
        private final int mediaType;
        private final boolean camera;
        private MediaEngine engine;
        private ImageLoader imageLoader;
        /**
         * Defaults to one picture, and the gallery intent only allows multiple selection when this
         * is above one.
         */
        private int maxCount = 1;

        private Request(Activity activity, int mediaType, boolean camera) {
            this.activity = activity;
            this.mediaType = mediaType;
            this.camera = camera;
        }

        public Request setEngine(MediaEngine engine) {
            this.engine = engine;
            return this;
        }

        /**
         * Loader for previews of the picked pictures.
         */
        public Request setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }

        public Request setMaxCount(int maxCount) {
            // Values below one, including zero and negatives, become one: 0 gives 1 and 5 stays 5.
            this.maxCount = Math.max(1, maxCount);
            return this;
        }

        public void start(final ListCancelCallback<MediaItem> callback) {
            // The delegate is looked up before anything is created. A null activity, or one with
            // no registered delegate, throws instead of launching a picker whose result could
            // never arrive.
            ActivityDelegate delegate = ActivityRegistry.getInstance().getActivityContext(activity);
            if (activity == null || delegate == null) {
                throw new IllegalStateException("ImagePicker needs an activity with an ActivityDelegate");
            }
            // Drawn per start call and captured by the callback below, which uses it to recognise
            // its own result.
            final int requestCode = newRequestCode();
            // Camera requests get their target file now so that the result callback reads the same
            // file. Gallery requests keep it null, and deliver uses that null to choose the
            // gallery path.
            final File captureFile = camera ? newCaptureFile(activity) : null;
            Intent intent;
            if (camera) {
                // The authority is the package name plus .fileprovider. FileProvider needs a
                // provider declared under that authority whose paths cover the cache folder, or
                // this call throws.
                Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                // Grants the camera app temporary write and read access to the uri only for this
                // intent.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Multiple selection is only a request to the picker; deliver still cuts the
                // result at maxCount.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            }
            // The callback checks the request code itself. It returns false for results with other
            // codes and true once it has handled its own.
            delegate.setCallback(new ActivityCallbacksAdapter() {
                @Override
                public boolean onActivityResult(Activity resultActivity, int code, int resultCode, Intent data) {
                    if (code != requestCode) {
                        return false;
                    }
                    // Any result other than RESULT_OK, including the user backing out, becomes
                    // onCancel with no items.
                    if (resultCode != Activity.RESULT_OK) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                        return true;
                    }
                    // Uses the application context of the activity that received the result for
                    // the file and content work.
                    deliver(resultActivity.getApplicationContext(), data, captureFile, callback);
                    return true;
                }
            });
            activity.startActivityForResult(intent, requestCode);
        }

        private void deliver(final Context context, final Intent data, final File captureFile,
                             final ListCancelCallback<MediaItem> callback) {
            // Created on the calling thread but bound to the main looper, so the final post always
            // runs on the main thread.
            final Handler main = new Handler(Looper.getMainLooper());
            // Copying and compression can be slow, so they run on a new thread named ImagePicker
            // instead of the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<MediaItem> items = new ArrayList<>();
                    try {
                        // A non-null captureFile marks a camera request.
                        if (captureFile != null) {
                            // A missing or zero-length file yields no item, and that ends as
                            // onCancel.
                            if (captureFile.isFile() && captureFile.length() > 0) {
                                items.add(toItem(context, captureFile));
                            }
                        } else {
                            for (Uri uri : pickedUris(data)) {
                                // Stops at maxCount even if the picker returned more: with
                                // maxCount 3 and 5 picks, the first 3 are kept.
                                if (items.size() >= maxCount) {
                                    break;
                                }
                                // Each picked uri is copied into the cache first, so every item
                                // carries a real file path.
                                items.add(toItem(context, copyToCache(context, uri)));
                            }
                        }
                    } catch (IOException e) {
                        // An IOException stops the loop but keeps the items already gathered. They
                        // are still delivered, and if none were gathered the result is onCancel.
                        e.printStackTrace();
                    }
                    // With a null callback the copying still happens, but nothing is reported.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback == null) {
                                return;
                            }
                            if (items.isEmpty()) {
                                callback.onCancel();
                            } else {
                                callback.onListResult(items);
                            }
                        }
                    });
                }
            }, "ImagePicker").start();
        }

        private MediaItem toItem(Context context, File file) {
            MediaItem item = MediaItem.create();
            // Id and modified time both come from the file's last-modified value: the id keeps
            // milliseconds, while modified time is in seconds, so 5123 ms becomes 5.
            item.setId(file.lastModified());
            item.setPath(file.getAbsolutePath());
            item.setRealPath(file.getAbsolutePath());
            item.setFileName(file.getName());
            item.setSize(file.length());
            item.setMediaType(mediaType);
            item.setModifiedTime(file.lastModified() / 1000);
            // Without an engine the item has no compress path. With one, compression runs on this
            // background thread and the path it returns is stored.
            if (engine != null) {
                item.setCompressPath(engine.compress(context, file.getAbsolutePath()));
            }
            return item;
        }

        private static List<Uri> pickedUris(Intent data) {
            List<Uri> uris = new ArrayList<>();
            // A null intent yields an empty list, which ends as onCancel.
            if (data == null) {
                return uris;
            }
            ClipData clip = data.getClipData();
            // Multiple selection arrives as ClipData, and items without a uri are skipped. When
            // ClipData is absent, the single uri from getData is used.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        private static File newCaptureFile(Context context) {
            File dir = new File(context.getCacheDir(), "picker_camera");
            dir.mkdirs();
            // The name uses the current time in milliseconds, so 5000 gives IMG_5000.jpg. The
            // camera creates the file; this code only names it.
            return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        }

        private static File copyToCache(Context context, Uri uri) throws IOException {
            File dir = new File(context.getCacheDir(), "picker_gallery");
            // An existing folder passes. Otherwise a failed mkdirs throws, which deliver catches,
            // ending the loop.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // The name joins the time in milliseconds with the absolute hash of the uri, such as
            // 5000_123.jpg. The .jpg suffix is fixed whatever the picked type is.
            File target = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
            InputStream in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null; that case becomes an IOException like the other
            // failures.
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Both streams are closed whether or not the copy succeeded.
                in.close();
                out.close();
            }
            return target;
        }
    }
}
