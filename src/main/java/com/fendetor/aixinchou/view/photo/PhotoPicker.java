/*
 * Offers a camera-or-gallery menu through one shared SelectImageDialog, for three flows. The first
 * is a single image that is uploaded and then refreshes the stored personal info. The second hands
 * photos to a caller's TakePhoto instance. The third captures or picks a video through system
 * intents. Each menu action first asks PermissionHelper for the permissions it needs, with a
 * rationale title and text. The class is a lazily created singleton, and every show method
 * dismisses a still-visible dialog before building a new one into the dialog field; release, which
 * unTrack calls, dismisses that dialog and clears the singleton so the next getInstance builds a
 * fresh picker.
 */
package com.fendetor.aixinchou.view.photo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.jph.takephoto.app.TakePhoto;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.ImgUpload;
import com.fendetor.aixinchou.model.PersonalInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.picker.ImagePicker;

import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;

import app.account.UserCache;
import app.activity.ActivityRegistry;
import app.image.AppImageLoader;
import app.ad.ServiceManager;
import app.callback2.ListCancelCallback;
import app.permission.PermissionHelper;
import app.helper.PersonalInfoManager;
import app.event.PersonalInfoEvent;

import io.reactivex.functions.Function;
import scheduler.IoScheduler;
import mainthread.MainScheduler;

import app.mime.MediaTypes;

import result.ResultCallback;

import media.MediaItem;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;

public class PhotoPicker implements ActivityRegistry.Trackable {

    /**
     * Volatile so that the double-checked read in getInstance never sees a half-built object from
     * another thread; release sets it back to null.
     */
    private static volatile PhotoPicker instance;

    private PhotoPicker() {
    }

    /**
     * Holds only the most recent menu; the permission and click callbacks dismiss whatever this
     * field refers to at the moment they run, not the dialog that was current when they were
     * created.
     */
    SelectImageDialog dialog;

    //从相册中选择
    private void requestVideoPick(final Activity activity) {
        // A null activity ends the request silently, because both the permission request and the
        // picker launch need it.
        if (activity == null) {
            return;
        }

        // 检查存储卡权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13及以上
            // On Android 13 and up only READ_MEDIA_VIDEO is checked; below that, permission is
            // requested when either external-storage read or write is missing. Denial only shows a
            // toast and starts nothing.
            if (!PermissionHelper.getInstance().hasPermissions(activity, android.Manifest.permission.READ_MEDIA_VIDEO)) {
                PermissionHelper.getInstance().requestPermissions(activity, new String[]{android.Manifest.permission.READ_MEDIA_VIDEO},
                        "存储空间权限使用说明",
                        "用于存储拍摄的照片和视频，及对您基本资料数据、图片和日志进行缓存",
                        new PermissionHelper.PermissionCallback() {

                            @Override
                            public void onGranted() {
                                // resolveActivity yields the component that handles this action,
                                // or null when none is installed; launchVideoPicker builds the
                                // same picker intent in either case.
                                launchVideoPicker(new Intent("com.example.ACTION_NAME").resolveActivity(activity.getPackageManager()), activity);
                            }

                            @Override
                            public void onDenied(String[] permissions) {
                                ToastUtils.show("没有存储空间的使用权限，请在权限管理中开启");
                            }
                        });
            } else {
                launchVideoPicker(new Intent("com.example.ACTION_NAME").resolveActivity(activity.getPackageManager()), activity
                );
            }
        } else {
            // 兼容旧版本
            if (!PermissionHelper.getInstance().hasPermissions(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !PermissionHelper.getInstance().hasPermissions(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionHelper.getInstance().requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        "存储空间权限使用说明",
                        "用于存储拍摄的照片和视频，及对您基本资料数据、图片和日志进行缓存",
                        new PermissionHelper.PermissionCallback() {

                            @Override
                            public void onGranted() {
                                launchVideoPicker(new Intent("com.example.ACTION_NAME").resolveActivity(activity.getPackageManager()), activity);
                            }

                            @Override
                            public void onDenied(String[] permissions) {
                                ToastUtils.show("没有存储空间的使用权限，请在权限管理中开启");
                            }
                        });
            } else {
                launchVideoPicker(new Intent("com.example.ACTION_NAME").resolveActivity(activity.getPackageManager()), activity
                );
            }
        }
    }

