// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served here. The OAID comes from a
// device vendor service this stand-in has no access to, so it answers "not supported".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** The SDK's result code for "device not supported". */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /**
     * The context and isLogOn are ignored in this stub; the real SDK uses the context to reach the
     * device's id service.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
