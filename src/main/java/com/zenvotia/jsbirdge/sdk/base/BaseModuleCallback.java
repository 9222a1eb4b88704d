/*
 * Host callbacks for the base module: checking and requesting a named permission, deciding who
 * handles the app update, and adding system info entries.
 */
package com.zenvotia.jsbirdge.sdk.base;

import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;

import java.util.Map;

/**
 * Host side of the "base" module: permissions, app update and extra system info.
 */
public interface BaseModuleCallback {

    boolean checkPermissionEnable(String permission) throws MethodNotImplementationException;

    /**
     * The answer arrives later through the handle, once the host knows whether the permission was
     * granted.
     */
    void requestPermission(String permission, RequestPermissionResultHandle callback) throws MethodNotImplementationException;

    /**
     * @return true when the host handles the update itself; false opens the app store
     */
    boolean onInteceptCheckAndUpdateApp() throws MethodNotImplementationException;

    /**
     * Extra entries for getSystemInfo; null for none.
     */
    Map<String, Object> onSystemInfo() throws MethodNotImplementationException;

    interface RequestPermissionResultHandle {
        void requestPermissionResult(boolean granted);
    }
}
