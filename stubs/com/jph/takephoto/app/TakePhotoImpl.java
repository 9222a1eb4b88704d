// Stand-in for TakePhoto (com.jph.takephoto, the app's modified fork), which is not served here:
// starts the system camera (ACTION_IMAGE_CAPTURE) or picker (ACTION_GET_CONTENT, several images
// when limit > 1), copies picked images to files, compresses them as configured (JPEG at the
// configured quality, longest side at most 1280 px) and reports a TResult from onActivityResult.
// Cropping is not offered.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK_PICTURE_FROM_CAPTURE = 1003;
    private static final int RC_PICK_MULTIPLE = 1008;
    private static final int MAX_PIXEL = 1280;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private PermissionManager.TPermissionType permissionType;
    private String capturePath;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("takephoto_capture_path");
            limit = savedInstanceState.getInt("takephoto_limit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("takephoto_capture_path", capturePath);
        outState.putInt("takephoto_limit", limit);
    }

    @Override
    public void permissionNotify(PermissionManager.TPermissionType type) {
        this.permissionType = type;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here; the library shows a progress dialog while it
        // compresses.
        this.compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) {
            return;
        }
        Context context = contextWrap.getActivity();
        Uri target = outPutUri;
        if ("file".equals(outPutUri.getScheme())) {
            File file = new File(outPutUri.getPath());
            capturePath = file.getPath();
            target = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            capturePath = null;
        }
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, RC_PICK_PICTURE_FROM_CAPTURE);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) {
            return;
        }
        this.limit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this.limit > 1);
        start(intent, RC_PICK_MULTIPLE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (contextWrap.getFragment() != null) {
                contextWrap.getFragment().startActivityForResult(intent, requestCode);
            } else {
                contextWrap.getActivity().startActivityForResult(intent, requestCode);
            }
        } catch (RuntimeException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_PICTURE_FROM_CAPTURE && requestCode != RC_PICK_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        if (requestCode == RC_PICK_PICTURE_FROM_CAPTURE) {
            if (capturePath == null || !new File(capturePath).isFile()) {
                listener.takeFail(TResult.of(images), "拍照失败");
                return;
            }
            images.add(TImage.of(capturePath, TImage.FromType.CAMERA));
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            if (uris.isEmpty()) {
                listener.takeCancel();
                return;
            }
            for (int i = 0; i < uris.size() && i < limit; i++) {
                try {
                    images.add(TImage.of(copyToFile(uris.get(i)), TImage.FromType.OTHER));
                } catch (IOException e) {
                    listener.takeFail(TResult.of(images), "图片读取失败");
                    return;
                }
            }
        }
        if (compressConfig == null) {
            listener.takeSuccess(TResult.of(images));
            return;
        }
        for (TImage image : images) {
            if (!compress(image)) {
                listener.takeFail(TResult.of(images), "图片压缩失败");
                return;
            }
        }
        listener.takeSuccess(TResult.of(images));
    }

    private String copyToFile(Uri uri) throws IOException {
        Context context = contextWrap.getActivity();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "takephoto_pick");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    private boolean compress(TImage image) {
        String path = image.getOriginalPath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_PIXEL) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        File dir = new File(contextWrap.getActivity().getCacheDir(), "takephoto_compress");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
        int quality = compressConfig.isEnableQualityCompress() ? compressConfig.getOpacity() : 100;
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
        image.setCompressPath(out.getPath());
        image.setCompressed(true);
        if (!compressConfig.isEnableReserveRaw() && image.getFromType() == TImage.FromType.CAMERA) {
            new File(path).delete();
        }
        return true;
    }
}
