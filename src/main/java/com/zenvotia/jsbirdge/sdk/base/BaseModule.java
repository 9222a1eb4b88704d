/*
 * Registers the "base" module's H5 methods on the JS bridge when the object is constructed, with
 * one handler per method name. Each handler reads its parameters from the ResponseHandle, gets the
 * current activity and device data from Tools, and answers through doResponseComplete or one of
 * the error calls. Permission, update and extra system-info behaviour goes through the
 * BaseModuleCallback methods checkPermissionEnable, requestPermission, onInteceptCheckAndUpdateApp
 * and onSystemInfo, so a subclass can override it. This class's own permission answers accept only
 * "stepCount".
 */
package com.zenvotia.jsbirdge.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenvotia.jsbirdge.channel.JsBridge;
import com.zenvotia.jsbirdge.channel.exception.MethodNotImplementationException;
import com.zenvotia.jsbirdge.channel.interfaces.ExcutorCallback;
import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;
import com.zenvotia.jsbirdge.sdk.CommonModule;
import com.zenvotia.jsbirdge.sdk.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基础信息及详细
 */
public abstract class BaseModule extends CommonModule implements BaseModuleCallback {


    /**
     * Handlers are registered inside the constructor, right after super receives the bridge.
     * getModule() is therefore called during construction, so an override of it must not depend on
     * subclass fields, which are not yet assigned at that point.
     */
    public BaseModule(JsBridge jsBridge) {
        super(jsBridge);
        registe();
    }

    /**
     * 去应用商店
     */
    private static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public String getModule() {
        return "base";
    }

    /**
     * 验证权限，仅 stepCount 通过
     */
    @Override
    public boolean checkPermissionEnable(String permission) throws MethodNotImplementationException {
        // The comparison is made on the literal, so a null name returns false instead of throwing.
        if("stepCount".equals(permission)){
            return true;
        }
        return false;
    }

    /**
     * 请求权限
     * @param callback 除 stepCount 外回调不通过
     */
    @Override
    public void requestPermission(String permission, final RequestPermissionResultHandle callback) throws MethodNotImplementationException {
        // The answer goes to the callback synchronously, before this method returns.
        if("stepCount".equals(permission)){
            callback.requestPermissionResult(true);
        }else {
            callback.requestPermissionResult(false);
        }
    }

    /**
     * Registers six H5 methods under the module name returned by getModule().
     */
    private void registe(){
        registCanIUse();
        registGetSystemInfo();
        registGotoAppStore();
        registCheckAndUpdateApp();
        registPermissionAuthorized();
        registPermissionRequest();
    }

