/*
 * Relays start, success and failure events for bridge calls to a single process-wide listener held
 * in a static field. Setting a new listener replaces the old one, and setting null turns reporting
 * off.
 */
package com.zenvotia.jsbirdge.channel.jscallstatus;

public class JSCallStausHelper {

    private static OnJSCallStatusListener sOnJSCallStatusListener;
    public static void setOnJSCallStatusListener(OnJSCallStatusListener listener) {
        sOnJSCallStatusListener = listener;
    }

    public static void notifyJSCallStart(String module, String method){
        // The static field is read into a local once, so the null check and the call use the same
        // listener even if another thread swaps it in between.
        OnJSCallStatusListener listener = sOnJSCallStatusListener;
        if (listener != null){
            listener.OnJSCallStart(module, method);
        }
    }

    public static void notifyJSCallSuccess(String module, String method){
        OnJSCallStatusListener listener = sOnJSCallStatusListener;
        if (listener != null){
            listener.OnJSCallSuccess(module, method);
        }
    }

    public static void notifyJSCallFailure(String module, String method){
        OnJSCallStatusListener listener = sOnJSCallStatusListener;
        if (listener != null){
            listener.OnJSCallFailure(module, method);
        }
    }
}