    /**
     * The outer check skips the lock once an instance exists; the inner check under the lock stops
     * two threads that both saw null from each creating one.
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
     * Uploads one picked image, submits the returned picture reference together with a display
     * name, then fetches personal info again and stores it. Expects PersonalInfoManager to already
     * hold a personal info object, since its nickname is read without a null check.
     */
    private void uploadPicture(MediaItem localMedia, ResultCallback callback) {
        UserInfo userInfo = UserCache.getUserInfo();
        PersonalInfo personalInfo = PersonalInfoManager.getInstance().getPersonalInfo();

        File file;
        // The compressed copy is preferred when the picker produced one; otherwise the original
        // file is sent.
        if (localMedia.isCompressed()) {
            file = new File(localMedia.getCompressPath());
        } else {
            file = new File(localMedia.getPath());
        }
        // An empty or null nickname in personal info falls back to the cached user's nickname. For
        // example, a personal nickname of "" means the UserCache nickname is submitted.
        String pathName = personalInfo.getNickname();
        if (TextUtils.isEmpty(pathName)) {
            pathName = userInfo.getNickname();
        }
        // The whole file becomes the body of a multipart part under form field "picture", and the
        // file's own name is used as its filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("picture", file.getName(), requestBody);
        // The anonymous Function below can capture only an effectively final local, so the
        // possibly reassigned pathName is copied here.
        String finalPathName = pathName;
        // Three requests run in order, each started by a flatMap from the previous result: the
        // upload, the submit that uses imgUpload.getPicture(), and the personal info fetch.
        ServiceManager.getCoreService().uploadImage(body).flatMap(new Function<ImgUpload, ObservableSource<BaseModel<Object>>>() {
            @Override
            public ObservableSource<BaseModel<Object>> apply(ImgUpload imgUpload) throws Exception {
                return ServiceManager.getCoreService().submitRaise("shuidichou_app", finalPathName, imgUpload.getPicture());
            }
        }).compose(SchedulerTransformers.ioToMain()).observeOn(IoScheduler.get()).flatMap(new Function<BaseModel<Object>, Observable<PersonalInfo>>() {
            @Override
            public Observable<PersonalInfo> apply(BaseModel<Object> imgUpload) throws Exception {
                return ServiceManager.getCoreService().getPersonalInfo("shuidichou_app", "WX_CF_APP");
            }
        }).observeOn(MainScheduler.get())
                .subscribe(new BaseObserver<PersonalInfo>() {

                    // This observer overrides only onNextExt, so callback hears nothing from here
                    // unless the whole chain succeeds.
                    @Override
                    public void onNextExt(PersonalInfo info) {
                        super.onNextExt(info);
                        // The new info is saved before the event is posted, so listeners that read
                        // PersonalInfoManager on the event see the updated data; the callback then
                        // reports (0, true).
                        PersonalInfoManager.getInstance().savePersonalInfo(info);
                        PersonalInfoEvent.post(info);
                        callback.onResult(0, true);
                    }

                });
    }

