/*
 * Supplies a default for each module callback interface, so an app can extend this class and
 * override only what it needs. Permissions are denied, update checks are not intercepted, no extra
 * system info is added, and step counts throw MethodNotImplementationException.
 */
package com.zenvotia.jsbirdge.sdk.interfaces;

import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;
import com.zenvotia.jsbirdge.sdk.auth.AuthModuleCallback;
import com.zenvotia.jsbirdge.sdk.base.BaseModuleCallback;
import com.zenvotia.jsbirdge.sdk.page.PageModuleCallback;
import com.zenvotia.jsbirdge.sdk.router.RouterModuleCallback;
import com.zenvotia.jsbirdge.sdk.share.ShareModuleCallback;
import com.zenvotia.jsbirdge.sdk.system.SystemModuleCallbakc;

import java.util.Map;

/**
 * 为各模块回调提供一个统一的实现
 */
public abstract class SdBridgeCallback implements AuthModuleCallback,
        BaseModuleCallback, PageModuleCallback, RouterModuleCallback, ShareModuleCallback, SystemModuleCallbakc {

    /**
     * Helper for callbacks that have no default answer; it throws on every call.
     */
    public void throwNotImplementationException() throws MethodNotImplementationException {
        throw new MethodNotImplementationException();
    }

    /**
     * 默认不通过
     */
    @Override
    public boolean checkPermissionEnable(String permission) throws MethodNotImplementationException{
        return false;
    }

    /**
     * 默认请求权限失败
     */
    @Override
    public void requestPermission(String permission, RequestPermissionResultHandle callback) throws MethodNotImplementationException {
        // The callback receives false synchronously, so a permission request is answered at once.
        callback.requestPermissionResult(false);
    }

    @Override
    public boolean onInteceptCheckAndUpdateApp() throws MethodNotImplementationException{
        return false;
    }

    @Override
    public Map<String, Object> onSystemInfo() throws MethodNotImplementationException{
        // A null result means there are no extra system-info keys to merge.
        return null;
    }

    @Override
    public String onGetStepCount() throws MethodNotImplementationException {
        // The return below the throw is unreachable; it is there only because the method must
        // return a String.
        throwNotImplementationException();
        return null;
    }
}