    private void registCanIUse(){
        mJsBridge.receiveMessageFromH5(getModule(), "canIUse", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // The data is cast to a Map, so params must arrive as an object with "module" and
                // "method" entries. The reply is "1" when the bridge holds a handler for that pair
                // and "0" otherwise; for example, module "base" with method "canIUse" yields "1"
                // once this constructor has run.
                String module = (String) ((Map) jsBridgeHandle.getJsBridgeParams().getData()).get("module");
                String method = (String) ((Map) jsBridgeHandle.getJsBridgeParams().getData()).get("method");
                if(mJsBridge.isMethodContain(module, method)){
                    Map<String, Object> map = new HashMap<>();
                    map.put("result", "1");
                    jsBridgeHandle.doResponseComplete(map);
                }else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("result", "0");
                    jsBridgeHandle.doResponseComplete(map);
                }

            }
        });
    }

    /**
     * 获取系统相关信息
     */
    private void registGetSystemInfo(){
        mJsBridge.receiveMessageFromH5(getModule(), "getSystemInfo", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // With no current activity, the call fails through doResponseError(null) and no
                // data is sent.
                if(null == Tools.currentActivity()){
                    jsBridgeHandle.doResponseError(null);
                    return;
                }
                Map<String, Object> mapT = new HashMap<>();
                mapT.put("SDKVersion", "1.1.16");
                // 当前APP的版本号
                mapT.put("appVersion", Tools.getAppVersion());
                // The window size is reported as the full screen size. Index 0 of the array is the
                // width and index 1 is the height.
                int[] arr = Tools.getScreenWH();
                mapT.put("screenWidth", arr[0]);
                mapT.put("screenHeight", arr[1]);
                mapT.put("windowWidth", arr[0]);
                mapT.put("windowHeight", arr[1]);

                // Subclass data is merged last, so its keys replace the built-in ones. If
                // onSystemInfo returns {"appVersion": "x"}, the reply carries "x" instead of
                // Tools.getAppVersion(); a null return keeps only the defaults.
                Map<String, Object> map = onSystemInfo();
                if(null != map){
                    mapT.putAll(map);
                }
                jsBridgeHandle.doResponseComplete(mapT);
            }
        });
    }

    /**
     * 引导用户到应用商店
     */
    private void registGotoAppStore(){
        mJsBridge.receiveMessageFromH5(getModule(), "goToAppStore", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // Completes with empty data even when there is no activity and no store is opened.
                Context context = Tools.currentActivity();
                if(null != context){
                    goToMarket(context, context.getPackageName());
                }
                jsBridgeHandle.doResponseComplete(null);;
            }
        });

    }

    /**升级
     *
     */
    private void registCheckAndUpdateApp(){
        mJsBridge.receiveMessageFromH5(getModule(), "checkAndUpdateApp", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // A true return from onInteceptCheckAndUpdateApp skips the store so the subclass
                // can handle updating itself. Either way, H5 receives an empty completion
                // immediately.
                if(!onInteceptCheckAndUpdateApp()){
                    Context context = Tools.currentActivity();
                    if(null != context){
                        goToMarket(context, context.getPackageName());
                    }
                }
                jsBridgeHandle.doResponseComplete(null);;
            }
        });
    }

    /**
     * 查看权限
     */
    private void registPermissionAuthorized(){
        mJsBridge.receiveMessageFromH5(getModule(), "permissionAuthorized", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                // A missing params object and an empty "name" are reported as parameter errors
                // with different messages. optString returns "" for an absent key, and
                // TextUtils.isEmpty catches that.
                JSONObject jsonObj = jsBridgeHandle.getParamsJson();
                if (null != jsonObj) {
                    String permission = jsonObj.optString("name");
                    if(TextUtils.isEmpty(permission)){
                        jsBridgeHandle.doResponseParamsError("params data 不为空，但权限名字不存在");
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("support", "1");
                        // checkPermissionEnable runs once per key, so with a deterministic
                        // implementation notDetermined is the inverse of granted. With this
                        // class's version, "stepCount" gives granted "1" and notDetermined "0",
                        // while "camera" gives "0" and "1". "support" is fixed at "1".
                        map.put("granted", checkPermissionEnable(permission) ? "1" : "0");
                        map.put("notDetermined", checkPermissionEnable(permission) ? "0" : "1");
                        jsBridgeHandle.doResponseComplete(map);
                    }
                } else {
                    jsBridgeHandle.doResponseParamsError("params data 节点为空");
                }
            }
        });
    }

    private void registPermissionRequest(){
        mJsBridge.receiveMessageFromH5(getModule(), "permissionRequest", new ExcutorCallback() {
            @Override
            public void excutorCallback(final ResponseHandle jsBridgeHandle) throws Exception {
                super.excutorCallback(jsBridgeHandle);
                JSONObject jsonObj = jsBridgeHandle.getParamsJson();
                if (null != jsonObj) {
                    String permission = jsonObj.optString("name");
                    if(TextUtils.isEmpty(permission)){
                        jsBridgeHandle.doResponseParamsError("params data 不为空，但权限名字不存在");
                    } else {
                        // The reply is sent from inside the callback, which is why jsBridgeHandle
                        // is final. An implementation may answer later, but if it never invokes
                        // the callback, H5 gets no reply. Unlike permissionAuthorized, no
                        // notDetermined key is sent here.
                        requestPermission(permission, new RequestPermissionResultHandle() {
                            @Override
                            public void requestPermissionResult(boolean success) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("support", "1");
                                map.put("granted", success ? "1" : "0");
                                jsBridgeHandle.doResponseComplete(map);
                            }
                        });
                    }
                } else {
                    jsBridgeHandle.doResponseParamsError("params data 节点为空");
                }
            }
        });
    }
}
