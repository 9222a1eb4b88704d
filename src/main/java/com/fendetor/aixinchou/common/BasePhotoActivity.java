/*
 * Wires the TakePhoto library into the activity lifecycle. getTakePhoto lazily builds a
 * permission-aware proxy and reapplies compression. Create, save-state and activity-result calls
 * are forwarded to it. A permission check that must wait is kept in invokeParam until the system
 * answers, and concrete subclasses supply the take result callbacks.
 */
package com.fendetor.aixinchou.common;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import mvp.PresenterBase;

public abstract class BasePhotoActivity<P extends PresenterBase> extends SdcBaseActivity<P> implements TakePhoto.TakeResultListener, InvokeListener {

    public TakePhoto takePhoto;
    public InvokeParam invokeParam;

    /**
     * The proxy is created once per activity, but a fresh compression config is built and applied
     * on every call, including each lifecycle forward below.
     */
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
        // Only a WAIT result is stored. onRequestPermissionsResult later hands it back so the
        // library can resume the call it deferred.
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
        // TakePhoto gets the saved state before the base onCreate runs, so its restored state is
        // already in place for the base setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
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


}
