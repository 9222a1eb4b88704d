/*
 * Registers doShare and shareMenu on the bridge at construction. Each parses the call's params
 * into a share bean, hands it to the host callback and then completes without data.
 */
package com.zenvotia.jsbirdge.sdk.share;

import com.zenvotia.jsbirdge.channel.JsBridge;
import com.zenvotia.jsbirdge.channel.interfaces.ExcutorCallback;
import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;
import com.zenvotia.jsbirdge.sdk.CommonModule;
import com.zenvotia.jsbirdge.sdk.share.bean.ShareInfo;
import com.zenvotia.jsbirdge.sdk.share.bean.ShareMenuInfo;

import org.json.JSONObject;

/**
 * share 模块: doShare shares at once on the given platform, shareMenu opens the share panel.
 */
public abstract class ShareModule extends CommonModule implements ShareModuleCallback {

    public ShareModule(JsBridge jsBridge) {
        super(jsBridge);
        registDoShare();
        registShareMenu();
    }

    @Override
    public String getModule() {
        return "share";
    }

    private void registDoShare() {
        mJsBridge.receiveMessageFromH5(getModule(), "doShare", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                // A params error has already been answered when the JSON is null.
                String json = responseHandle.getParamsJsonStr();
                if (json == null) {
                    return;
                }
                // The host callback runs before the call completes, so an exception from it, such
                // as MethodNotImplementationException, skips completion and leaves the handler.
                onDoShare(ShareInfo.parser(json));
                responseHandle.doResponseComplete(null);
            }
        });
    }

    private void registShareMenu() {
        mJsBridge.receiveMessageFromH5(getModule(), "shareMenu", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                // shareMenu takes the params as a parsed JSONObject and doShare takes them as a
                // string, matching what each bean's parser accepts.
                JSONObject json = responseHandle.getParamsJson();
                // With no params object, the handler returns without completing the call.
                if (json == null) {
                    return;
                }
                onShareMenu(ShareMenuInfo.parser(json));
                responseHandle.doResponseComplete(null);
            }
        });
    }
}
