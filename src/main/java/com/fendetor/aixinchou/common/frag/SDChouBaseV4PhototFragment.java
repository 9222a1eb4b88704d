/*
 * Adds TakePhoto image capture and picking to the navigation fragment base. One TakePhoto instance
 * is created lazily through TakePhotoInvocationHandler, so its calls pass through invoke for a
 * permission check first. The fragment's onCreate, onSaveInstanceState and onActivityResult
 * callbacks are forwarded to that instance before the parent handles them. When invoke has to wait
 * for a permission answer, the pending call is kept and later handed to PermissionManager from
 * onRequestPermissionsResult. Subclasses override takeSuccess, takeCancel and takeFail to receive
 * results; the success and failure defaults only log.
 */
package com.fendetor.aixinchou.common.frag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

public abstract class SDChouBaseV4PhototFragment extends SDChouNavigationV4Fragment implements TakePhoto.TakeResultListener, InvokeListener {

    private static final String tag = TakePhotoFragment.class.getName();
    protected TakePhoto takePhoto;
    /**
     * Call that invoke held back while a permission request is pending; handed to
     * PermissionManager in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created once and then reused; binding through TakePhotoInvocationHandler routes
        // TakePhoto calls through invoke so permissions are checked first.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }

        // Compression is rebuilt and applied on every call: quality compression on, the raw file
        // not kept, and setOpacity(70) passed to the builder unchanged.
        CompressConfig config =new CompressConfig.Builder().setOpacity(70).enableQualityCompress(true).enableReserveRaw(false).create();
        takePhoto.onEnableCompress(config,true);
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result stores the call, so it can be completed once the permission answer
        // arrives; any other type goes straight back to the caller.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees the camera or gallery result before the parent fragment does.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state before the parent's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant arrays into a permission type, then lets PermissionManager act on
        // the stored call with that type.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取图片成功
     */
    @Override
    public void takeSuccess(TResult result) {
        // Logs the compressed file path only; subclasses override this to use the image.
        Log.i(tag, "takeSuccess：" + result.getImage().getCompressPath());
    }

    /**
     * 取消操作
     */
    @Override
    public void takeCancel() {

    }

    /**
     * 获取图片失败
     */
    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(tag, "takeFail:" + msg);
    }
}
