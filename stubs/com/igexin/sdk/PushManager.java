// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served here: the SDK entry point.
// There is no Getui server here: initialize only marks the SDK started, and the client id is the
// one last delivered to the app's GTIntentService (intent extra "clientid"), null before that.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private volatile boolean initialized;
    private volatile String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    void setClientid(String clientId) {
        this.clientId = clientId;
    }
}