    private void launchVideoPicker(ComponentName componentName, Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent;
        if (componentName != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("video/*");
                activity.startActivityForResult(intent, 101);
            } else {
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 101);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("video/*");
                activity.startActivityForResult(intent, 101);
            } else {
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 101);
            }
        }
    }


    /**
     * The permission prompt is shown on ActivityRegistry's current activity, but the capture
     * intent is started from the activity passed in, so the result reaches that activity with
     * request code 102.
     */
    private void captureVideo(Activity activity) {
        if (activity==null){
            return;
        }
        // 检查拍摄视频的照相机权限
        if (!PermissionHelper.getInstance().hasPermissions(activity, android.Manifest.permission.CAMERA)) {
            PermissionHelper.getInstance().requestPermissions(ActivityRegistry.getInstance().getCurrentActivity(), new String[]{android.Manifest.permission.CAMERA},
                    "相机权限使用说明",
                    "用于拍摄照片视频等", new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            activity.startActivityForResult(intent, 102);
                        }

                        @Override
                        public void onDenied(String[] permissions) {
                            ToastUtils.show("请开启拍照权限");
                        }
                    });
        } else {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            activity.startActivityForResult(intent, 102);
        }
    }

    //取消回调
    public interface CancelCallback {
        /**
         * Called from showVideoDialog only when its dialog is cancelled, not when one of its items
         * is chosen.
         */
        void cancel();
    }

    /**
     * Ties this picker to the current context so unTrack, and so release, runs when that context
     * is done; failures are only logged, so a missing context does not block showing the dialog.
     */
    private void unregisterTracker() {
        try {
            ActivityRegistry.getInstance().getCurrentContext().track(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing instance inside the catch as well guarantees that the singleton is dropped even if
     * dismissing throws, for example when the dialog's window is already gone.
     */
    public void release() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
            instance = null;
        }

    }

    /**
     * chooseSize only guards against values of zero or below; the gallery is still limited to one
     * image. The callback gets (0, false) when a picker is cancelled and (0, true) after a
     * successful upload.
     */
    public void showImagePicker(Activity activity, int chooseSize, ResultCallback callback) {
        if (activity == null) {
            return;
        }
        if (chooseSize <= 0) {

            ToastUtils.show("不能添加更多了");
            return;
        }
        // A visible previous menu is dismissed first, and any error from that is only logged, so a
        // menu from another screen never blocks the new one.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
        dialog = new SelectImageDialog.Builder(activity).setTitle("请选择").addItem("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is requested on every click, and the camera opens only from
                // onGranted.
                PermissionHelper.getInstance().requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA},
                        "相机权限使用说明",
                        "用于拍摄照片视频等", new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Only the first captured item is uploaded. A null or empty list
                                // is ignored and the callback is not called.
                                ImagePicker.create(activity).openCamera(MediaTypes.image()).start(new ListCancelCallback<MediaItem>() {
                                    @Override
                                    public void onListResult(ArrayList<MediaItem> list) {
                                        if (list != null && list.size() > 0) {
                                            uploadPicture(list.get(0), callback);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        callback.onResult(0, false);
                                    }
                                });
                                // The menu is closed right after the picker starts, not after it
                                // returns a result.
                                dialog.dismiss();
                            }

                            @Override
                            public void onDenied(String[] permissions) {
                                ToastUtils.show("没有使用相机的权限，请在权限管理中开启");
                            }
                        });
            }
        }).addItem("选择相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions;

                // The gallery needs READ_MEDIA_IMAGES on Android 13 and up, and both
                // external-storage permissions below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13及以上
                    permissions = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES};
                } else {
                    permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                PermissionHelper.getInstance().requestPermissions(activity, permissions, "存储空间权限使用说明",
                        "用于存储拍摄的照片和视频，及对您基本资料数据、图片和日志进行缓存", new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {

                                // setMaxCount(1) matches uploadPicture, which uses only the
                                // first item.
                                ImagePicker.create(activity).openGallery(MediaTypes.image())
                                        .setImageLoader(AppImageLoader.getInstance())
                                        .setMaxCount(1)
                                        .start(new ListCancelCallback<MediaItem>() {
                                            @Override
                                            public void onListResult(ArrayList<MediaItem> list) {
                                                if (list != null && list.size() > 0) {
                                                    uploadPicture(list.get(0), callback);
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                                callback.onResult(0, false);
                                            }
                                        });
                                dialog.dismiss();
                            }

                            @Override
                            public void onDenied(String[] permissions) {
                                ToastUtils.show("没有存储空间的使用权限，请在权限管理中开启");
                            }
                        });
            }
        }).create();
        dialog.show();
    }


    /**
     * Results of both items arrive through the caller's TakePhoto callbacks, not through this
     * class. chooseNumber guards the call and also caps the gallery selection.
     */
    public void showTakePhotoDialog(Activity activity, TakePhoto takePhoto, int chooseNumber) {
        if (activity == null) {
            return;
        }
        if (chooseNumber <= 0) {

            ToastUtils.show("不能添加更多了");
            return;
        }
        // Registers this picker with the current context; if that fails, it is only logged and the
        // dialog is still shown.
        unregisterTracker();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
        dialog = new SelectImageDialog.Builder(activity).setTitle("请选择").addItem("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //检查相机拍照权限
                PermissionHelper.getInstance().requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA},
                        "相机权限使用说明",
                        "用于拍摄照片视频等", new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {

                                // The capture target lives in the app-specific Pictures directory,
                                // in a temp subfolder, and is named after the current time in
                                // milliseconds, so successive shots get distinct files.
                                String path = AppContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
                                File file = new File(path, "/temp/" + System.currentTimeMillis() + ".jpg");
                                // The parent folder is created first because the camera app writes
                                // straight to this path and does not create directories.
                                if (!file.getParentFile().exists()) {
                                    file.getParentFile().mkdirs();
                                }
                                Uri imageUri = Uri.fromFile(file);
                                takePhoto.onPickFromCapture(imageUri);
                                dialog.dismiss();

                            }

                            @Override
                            public void onDenied(String[] permissions) {
                                ToastUtils.show("没有使用相机的权限，请在权限管理中开启");
                            }
                        });
            }
        }).addItem("选择相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13及以上
                    permissions = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES};
                } else {
                    permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                PermissionHelper.getInstance().requestPermissions(activity, permissions, "存储空间权限使用说明",
                        "用于存储拍摄的照片和视频，及对您基本资料数据、图片和日志进行缓存", new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Passing null as the second argument starts multi-select without
                                // any crop options, with at most chooseNumber images.
                                takePhoto.onPickMultipleWithCrop(chooseNumber, null);
                                dialog.dismiss();
                            }

                            @Override
                            public void onDenied(String[] permissions) {
                                ToastUtils.show("没有存储空间的使用权限，请在权限管理中开启");
                            }
                        });
            }
        }).create();
        dialog.show();
    }

    /**
     * Unlike the other show methods, there is no null-activity guard and no tracker registration
     * here. The chosen video comes back to the activity under request code 101 or 102.
     */
    public void showVideoDialog(Activity activity, CancelCallback cancelCallback) {

        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }

        dialog = new SelectImageDialog.Builder(activity)
                .setTitle("请选择")
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                })
                .addItem("拍视频", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items use dismiss, which on Android does not fire the OnCancelListener,
                        // so choosing an item never calls cancelCallback. The menu closes before
                        // any permission prompt appears.
                        dialog.dismiss();
                        captureVideo(activity);
                    }
                })
                .addItem("选择视频", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        requestVideoPick(activity);
                    }
                })
                .create();

        // Runs for any cancellation, whether from the cancel button, the back key, or an outside
        // touch if the dialog allows it; a null cancelCallback is simply skipped.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelCallback != null) {
                    cancelCallback.cancel();
                }
            }
        });

        dialog.show();

    }

    /**
     * Invoked when the tracked context ends; it only delegates to release, which closes the dialog
     * and resets the singleton.
     */
    @Override
    public void unTrack() {
        release();
    }
}
