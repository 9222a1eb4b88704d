/*
 * Bridges the TakePhoto library to the shared PhotoPicker singleton. It forwards lifecycle calls
 * to a TakePhoto proxy, registers that proxy with PhotoPicker on create and on every resume, and
 * turns take results into content URIs sent back through PhotoPicker. A static field records which
 * instance is registered, so destroying an older activity leaves a newer one's registration
 * intact. Cancel and failure deliver an empty list.
 */
package com.fendetor.aixinchou.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import mvp.PresenterBase;
import app.web.PhotoPicker;
import app.util3.AppContext;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class SdcBaseTakePhotoActivity<P extends PresenterBase> extends SdcBaseActivity<P> implements TakePhoto.TakeResultListener, InvokeListener {

    protected TakePhoto takePhoto;
    protected InvokeParam invokeParam;
    /**
     * Static, so shared by all instances. It holds the TakePhoto last given to PhotoPicker.
     */
    private static TakePhoto registeredTakePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        CompressConfig mCompressConfig = new CompressConfig.Builder()
                .setOpacity(70)
                .enableQualityCompress(true)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(mCompressConfig, true);
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration happens before the base onCreate, so the picker has a target as soon as
        // this activity is created.
        getTakePhoto().onCreate(savedInstanceState);
        PhotoPicker.getInstance().setTakePhoto(getTakePhoto());
        registeredTakePhoto = takePhoto;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registering on resume takes the picker back when this activity returns to the front
        // after another one registered.
        PhotoPicker.getInstance().setTakePhoto(getTakePhoto());
        registeredTakePhoto = takePhoto;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Example: A opens B and B registers. When A is destroyed, registeredTakePhoto is B's
        // proxy, so A leaves it alone. The registration is cleared only when B is destroyed while
        // still registered.
        if (takePhoto != null && registeredTakePhoto == takePhoto) {
            PhotoPicker.getInstance().setTakePhoto(null);
            registeredTakePhoto = null;
        }
        takePhoto = null;
        invokeParam = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeCancel() {
        // An empty list rather than no call, so PhotoPicker's consumer receives a result even on
        // cancel.
        PhotoPicker.getInstance().deliverImages(new ArrayList<Uri>());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        PhotoPicker.getInstance().deliverImages(new ArrayList<Uri>());
        ToastUtils.show("图片选择失败");
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        List<Uri> uriList = new ArrayList<>();
        for (int i = 0, len = images.size(); i < len; i++) {
            File file = new File(images.get(i).getCompressPath());
            // Each compressed file is exposed as a content URI under the authority package name
            // plus ".fileprovider". For package p that is "p.fileprovider", which must match a
            // provider the app declares, or FileProvider throws.
            Uri uri = FileProvider.getUriForFile(this, AppContext.getPackageName() + ".fileprovider", file);
            uriList.add(uri);
        }
        PhotoPicker.getInstance().deliverImages(uriList);
    }

}
