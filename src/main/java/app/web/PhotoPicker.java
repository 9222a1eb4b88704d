/*
 * Lazily created singleton that lets the user pick one image from the camera or the gallery and
 * keeps its file Uri for callers to read through getImageUri. showSelectDialog opens a two-item
 * dialog. Each item runs a chain of nested callbacks: click listener, then permission callback,
 * then picker result callback. Each callback holds the one that created it, and the chain ends by
 * calling the caller's click listener with the tapped view. Showing the dialog also registers the
 * picker with the current context through ActivityRegistry, so unTrack releases it. deliverImages
 * separately pushes a Uri array through a PublishSubject that is recreated for each dialog.
 */
package app.web;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.jph.takephoto.app.TakePhoto;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.photo.SelectImageDialog;

import app.activity.ActivityRegistry;
import app.callback2.ListCancelCallback;
import app.engine.MediaEngine;
import app.image.AppImageLoader;
import media.MediaItem;
import app.mime.MediaTypes;
import app.permission.PermissionHelper;
import app.picker.ImagePicker;
import io.reactivex.subjects.PublishSubject;
import app.util3.AppContext;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPicker implements ActivityRegistry.Trackable {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile PhotoPicker instance;
    SelectImageDialog dialog;
    /**
     * Recreated by each showSelectDialog, so deliverImages only emits to the subject of the latest
     * dialog.
     */
    private PublishSubject<Uri[]> resultCallback;
    /**
     * Set by a camera or gallery result and set to null when the picker is cancelled; callers read
     * it after their click listener fires.
     */
    Uri imageUri;
    private TakePhoto takePhoto;

    private PhotoPicker() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PhotoPicker getInstance() {
        if (instance == null) {
            synchronized (PhotoPicker.class) {
                if (instance == null) {
                    instance = new PhotoPicker();
                }
            }
        }
        return instance;
    }

    /**
     * Failures, for example when there is no current context, are printed and ignored so the
     * dialog is still shown.
     */
    private void registerTracker() {
        try {
            ActivityRegistry.getInstance().getCurrentContext().track(this);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Clearing the static instance makes the next getInstance build a fresh picker; code still
     * holding this object keeps its old imageUri and subject.
     */
    public void release() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            instance = null;
        } catch (Exception ignored) {
            ignored.printStackTrace();
            // The instance is cleared on the exception path too, so a failing dismiss still
            // releases the singleton.
            instance = null;
        }
    }

    public synchronized Uri getImageUri() {
        return imageUri;
    }

    public void setTakePhoto(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
    }

    public synchronized void showSelectDialog(int maxCount, final DialogInterface.OnCancelListener cancelListener, final View.OnClickListener listener) {
        // maxCount is only checked for being positive; both pickers below are limited to a single
        // image whatever its value.
        if (maxCount <= 0) {
            ToastUtils.show(AppContext.getString(R.string.sdchou_img_dialog_select_too_much));
            return;
        }
        Activity activity = ActivityRegistry.getInstance().getCurrentActivity();
        // With no current activity, nothing is shown and neither listener is ever called.
        if (activity == null) {
            return;
        }
        resultCallback = PublishSubject.create();
        registerTracker();
        // Dismissing any dialog already on screen ensures only one selection dialog is visible at
        // a time.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog = null;
        }

        dialog = new SelectImageDialog.Builder(activity)
                .setTitle(AppContext.getString(R.string.sdchou_img_dialog_menu_title))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cancel rather than dismiss, so the OnCancelListener set below fires and
                        // forwards to the caller.
                        dialog.cancel();
                    }
                })
                .addItem(AppContext.getString(R.string.sdchou_img_dialog_menu_camera), new CameraClickListener(this, activity, listener))
                .addItem(AppContext.getString(R.string.sdchou_img_dialog_menu_take_photo), new StorageClickListener(this, activity, listener))
                .create();
        // Wrapping the caller's listener lets a null cancelListener be passed safely.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                }
            }
        });
        dialog.show();
    }

    public synchronized void deliverImages(List<Uri> images) {
        // A null or empty list becomes a zero-length array; a list of 2 Uris becomes an array of
        // length 2 in list order.
        Uri[] ansArray = new Uri[0];
        if (images != null && images.size() > 0) {
            ansArray = new Uri[images.size()];
            images.toArray(ansArray);
        }
        if (resultCallback != null) {
            resultCallback.onNext(ansArray);
            // Completing right after one value ends this subject, so a second deliverImages before
            // the next showSelectDialog reaches no subscriber.
            resultCallback.onComplete();
        }
    }

    @Override
    public void unTrack() {
        // Tracking callback registered in registerTracker; it simply releases the picker.
        release();
    }

    /**
     * Gallery path: asks for storage or media permission, then opens the gallery for one image.
     */
    class StorageClickListener implements View.OnClickListener {

        final PhotoPicker photoPicker;
        final Activity activity;
        final View.OnClickListener listener;
        StorageClickListener(PhotoPicker photoPicker,Activity activity, View.OnClickListener listener) {
            this.photoPicker = photoPicker;
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            final String[] permissions;
            // Android 13 (TIRAMISU) and newer need only READ_MEDIA_IMAGES; older versions request
            // both external-storage permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            } else {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            PermissionHelper.getInstance().requestPermissions(activity, permissions, "存储空间权限使用说明", "用于存储拍摄的照片和视频，及对您基本资料数据、图片和日志进行缓存", new StoragePermissionCallback(this, v));
        }

        class StoragePermissionCallback implements PermissionHelper.PermissionCallback {

            final StorageClickListener storageClickListener;

            final View v;

            StoragePermissionCallback(StorageClickListener storageClickListener, View v) {
                this.storageClickListener = storageClickListener;
                this.v = v;
            }

            @Override
            public void onGranted() {
                try {
                    // The dialog is dismissed only after the picker starts; if start throws, the
                    // catch leaves the dialog open.
                    ImagePicker.create(storageClickListener.activity).openGallery(MediaTypes.image()).setEngine(new MediaEngine()).setImageLoader(AppImageLoader.getInstance()).setMaxCount(1).start(new StorageResultCallback(this));
                    storageClickListener.photoPicker.dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
                // A denial only shows a toast; the caller's listener is not called and imageUri is
                // left unchanged.
                ToastUtils.show("没有存储空间的使用权限，请在权限管理中开启");
            }

            class StorageResultCallback implements ListCancelCallback<MediaItem> {

                final StoragePermissionCallback storagePermissionCallback;

                StorageResultCallback(StoragePermissionCallback storagePermissionCallback) {
                    this.storagePermissionCallback = storagePermissionCallback;
                }

                @Override
                public void onListResult(ArrayList<MediaItem> result) {
                    // An empty or null result leaves imageUri unchanged and does not notify the
                    // caller.
                    if (result != null && result.size() > 0) {
                        File imageFile;
                        // The compressed file is preferred when the picker reports one; otherwise
                        // the original path is used.
                        if (result.get(0).isCompressed()) {
                            imageFile = new File(result.get(0).getCompressPath());
                        } else {
                            imageFile = new File(result.get(0).getPath());
                        }
                        storagePermissionCallback.storageClickListener.photoPicker.imageUri = Uri.fromFile(imageFile);
                        if (storagePermissionCallback.storageClickListener.listener != null) {
                            // The caller gets the dialog item view that was tapped and reads the
                            // picked image through getImageUri.
                            storagePermissionCallback.storageClickListener.listener.onClick(storagePermissionCallback.v);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    // Cancelling clears any earlier result, and the caller is still notified, so
                    // it reads null from getImageUri.
                    storagePermissionCallback.storageClickListener.photoPicker.imageUri = null;
                    if (storagePermissionCallback.storageClickListener.listener != null) {
                        storagePermissionCallback.storageClickListener.listener.onClick(storagePermissionCallback.v);
                    }
                }
            }
        }
    }

    /**
     * Camera path: asks for the CAMERA permission, then captures a single image; results are
     * handled the same way as the gallery path.
     */
    class CameraClickListener implements View.OnClickListener {

        final PhotoPicker photoPicker;
        final Activity activity;
        final View.OnClickListener listener;
        CameraClickListener(PhotoPicker photoPicker,Activity activity, View.OnClickListener listener) {
            this.photoPicker = photoPicker;
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            PermissionHelper.getInstance().requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, "相机权限使用说明", "用于拍摄照片视频等", new CameraPermissionCallback(this, v));
        }

        class CameraPermissionCallback implements PermissionHelper.PermissionCallback {

            final CameraClickListener cameraClickListener;

            final View v;

            CameraPermissionCallback(CameraClickListener cameraClickListener, View v) {
                this.cameraClickListener = cameraClickListener;
                this.v = v;
            }

            @Override
            public void onGranted() {
                try {
                    // The camera is opened without the engine, image loader or count limit that
                    // the gallery path sets.
                    ImagePicker.create(cameraClickListener.activity).openCamera(MediaTypes.image()).start(new CameraResultCallback(this));
                    // As in the gallery path, if starting the camera throws, the dialog stays
                    // open.
                    cameraClickListener.photoPicker.dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
                ToastUtils.show("没有使用相机的权限，请在权限管理中开启");
            }

            class CameraResultCallback implements ListCancelCallback<MediaItem> {

                final CameraPermissionCallback cameraPermissionCallback;

                CameraResultCallback(CameraPermissionCallback cameraPermissionCallback) {
                    this.cameraPermissionCallback = cameraPermissionCallback;
                }

                @Override
                public void onListResult(ArrayList<MediaItem> result) {
                    // Only the first item is used; an empty result leaves imageUri and the caller
                    // untouched.
                    if (result != null && result.size() > 0) {
                        File imageFile;
                        if (result.get(0).isCompressed()) {
                            imageFile = new File(result.get(0).getCompressPath());
                        } else {
                            imageFile = new File(result.get(0).getPath());
                        }
                        cameraPermissionCallback.cameraClickListener.photoPicker.imageUri = Uri.fromFile(imageFile);
                        if (cameraPermissionCallback.cameraClickListener.listener != null) {
                            cameraPermissionCallback.cameraClickListener.listener.onClick(cameraPermissionCallback.v);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    // Cancelling capture clears imageUri before notifying the caller, so the
                    // caller cannot mistake an older image for a new one.
                    cameraPermissionCallback.cameraClickListener.photoPicker.imageUri = null;
                    if (cameraPermissionCallback.cameraClickListener.listener != null) {
                        cameraPermissionCallback.cameraClickListener.listener.onClick(cameraPermissionCallback.v);
                    }
                }
            }
        }
    }
}
