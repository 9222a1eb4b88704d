/*
 * Exposes app-level events to H5 under the "system" module. getStepCount answers at once with the
 * subclass's onGetStepCount value. onAppShow and onAppHide instead keep the caller's
 * ResponseHandle in a listener handed to Tools, and reply again on each foreground or background
 * change. offAppShow and offAppHide remove the listener saved by the latest matching subscribe
 * call, so the two fields are the state shared between each pair of handlers.
 */
package com.zenvotia.jsbirdge.sdk.system;

import com.zenvotia.jsbirdge.channel.JsBridge;
import com.zenvotia.jsbirdge.channel.interfaces.ExcutorCallback;
import com.zenvotia.jsbirdge.channel.interfaces.ResponseHandle;
import com.zenvotia.jsbirdge.sdk.CommonModule;
import com.zenvotia.jsbirdge.sdk.interfaces.IAppBackgroundInter;
import com.zenvotia.jsbirdge.sdk.interfaces.IAppFrontInter;
import com.zenvotia.jsbirdge.sdk.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public abstract class SystemModule extends CommonModule implements SystemModuleCallbakc {
    /**
     * Newest onAppHide listener. It stays null until the first subscription, and offAppHide passes
     * whatever it holds to Tools.
     */
    private MyIAppBackgroundInter mMyIAppBackgroundInter;
    /**
     * Same role for onAppShow and offAppShow.
     */
    private MyIAppFrontInter mMyIAppFrontInter;

    public SystemModule(JsBridge jsBridge) {
        super(jsBridge);
        registGetStepCount();
        registerOnAppShow();
        registerOnAppHide();
        registerOffAppShow();
        registerOffAppHide();
    }

    @Override
    public String getModule() {
        return "system";
    }

    public void registGetStepCount() {
        mJsBridge.receiveMessageFromH5(getModule(), "getStepCount", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                Map<String, Object> data = new HashMap<>();
                // The count is sent as the string the subclass returns, under the key stepCount.
                String stepCount = onGetStepCount();
                data.put("stepCount", stepCount);
                responseHandle.doResponseComplete(data);
            }
        });
    }

    public void registerOffAppHide() {
        mJsBridge.receiveMessageFromH5(getModule(), "offAppHide", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                // The field is not cleared, so a later offAppHide passes the same listener again.
                Tools.removeAppBackgroundListener(mMyIAppBackgroundInter);
                responseHandle.doResponseComplete(null);
            }
        });
    }

    public void registerOffAppShow() {
        mJsBridge.receiveMessageFromH5(getModule(), "offAppShow", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                Tools.removeAppFrontListener(mMyIAppFrontInter);
                responseHandle.doResponseComplete(null);
            }
        });
    }


    public void registerOnAppHide() {
        mJsBridge.receiveMessageFromH5(getModule(), "onAppHide", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                // No reply is sent here; the handle is answered later from appIsBackGround. A
                // second onAppHide replaces the field, so offAppHide then removes only the newest
                // listener.
                mMyIAppBackgroundInter = new MyIAppBackgroundInter(responseHandle);
                Tools.setAppBackgroundListener(mMyIAppBackgroundInter);
            }
        });
    }

    public void registerOnAppShow() {
        mJsBridge.receiveMessageFromH5(getModule(), "onAppShow", new ExcutorCallback() {
            @Override
            public void excutorCallback(ResponseHandle responseHandle) throws Exception {
                super.excutorCallback(responseHandle);
                // Works like onAppHide, keeping the handle for appIsFront.
                mMyIAppFrontInter = new MyIAppFrontInter(responseHandle);
                Tools.setAppFrontListener(mMyIAppFrontInter);
            }
        });
    }


    /**
     * Replies on the saved handle each time the app goes to the background; a false value sends
     * nothing.
     */
    private static class MyIAppBackgroundInter implements IAppBackgroundInter {
        ResponseHandle mResponseHandle;

        public MyIAppBackgroundInter(ResponseHandle responseHandle) {
            mResponseHandle = responseHandle;
        }

        @Override
        public void appIsBackGround(boolean isBackGround) {
            if (isBackGround) {
                // Every event sends the same fixed code, message, flag and empty data map, so H5
                // learns only that the event happened.
                mResponseHandle.doResponse("0", "success", "1", new HashMap<>());
            }
        }
    }

    private static class MyIAppFrontInter implements IAppFrontInter {
        ResponseHandle mResponseHandle;

        public MyIAppFrontInter(ResponseHandle responseHandle) {
            mResponseHandle = responseHandle;
        }

        @Override
        public void appIsFront(boolean isFront) {
            // Only a true value replies, with the same fixed payload as the background listener.
            if (isFront)
                mResponseHandle.doResponse("0", "success", "1", new HashMap<>());
        }
    }

}
