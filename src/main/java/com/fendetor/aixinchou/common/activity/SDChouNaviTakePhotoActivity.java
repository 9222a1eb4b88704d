package com.fendetor.aixinchou.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util3.AppContext;
import app.util.ToastUtils;
import app.web.PhotoPicker;

/**
 * Navigation screen that can take or pick photos; it registers its TakePhoto with PhotoPicker and
 * hands picked images back as content URIs, as SdcBaseTakePhotoActivity does.
 */
public abstract class SDChouNaviTakePhotoActivity extends SDChouNavigationActivity implements TakePhoto.TakeResultListener, InvokeListener {

    protected TakePhoto takePhoto;
    protected InvokeParam invokeParam;
    protected Unbinder unbinder;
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
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        PhotoPicker.getInstance().setTakePhoto(getTakePhoto());
        registeredTakePhoto = takePhoto;
        super.onCreate(savedInstanceState);
        // The base keeps its own binding private; this one is handed to presenters that release
        // the views with the screen.
        if (!isFinishing()) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onResumeExt() {
        super.onResumeExt();
        PhotoPicker.getInstance().setTakePhoto(getTakePhoto());
        registeredTakePhoto = takePhoto;
    }

    @Override
    protected void onDestroyExt() {
        super.onDestroyExt();
        if (takePhoto != null && registeredTakePhoto == takePhoto) {
            PhotoPicker.getInstance().setTakePhoto(null);
            registeredTakePhoto = null;
        }
        takePhoto = null;
        invokeParam = null;
    }

    @Override
    public void takeCancel() {
        // An empty list is still delivered, so a waiting PhotoPicker caller always gets a reply.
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
            uriList.add(FileProvider.getUriForFile(this, AppContext.getPackageName() + ".fileprovider", file));
        }
        PhotoPicker.getInstance().deliverImages(uriList);
    }
}
